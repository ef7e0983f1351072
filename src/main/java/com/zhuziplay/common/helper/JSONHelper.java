/*
 * Wraps an org.json JSONObject so callers can chain puts and parse text without handling the
 * checked JSONException. Text that does not parse becomes an empty object, and a rejected put
 * becomes an IllegalArgumentException.
 */
package com.zhuziplay.common.helper;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONHelper {
    private final JSONObject jsonObject;

    public JSONHelper() {
        this(new JSONObject());
    }

    public JSONHelper(String text) {
        JSONObject parsed;
        try {
            parsed = new JSONObject(text);
        } catch (JSONException e) {
            parsed = new JSONObject();
        }
        jsonObject = parsed;
    }

    private JSONHelper(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public JSONHelper put(String key, Object value) {
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            // org.json rejects, for example, a NaN or infinite number here.
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public JSONHelper getJSONObject(String key) {
        // A missing or non-object value gives a helper over a new empty object that is detached
        // from this one, so puts on it do not appear here.
        JSONObject value = jsonObject.optJSONObject(key);
        return new JSONHelper(value == null ? new JSONObject() : value);
    }

    public JSONObject jsonObject() {
        return jsonObject;
    }

    @Override
    public String toString() {
        return jsonObject.toString();
    }
}
