// Stand-in for the Pangle (bytedance openadsdk) ad service: a full-screen ad shown on a plain
// local screen (AdScreenActivity).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Intent;

public class TTFullScreenVideoAd {
    TTFullScreenVideoAd() {
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String customScene) {
        activity.startActivity(new Intent(activity, AdScreenActivity.class));
    }
}
