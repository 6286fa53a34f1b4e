// Stand-in for the jaydenxiao common library: reads one value out of a JSON object text.
package com.jaydenxiao.common.commonutils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    /** The value of key as text (JSON text for an object or array); null when missing or not JSON. */
    public static String getValue(String json, String key) {
        try {
            return new JSONObject(json).get(key).toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
