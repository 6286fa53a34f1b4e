// Stand-in for the Umeng analytics SDK (analytics service): logs the chosen page collection mode, sends nothing.
package com.umeng.analytics;

import android.util.Log;

public class MobclickAgent {
    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
        Log.i("MobclickAgent", "setPageCollectionMode " + mode);
    }
}
