/* Stand-in for the ad SDK (not shipped here): only what GroMoreAdvert calls. */
package com.bytedance.sdk.openadsdk;

import android.text.TextUtils;

public class TTAdNative {
    /**
     * This stub answers synchronously inside this call with fixed results, while the real SDK
     * loads the ad over the network and calls back later.
     */
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        if (!TTAdSdk.isSdkReady()) {
            listener.onError(4001, "sdk is not started");
        } else if (TextUtils.isEmpty(adSlot.codeId)) {
            listener.onError(4002, "code id is empty");
        } else {
            TTRewardVideoAd ad = new TTRewardVideoAd(adSlot);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        }
    }

    public interface RewardVideoAdListener {
        void onError(int errCode, String errMsg);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }
}
