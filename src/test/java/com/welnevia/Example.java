/*
 * Runs the flow a game would, against a local Backend, and prints each callback as it arrives. The
 * steps are ad init, load and show, then login, a pre-order, a custom event and a toast. Every
 * listener comes from print, which also counts replies so the run can wait for the pre-order's
 * single answer. Background HTTP replies are pumped through the main looper by SmallChannel.await.
 */
package com.welnevia;

import android.app.Activity;

import com.lorritix.gromore.GroMoreAdvert;
import com.welnevia.listener.WelneViaListener;
import com.welnevia.model.BambooUserInfo;
import com.welnevia.net.HttpClient;
import com.zhuziplay.common.Common;
import com.zhuziplay.common.helper.JSONHelper;
import com.zhuziplay.common.model.OrderInfo;
import com.zhuziplay.common.model.RoleInfo;
import com.zhuziplay.common.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The game's part, run by `mvn -B test -Dtest=Example`: prints what each call returned. */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /**
     * The number of callbacks received so far; the pre-order waits for it to exceed the count
     * taken just before that call.
     */
    private int replies;

    private <T> WelneViaListener<T> print(String call) {
        return new WelneViaListener<T>() {
            @Override
            public void onComplete(T result) {
                replies++;
                // A user prints as its id only, e.g. user_id=1, and any other result prints as it
                // is.
                Object shown = result instanceof BambooUserInfo ? "user_id=" + ((BambooUserInfo) result).userId : result;
                System.out.println(call + " -> onComplete(" + shown + ")");
            }

            @Override
            public void onError(int code, String msg) {
                replies++;
                System.out.println(call + " -> onError(" + code + ", " + msg + ")");
            }
        };
    }

    @Test
    public void run() throws Exception {
        // Registered before the activity is built, so ActivityManager tracks that activity's
        // resume.
        Common.get().init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Backend backend = new Backend();
        HttpClient.baseUrl = backend.url();
        SmallChannel channel = new SmallChannel();

        GroMoreAdvert advert = new GroMoreAdvert();
        advert.init(activity, "demo-app", print("init"));
        advert.load(activity, "demo-slot", "level-3", print("load"));
        advert.show(activity, print("show"));

        channel.loginRecord(activity, new UserInfo(), "{\"channel_user_id\":\"demo\"}", print("loginRecord"));
        // Waits on the Sdk user rather than a listener count, because loginRecord stores the user
        // there.
        SmallChannel.await(() -> Sdk.getInstance().bambooUserInfo != null);
        OrderInfo order = new OrderInfo();
        order.productId = "gems-60";
        order.price = 0.99;
        // A snapshot, so the wait ends on the pre-order's reply and not on an earlier one.
        int before = replies;
        // The null extend map and a default RoleInfo put only nulls, which org.json drops, so the
        // body carries only the product, the price and the ids that post adds.
        channel.preOrder(activity, order, new RoleInfo(), null, print("preOrder"));
        SmallChannel.await(() -> replies > before);
        channel.sendEvent("level_up", new JSONHelper().put("level", 3));
        // The fresh backend receives the login's register and login events first, so the custom
        // event is the third.
        SmallChannel.await(() -> backend.events.size() == 3);
        System.out.println("sendEvent -> backend got " + backend.events.get(2));
        channel.showToast(activity, "Welcome back");
        System.out.println("showToast -> " + ShadowToast.getTextOfLatestToast());
        backend.stop();
    }
}
