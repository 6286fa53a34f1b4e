/*
 * Wraps one private SharedPreferences file for string reads and writes. Each call looks the file
 * up again through the Context instead of holding a reference to it.
 */
package com.lanrilia.qrcode.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用自己的字符串配置（SharedPreferences "qrcode_prefs"），如登录手机号 "phoneNumber"
 */
public class PreferenceUtils {
    private static final String PREFS = "qrcode_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        // defValue is returned when the key is absent, for example "" for a phoneNumber that was
        // never saved.
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply saves in the background, but a getString right after it in the same process
        // already sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }
}
