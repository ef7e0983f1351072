/*
 * Tracks the most recently resumed activity as the current one and clears it when that same
 * activity is destroyed. Common.init registers it, which gives code that has no activity reference
 * a fallback.
 */
package com.zhuziplay.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ActivityManager implements Application.ActivityLifecycleCallbacks {
    private Activity activity;

    /**
     * Usable means non-null and neither finishing nor destroyed.
     */
    public static boolean isValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public Activity getActivity() {
        return activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Any later resume replaces the tracked activity, whichever one it was.
        this.activity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The identity check stops a destroyed background activity from clearing the one currently
        // in front.
        if (this.activity == activity) {
            this.activity = null;
        }
    }

    /**
     * The remaining callbacks are left empty; only resume and destroy change the tracked activity.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
