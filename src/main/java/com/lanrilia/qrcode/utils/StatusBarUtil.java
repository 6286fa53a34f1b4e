/*
 * Two static helpers switch an activity's window between two status bar styles: an opaque,
 * coloured bar with the content laid out below it, or a transparent bar with the content drawn
 * underneath. Both helpers clear the translucent-status flag and turn on system bar background
 * drawing, because setStatusBarColor only takes effect with that flag. setStatusBarMode removes
 * the layout-fullscreen flag that setTranslucentStatus sets, so either helper can follow the other
 * on the same activity.
 */
package com.lanrilia.qrcode.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * 状态栏工具：设置状态栏颜色与文字深浅，或让内容延伸到透明状态栏下
 */
public class StatusBarUtil {

    /**
     * @param dark     true 时状态栏文字与图标为深色（适合浅色背景）
     * @param colorRes 状态栏背景颜色资源
     */
    public static void setStatusBarMode(Activity activity, boolean dark, int colorRes) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        View decor = window.getDecorView();
        // 取消 setTranslucentStatus 留下的延伸布局，内容回到状态栏下方
        int flags = decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        // Light status bar icons exist only from API 23, so on older versions the dark argument is
        // ignored and only the colour is applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (dark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * 沉浸式：状态栏透明，布局延伸到状态栏下方
     */
    public static void setTranslucentStatus(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // This replaces every existing system UI flag, so a light-status-bar flag set earlier by
        // setStatusBarMode is dropped here.
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
