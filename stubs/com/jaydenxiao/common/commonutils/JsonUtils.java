// Stand-in for the jaydenxiao common library: reads one value out of a JSON object text.
package com.jaydenxiao.common.commonutils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    /** The value of key as text (JSON text for an object or array); null when missing or not JSON. */
    public static String getValue(String json, String key) {
        if (json == null) {
            return null;
        }
        try {
            Object value = new JSONObject(json).opt(key);
            return value == null || value == JSONObject.NULL ? null : value.toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
