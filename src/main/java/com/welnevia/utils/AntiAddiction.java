/*
 * Posts a listener call on the main thread for when a user's hour of play runs out. The hour is
 * timed from the first call made for that user id in this process.
 */
package com.welnevia.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class AntiAddiction {
    private static final long PLAY_LIMIT_MS = 60 * 60 * 1000L;
    /**
     * This map is static, so all instances share the start times and keep them until the process
     * ends; no entry is ever removed.
     */
    private static final Map<Integer, Long> PLAY_STARTS = new HashMap<>();

    public void antiAddiction(int userId, final AntiAddictionListener listener) {
        Long start = PLAY_STARTS.get(userId);
        if (start == null) {
            start = SystemClock.elapsedRealtime();
            PLAY_STARTS.put(userId, start);
        }
        // The remaining time is clamped at 0; e.g. a first call at minute 0 and a repeat call at
        // minute 70 post onPlayEnd with no delay. Each call posts its own callback.
        long left = Math.max(0, start + PLAY_LIMIT_MS - SystemClock.elapsedRealtime());
        new Handler(Looper.getMainLooper()).postDelayed(listener::onPlayEnd, left);
    }

    public interface AntiAddictionListener {
        void onPlayEnd();
    }
}
