/* Stand-in for the ad SDK (not shipped here): only what GroMoreAdvert calls. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

public final class TTAdSdk {
    private static TTAdConfig config;
    private static boolean ready;

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static void start(Callback callback) {
        // Checks only for a non-empty app id and calls back at once, without the SDK's real setup.
        ready = config != null && !TextUtils.isEmpty(config.appId);
        if (ready) {
            callback.success();
        } else {
            callback.fail(4000, "app id is empty");
        }
    }

    public static boolean isSdkReady() {
        return ready;
    }

    public static AdManager getAdManager() {
        return new AdManager();
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static final class AdManager {
        public TTAdNative createAdNative(Context context) {
            return new TTAdNative();
        }
    }
}
