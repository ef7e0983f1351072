/*
 * A process-wide singleton that owns the single ActivityManager. init must register it with the
 * Application before getActivityManager().getActivity() can return an activity, as
 * ChannelScreenTest does in setUp.
 */
package com.zhuziplay.common;

import android.app.Application;

import com.zhuziplay.common.model.UserInfo;

public class Common {
    private static final Common INSTANCE = new Common();
    private final ActivityManager activityManager = new ActivityManager();
    private UserInfo userInfo;

    public static Common get() {
        return INSTANCE;
    }

    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(activityManager);
    }

    public ActivityManager getActivityManager() {
        return activityManager;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
