/*
 * Static access to the ad SDK's TTAdManager: get asks TTAdSdk for it on each call, while init
 * fetches it only on its first call and records that in sInit.
 */
package com.lanrilia.qrcode.global;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 穿山甲广告SDK的入口：init 只生效一次，get 取广告管理器
 */
public class TTAdManagerHolder {
    private static boolean sInit;

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static synchronized void init(Context context) {
        // Read and written only under the class lock, so the body runs once even if several
        // threads call init together.
        if (!sInit) {
            TTAdSdk.getAdManager();
            sInit = true;
        }
    }
}
