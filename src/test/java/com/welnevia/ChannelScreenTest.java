/*
 * Robolectric tests of SmallChannel's on-screen behaviour: toasts, the loading overlay, the
 * float-ball flag, and the anti-addiction timer and dialog. setUp registers the ActivityManager
 * with the test application, so the channel can fall back to the most recently resumed activity.
 * The timer tests move time forward by idling the main looper, whose clock Robolectric advances
 * without real waiting.
 */
package com.welnevia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;

import com.zhuziplay.common.Common;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChannelScreenTest {
    private final SmallChannel channel = new SmallChannel();
    /**
     * Counts onExit calls from the anti-addiction callbacks. JUnit creates a new instance for each
     * test method, so the count restarts at 0.
     */
    private int exits;

    @Before
    public void setUp() {
        Common.get().init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void showToastFallsBackToTheTrackedActivityAndSkipsEmptyText() {
        Activity finished = Robolectric.buildActivity(Activity.class).setup().get();
        Activity current = Robolectric.buildActivity(Activity.class).setup().get();
        // Finishing the first activity makes ActivityManager.isValid false for it, while current,
        // which was resumed last, stays tracked.
        finished.finish();

        channel.showToast(current, "");
        // Empty text shows no toast.
        assertEquals(0, ShadowToast.shownToastCount());
        channel.showToast(current, "hello");
        assertEquals(1, ShadowToast.shownToastCount());
        // A finished activity still produces a toast, shown through the tracked activity.
        channel.showToast(finished, "again");
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadingOverlayShowsAndGoes() {
        channel.showLoading(Robolectric.buildActivity(Activity.class).setup().get());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        channel.hideLoading();
        assertFalse(loading.isShowing());
    }

    @Test
    public void enableFloatBallSetsTheFlag() {
        // A null activity is accepted; only the flag is checked.
        channel.enableFloatBall(null, true);
        assertTrue(channel.isShowFloatBall());
    }

    @Test
    public void antiAddictionDialogButtonExits() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        channel.showAntiAddictionDialog(activity, () -> exits++);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.bamboo_core_sdk_anti_addiction), shadowOf(dialog).getMessage());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog delivers the button click through a main-looper message, so the looper is
        // idled before counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, exits);
    }

    @Test
    public void antiAddictionAfterAnHourShowsTheDialogOrExitsWithoutActivity() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        channel.antiAddiction(11, () -> exits++);
        // After 59 of the 60 minutes, nothing has fired yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(59));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        // At 60 minutes, with an activity resumed, the limit shows the anti-addiction dialog
        // instead of exiting.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(0, exits);

        // Destroying the only activity clears ActivityManager's tracked activity.
        controller.pause().stop().destroy();
        // The same user id, 11, keeps its first start time, so the hour has passed, left is 0, and
        // the callback is posted with no delay; with no activity, onExit runs.
        channel.antiAddiction(11, () -> exits++);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, exits);
    }
}
