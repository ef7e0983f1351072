/*
 * Runs SmallChannel against a local Backend over real HTTP and checks login, pre-order and event
 * traffic. Each test gets a fresh Backend, whose url becomes HttpClient.baseUrl. The logged-in
 * user is cleared first, because Sdk is a singleton shared across tests. Replies are posted to the
 * main looper from a background thread, so the helpers wait with SmallChannel.await, which idles
 * the looper until a result shows up.
 */
package com.welnevia;

import android.app.Activity;
import android.app.Dialog;

import com.welnevia.model.BambooUserInfo;
import com.welnevia.net.HttpClient;
import com.zhuziplay.common.helper.JSONHelper;
import com.zhuziplay.common.model.DeviceInfo;
import com.zhuziplay.common.model.OrderInfo;
import com.zhuziplay.common.model.RoleInfo;
import com.zhuziplay.common.model.UserInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChannelBackendTest {
    private final SmallChannel channel = new SmallChannel();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * A new Backend is created in setUp and stopped in tearDown, so each test starts against a
     * fresh server.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        HttpClient.baseUrl = backend.url();
        // Sdk is a process-wide singleton, so a user left over from an earlier test would change
        // how preOrder behaves.
        Sdk.getInstance().bambooUserInfo = null;
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private Object login(String channelUserId) throws Exception {
        Recorder<BambooUserInfo> listener = new Recorder<>();
        // A null id sends "{}", a payload with no channel_user_id, which the backend refuses.
        String payload = channelUserId == null ? "{}" : new JSONObject().put("channel_user_id", channelUserId).toString();
        channel.loginRecord(activity, new UserInfo(), payload, listener);
        // The result arrives through the main looper after the HTTP round trip, so the helper must
        // wait for it.
        SmallChannel.await(() -> !listener.results.isEmpty());
        // Returns Object because a refused login records the "error CODE MSG" string instead of a
        // BambooUserInfo.
        return listener.results.get(0);
    }

    private Recorder<JSONHelper> preOrder() throws Exception {
        OrderInfo order = new OrderInfo();
        // Only productId and roleId are set, so the other fields stay null or 0.
        order.productId = "gems-60";
        RoleInfo role = new RoleInfo();
        role.roleId = "r1";
        HashMap<String, String> extend = new HashMap<>();
        extend.put("channel", "small");
        Recorder<JSONHelper> listener = new Recorder<>();
        channel.preOrder(activity, order, role, extend, listener);
        SmallChannel.await(() -> !listener.results.isEmpty());
        return listener;
    }

    private String[] eventNames(int count) throws Exception {
        // Events are sent in the background, so this waits until at least count of them have
        // reached the backend, then reads them in arrival order.
        SmallChannel.await(() -> backend.events.size() >= count);
        String[] names = new String[count];
        for (int i = 0; i < count; i++) {
            names[i] = backend.events.get(i).getString("event");
        }
        return names;
    }

    @Test
    public void loginRecordPublishesTheUserAndRegistersNewAccountsOnly() throws Exception {
        BambooUserInfo first = (BambooUserInfo) login("c1");
        assertSame(first, Sdk.getInstance().bambooUserInfo);
        // Against a fresh backend, the first login of c1 is expected to give user 1 with isNew
        // true and open id open-1.
        assertEquals(1, first.userId);
        assertTrue(first.isNew);
        assertEquals("open-1", first.openId);
        assertEquals("c1", first.channelOpenId);

        BambooUserInfo again = (BambooUserInfo) login("c1");
        assertEquals(1, again.userId);
        assertFalse(again.isNew);
        // A new account sends register and then login, a returning account sends login only, which
        // makes three events for two logins.
        assertEquals(Arrays.asList("bamboo_account_register", "bamboo_account_login", "bamboo_account_login"),
                Arrays.asList(eventNames(3)));
        // The register event carries plat_user_id equal to the new user's id, 1.
        assertEquals(1, backend.events.get(0).getJSONObject("properties").getInt("plat_user_id"));
    }

    @Test
    public void refusedLoginReachesOnError() throws Exception {
        // The backend's message about the missing key reaches onError unchanged, along with its
        // code 1001.
        assertEquals("error 1001 No value for channel_user_id", login(null));
        // A refused login leaves no user in Sdk.
        assertNull(Sdk.getInstance().bambooUserInfo);
    }

    @Test
    public void preOrderWithoutUserStartsTheChannelLogin() throws Exception {
        // With no user, preOrder fails locally with code -1 and the user_empty string, and it
        // starts a channel login.
        assertEquals(Collections.singletonList("error -1 " + activity.getString(R.string.bamboo_core_sdk_user_empty)),
                preOrder().results);
        // SmallChannel.login records "extra,loginType", so this is one login with an empty extra
        // and type -1.
        assertEquals(Collections.singletonList(",-1"), channel.logins);
    }

    @Test
    public void preOrderAfterLoginReturnsTheOrderAndHidesTheOverlay() throws Exception {
        login("c2");
        JSONObject order = ((JSONHelper) preOrder().results.get(0)).jsonObject();
        // The reply is expected to number orders from 1 and to echo product_id and the extend map.
        assertEquals(1, order.getInt("order_id"));
        assertEquals("gems-60", order.getString("product_id"));
        assertEquals("small", order.getJSONObject("extend").getString("channel"));
        // The loading overlay from the pending order has been dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void refusedOrderReachesOnErrorAndHidesTheOverlay() throws Exception {
        // A user the backend never created. DeviceInfo is set to the same id because HttpClient
        // sends DeviceInfo's user_id, not the Sdk user.
        Sdk.getInstance().bambooUserInfo = new BambooUserInfo(42, false, false, "", "", "", "");
        DeviceInfo.setUserId(42);
        // The refusal arrives as onError(1001, "unknown user 42"), built from the reply's code and
        // msg.
        assertEquals(Collections.singletonList("error 1001 unknown user 42"), preOrder().results);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void sendEventCarriesTheSuperProperties() throws Exception {
        login("c3");
        // The test expects the login's channel id, c3, to appear as channel_open_id next to the
        // event's own level.
        channel.sendEvent("level_up", new JSONHelper().put("level", 3));
        // The login sent register and login events first, so the custom event is the third one.
        eventNames(3);
        JSONObject event = backend.events.get(2);
        assertEquals("level_up", event.getString("event"));
        assertEquals(3, event.getJSONObject("properties").getInt("level"));
        assertEquals("c3", event.getJSONObject("properties").getString("channel_open_id"));
    }
}
