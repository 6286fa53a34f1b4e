/*
 * Opens a screen that shows the user agreement HTML bundled in the app's assets inside a WebView.
 * It uses a light status bar and does not set up a presenter.
 */
package com.lanrilia.qrcode.ui.main.activity;

import android.webkit.WebView;

import com.jaydenxiao.common.base.BaseActivity;
import com.lanrilia.qrcode.R;
import com.lanrilia.qrcode.utils.StatusBarUtil;

/**
 * 用户协议页面：显示 assets 中的 user_agreement.html
 */
public class UserFileWebActivity extends BaseActivity {
    /**
     * UserFileWebActivity_ViewBinding fills this from activity_web.
     */
    WebView wbUser;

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
        wbUser.loadUrl("file:///android_asset/user_agreement.html");
    }

    public void back_user() {
        finish();
    }
}
