/*
 * Lets a signed-in user log out or delete the account. Each button sends only the stored token,
 * and both server replies go through afterSignOut. On code "200" that method wipes the token and
 * the "SettingFlag" and "member" flags, then closes the page. Any other code leaves the stored
 * state untouched. The two actions differ only in the request sent and the confirmation text.
 */
package com.lanrilia.qrcode.ui.main.activity;

import android.view.View;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.lanrilia.qrcode.R;
import com.lanrilia.qrcode.bean.BaseBean;
import com.lanrilia.qrcode.bean.BaseDataBean;
import com.lanrilia.qrcode.bean.ListBaseBean;
import com.lanrilia.qrcode.ui.main.contract.UserContract;
import com.lanrilia.qrcode.ui.main.model.UserModel;
import com.lanrilia.qrcode.ui.main.presenter.UserPresenter;
import com.lanrilia.qrcode.utils.StatusBarUtil;

import java.util.HashMap;

/**
 * 设置：退出登录、注销账号
 */
public class SettingActivity extends BaseActivity<UserPresenter, UserModel> implements UserContract.View {

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
    }

    public void setting_back(View view) {
        onBackPressed();
    }

    public void logout(View view) {
        // The reply comes back through UserPresenter to returnUserLogout.
        mPresenter.userLogout(tokenParams());
    }

    public void destroyAccount(View view) {
        // The reply comes back through UserPresenter to returnUserDestory.
        mPresenter.userDestory(tokenParams());
    }

    /**
     * A new map is built on every call, so it carries whatever string SPUtils returns for
     * app_sso_token at that moment.
     */
    private HashMap<String, Object> tokenParams() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("app_sso_token", SPUtils.getSharedStringData(this, "app_sso_token"));
        return map;
    }

    /**
     * 服务器确认后清除本地登录状态并关闭本页；否则只提示服务器的说明
     */
    private void afterSignOut(BaseDataBean baseDataBean, String doneText) {
        if (baseDataBean.getCode().equals("200")) {
            // The token is overwritten with an empty string rather than removed, so later reads of
            // app_sso_token get that empty value.
            SPUtils.setSharedStringData(this, "app_sso_token", "");
            SPUtils.setSharedBooleanData(this, "SettingFlag", false);
            // Resetting "member" keeps the flag that MemberCenterActivity sets after payment from
            // carrying over to the next account.
            SPUtils.setSharedBooleanData(this, "member", false);
            ToastUitl.showShort(doneText);
            // The toast is queued before finish, and it is still shown after this page closes.
            finish();
        } else {
            ToastUitl.showShort(baseDataBean.getMsg());
        }
    }

    @Override
    public void returnUserLogout(BaseDataBean baseDataBean) {
        // A successful logout and a successful deletion clear the same local state; only the toast
        // text differs.
        afterSignOut(baseDataBean, "已退出登录");
    }

    @Override
    public void returnUserDestory(BaseDataBean baseDataBean) {
        afterSignOut(baseDataBean, "账号已注销");
    }

    @Override
    public void returnUserLogin(BaseDataBean baseDataBean) {

    }

    @Override
    public void returnUserRegistered(BaseDataBean baseDataBean) {

    }

    @Override
    public void returnForgetPassword(BaseDataBean baseDataBean) {

    }

    @Override
    public void returnUserLoginCheck(BaseDataBean baseDataBean) {

    }

    @Override
    public void returnAliPay(BaseDataBean baseDataBean) {

    }

    @Override
    public void returnWxPay(BaseDataBean baseDataBean) {

    }

    @Override
    public void returnGetMemberInfo(BaseDataBean baseDataBean) {

    }

    @Override
    public void returnSendSMS(BaseDataBean baseDataBean) {

    }

    @Override
    public void returnGetAppMemberPlan(ListBaseBean listBaseBean) {

    }

    @Override
    public void returnGetMemberJurisdiction(BaseBean baseBean) {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        // Request failures from either action land here as a toast.
        ToastUitl.showShort(msg);
    }
}
