// Stand-in for the Pangle (bytedance openadsdk) ad service: a splash ad drawn locally, shown for a
// fixed display time.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TTSplashAd {
    static final long DISPLAY_MILLIS = 3000;

    private final Context context;
    private final String codeId;
    private View splashView;

    TTSplashAd(Context context, String codeId) {
        this.context = context;
        this.codeId = codeId;
    }

    public View getSplashView() {
        if (splashView == null) {
            FrameLayout frame = new FrameLayout(context);
            frame.setBackgroundColor(Color.rgb(255, 152, 0));
            TextView text = new TextView(context);
            text.setText("广告\n" + codeId);
            text.setTextColor(Color.WHITE);
            text.setTextSize(28);
            text.setGravity(Gravity.CENTER);
            frame.addView(text, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            splashView = frame;
        }
        return splashView;
    }

    /**
     * The real SDK reports show, click and skip as the user sees the ad; this posts onAdShow at
     * once and onAdTimeOver later, never onAdClicked or onAdSkip.
     */
    public void setSplashInteractionListener(AdInteractionListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> listener.onAdShow(getSplashView(), 0));
        handler.postDelayed(listener::onAdTimeOver, DISPLAY_MILLIS);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
