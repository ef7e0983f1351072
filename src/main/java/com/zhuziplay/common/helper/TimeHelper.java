package com.zhuziplay.common.helper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats epoch milliseconds as "yyyy-MM-dd HH:mm:ss" in the default time zone, creating a new
 * formatter on each call.
 */
public class TimeHelper {
    public static String getTimeByUnixMs(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(ms));
    }
}
