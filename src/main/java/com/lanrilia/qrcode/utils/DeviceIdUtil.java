/*
 * Keeps one random identifier per installation in a private preferences file. The method is
 * synchronized on the class, so two threads calling at the same time cannot each create and store
 * a different id.
 */
package com.lanrilia.qrcode.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 本次安装的设备标识：第一次取时生成一个 UUID 并保存，之后一直返回同一个值
 */
public class DeviceIdUtil {
    private static final String PREFS = "device_id";
    private static final String KEY = "device_id";

    public static synchronized String getDeviceId(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = sp.getString(KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // apply writes to disk in the background, but the in-memory preferences already hold
            // the id, so the next call in this process reads it back.
            sp.edit().putString(KEY, id).apply();
        }
        return id;
    }
}
