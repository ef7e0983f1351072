/*
 * Posts JSON requests to the backend for login records, pre-orders and analytics events. Each
 * public method builds a body and hands it to post. post adds the device's user id and open id,
 * sends the request on one background thread and reports the outcome on the main thread. Success
 * depends on the reply's code field being 0, not on the HTTP status. Any other code, a reply
 * without a code, or an I/O error goes to onFail.
 */
package com.welnevia.net;

import android.os.Handler;
import android.os.Looper;

import com.zhuziplay.common.helper.JSONHelper;
import com.zhuziplay.common.model.DeviceInfo;
import com.zhuziplay.common.model.OrderInfo;
import com.zhuziplay.common.model.RoleInfo;
import com.zhuziplay.common.net.HttpCallback;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class HttpClient {
    /**
     * Where the backend listens, such as "https://host:port"; the game sets it before any call.
     */
    public static String baseUrl;
    /**
     * There is one worker thread, so requests are sent one after another, in the order they were
     * posted.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void loginRecord(String advertId, String channelPayload, HttpCallback cb) {
        post("/login_record", new JSONHelper().put("advert_id", advertId).put("channel_payload", channelPayload), cb);
    }

    public static void preOrder(OrderInfo order, RoleInfo role, HashMap<String, String> extendField, HttpCallback cb) {
        // A null extendField puts null, which org.json treats as removing the key, so the body
        // then has no extend field; null order or role strings drop out the same way.
        post("/pre_order", new JSONHelper()
                .put("product_id", order.productId)
                .put("price", order.price)
                .put("cp_order_id", order.cpOrderId)
                .put("role_id", role.roleId)
                .put("role_name", role.roleName)
                .put("server_id", role.serverId)
                .put("extend", extendField == null ? null : new JSONObject(extendField)), cb);
    }

    public static void event(String name, JSONObject properties, HttpCallback cb) {
        post("/event", new JSONHelper().put("event", name).put("properties", properties), cb);
    }

    private static void post(final String path, final JSONHelper body, final HttpCallback cb) {
        // These are added to every request and overwrite any user_id or open_id the caller put.
        // They are read when post is called, not when the request runs.
        body.put("user_id", DeviceInfo.getUserId()).put("open_id", DeviceInfo.getOpenId());
        // baseUrl must be set first. With null the URL starts with "null", new URL throws
        // MalformedURLException, and the request ends in onFail(-1, ...).
        final String url = baseUrl + path;
        EXECUTOR.execute(() -> {
            String reply = "";
            int code;
            String msg;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes("UTF-8"));
                }
                try (InputStream in = connection.getInputStream()) {
                    // The \A delimiter matches only at the start of the input, so next() returns
                    // the whole body as one token; an empty body has no token, and reply stays
                    // empty.
                    Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
                    reply = scanner.hasNext() ? scanner.next() : "";
                }
                // A reply that is not a JSON object becomes an empty object through JSONHelper, so
                // code falls back to -1 and msg to the empty string.
                JSONObject json = new JSONHelper(reply).jsonObject();
                code = json.optInt("code", -1);
                msg = json.optString("msg");
            } catch (IOException e) {
                code = -1;
                msg = e.getMessage();
            }
            // Copied into final locals so the main-thread lambda can capture them. onSuccess
            // receives the raw reply text, not the parsed object.
            final String result = reply;
            final int resultCode = code;
            final String resultMsg = msg;
            new Handler(Looper.getMainLooper()).post(() -> {
                // Only code 0 is a success; e.g. {"code":1001,"msg":"unknown user 42"} gives
                // onFail(1001, "unknown user 42").
                if (resultCode == 0) {
                    cb.onSuccess(result);
                } else {
                    cb.onFail(resultCode, resultMsg);
                }
            });
        });
    }
}
