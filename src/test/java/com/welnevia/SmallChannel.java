/*
 * A minimal ChannelInterface for the tests and the example. Its channel hooks do nothing except
 * two: login records each call as "extra,loginType" in logins, and hasSupport returns a new
 * FunctionStated. It also supplies await, for waiting on replies that background threads post to
 * the main looper.
 */
package com.welnevia;

import android.app.Activity;
import android.os.Looper;

import com.zhuziplay.common.EventPenetrateCallback;
import com.zhuziplay.common.model.OrderInfo;
import com.zhuziplay.common.model.RoleInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** The small channel that the tests and the example share. */
public class SmallChannel extends ChannelInterface {
    public final List<String> logins = new ArrayList<>();

    /** Runs the main looper until the condition holds, for replies that a background thread posts. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // A 10-second wall-clock deadline; passing it fails the test with "timed out".
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            // Runs whatever the main looper has queued, such as HttpClient's posted callbacks,
            // then sleeps 10 ms so the worker thread can progress.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Override
    public void init(Activity ac, EventPenetrateCallback callback) {
    }

    @Override
    public void login(Activity ac, String extra, int loginType) {
        // e.g. login(ac, "", -1) adds ",-1", which is what ChannelBackendTest expects.
        logins.add(extra + "," + loginType);
    }

    @Override
    public void logout(Activity ac, boolean isChannel) {
    }

    @Override
    public void exit(Activity ac) {
    }

    @Override
    public void pay(Activity ac, OrderInfo orderInfo, RoleInfo roleInfo) {
    }

    @Override
    public FunctionStated hasSupport() {
        return new FunctionStated();
    }

    @Override
    public void acceptAgreement(Activity ac) {
    }
}
