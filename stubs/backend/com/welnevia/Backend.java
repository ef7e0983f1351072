/* Stand-in for the game's backend (login record, orders, events), on 127.0.0.1 at a free port. */
package com.welnevia;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class Backend {
    public final List<JSONObject> events = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, JSONObject> accounts = new HashMap<>();
    private final HttpServer server;
    private int orders;

    public Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String reply;
        try {
            JSONObject body = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            reply = new JSONObject().put("code", 0).put("msg", "ok").put("data", answer(exchange.getRequestURI().getPath(), body)).toString();
        } catch (JSONException | IllegalArgumentException e) {
            reply = "{\"code\":1001,\"msg\":" + JSONObject.quote(e.getMessage()) + "}";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject answer(String path, JSONObject body) throws JSONException {
        switch (path) {
            case "/login_record":
                String channelUserId = new JSONObject(body.getString("channel_payload")).getString("channel_user_id");
                JSONObject account = accounts.get(channelUserId);
                boolean isNew = account == null;
                if (isNew) {
                    int userId = accounts.size() + 1;
                    account = new JSONObject().put("user_id", userId).put("open_id", "open-" + userId)
                            .put("channel_user_id", channelUserId).put("ctime", System.currentTimeMillis());
                    accounts.put(channelUserId, account);
                }
                return new JSONObject(account.toString()).put("is_new", isNew).put("token", UUID.randomUUID().toString());
            case "/pre_order":
                int userId = body.optInt("user_id");
                if (userId < 1 || userId > accounts.size()) {
                    throw new IllegalArgumentException("unknown user " + userId);
                }
                return new JSONObject(body.toString()).put("order_id", ++orders);
            case "/event":
                events.add(body);
                return new JSONObject();
            default:
                throw new IllegalArgumentException("unknown path " + path);
        }
    }
}
