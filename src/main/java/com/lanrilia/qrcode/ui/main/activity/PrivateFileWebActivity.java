/*
 * Opens a screen that shows the privacy policy HTML bundled in the app's assets inside a WebView.
 * It uses a light status bar and does not set up a presenter.
 */
package com.lanrilia.qrcode.ui.main.activity;

import android.webkit.WebView;

import com.jaydenxiao.common.base.BaseActivity;
import com.lanrilia.qrcode.R;
import com.lanrilia.qrcode.utils.StatusBarUtil;

/**
 * 隐私政策页面：显示 assets 中的 privacy_policy.html
 */
public class PrivateFileWebActivity extends BaseActivity {
    /**
     * PrivateFileWebActivity_ViewBinding fills this from activity_web.
     */
    WebView wbPrivate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        wbPrivate.loadUrl("file:///android_asset/privacy_policy.html");
    }

    public void back_pri() {
        finish();
    }
}
