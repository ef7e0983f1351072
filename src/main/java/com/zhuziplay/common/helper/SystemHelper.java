package com.zhuziplay.common.helper;

import android.os.Looper;

/**
 * True when the calling thread's looper is the main looper, that is, on the UI thread.
 */
public class SystemHelper {
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
