/*
 * Sends analytics events to the backend. taEvent merges the shared super properties with the
 * event's own data and posts the result through HttpClient.event. A failed send is only logged,
 * and nothing is done on success.
 */
package com.welnevia;

import android.util.Log;

import com.welnevia.net.HttpClient;
import com.zhuziplay.common.helper.JSONHelper;
import com.zhuziplay.common.net.HttpCallback;

import java.util.Iterator;

import org.json.JSONObject;

public class BambooAnalytics {
    private static final BambooAnalytics INSTANCE = new BambooAnalytics();
    /**
     * Replaced as a whole by setBBSuperProperties. It starts empty, so events sent before that
     * call carry only their own data.
     */
    private JSONObject superProperties = new JSONObject();

    public static BambooAnalytics get() {
        return INSTANCE;
    }

    public void setBBSuperProperties(JSONObject properties) {
        superProperties = properties;
    }

    public void taEvent(final String name, JSONObject data) {
        JSONHelper properties = new JSONHelper();
        // Super properties are copied first, so data overwrites any key they share; e.g. level=1
        // in both objects, with level=3 in data, sends level=3.
        for (JSONObject source : new JSONObject[]{superProperties, data}) {
            for (Iterator<String> keys = source.keys(); keys.hasNext(); ) {
                String key = keys.next();
                properties.put(key, source.opt(key));
            }
        }
        HttpClient.event(name, properties.jsonObject(), new HttpCallback() {
            @Override
            public void onSuccess(String body) {
            }

            @Override
            public void onFail(int code, String msg) {
                Log.w("BambooAnalytics", name + " not sent: " + code + " " + msg);
            }
        });
    }
}
