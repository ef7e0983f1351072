package com.zhuziplay.common.model;

/**
 * Static holder of the user id and open id that HttpClient.post adds to every request body; they
 * stay 0 and empty until set.
 */
public class DeviceInfo {
    private static int userId;
    private static String openId = "";

    public static int getUserId() {
        return userId;
    }

    public static void setUserId(int userId) {
        DeviceInfo.userId = userId;
    }

    public static String getOpenId() {
        return openId;
    }

    public static void setOpenId(String openId) {
        DeviceInfo.openId = openId;
    }
}
