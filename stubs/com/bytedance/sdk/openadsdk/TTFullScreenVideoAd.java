// Stand-in for the Pangle (bytedance openadsdk) ad service: a full-screen ad shown once, on a plain
// local screen (AdScreenActivity).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Intent;

public class TTFullScreenVideoAd {
    private boolean shown;

    TTFullScreenVideoAd() {
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String customScene) {
        if (shown) {
            return;
        }
        shown = true;
        activity.startActivity(new Intent(activity, AdScreenActivity.class));
    }
}
