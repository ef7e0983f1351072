/*
 * Reports an exception only by writing it, with its stack trace, to the Android error log.
 */
package com.zhuziplay.common.exception;

import android.util.Log;

public class ErrorReporter {
    public static void reportException(String tag, String where, Throwable e) {
        Log.e(tag, where, e);
    }
}
