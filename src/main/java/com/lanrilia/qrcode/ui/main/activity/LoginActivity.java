/*
 * Logs in with a phone number and SMS code through UserPresenter, which reports back through the
 * return methods of UserContract.View. sendSMS and userLogin check the input fields and pass
 * request maps on. returnUserLogin stores the token, a settings flag and the phone number, then
 * either finishes or, when extra "next" is "member", asks for member info; returnGetMemberInfo
 * then opens the matching member page. The other return callbacks and the loading hooks are
 * required by the contract and do nothing here.
 */
package com.lanrilia.qrcode.ui.main.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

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
import com.lanrilia.qrcode.utils.PreferenceUtils;
import com.lanrilia.qrcode.utils.StatusBarUtil;

import java.util.HashMap;

/**
 * 手机号 + 验证码登录。extra "next"：main 登录后回到来的页面，member 登录后进入会员页面
 */
public class LoginActivity extends BaseActivity<UserPresenter, UserModel> implements UserContract.View {
    private EditText etPhone;
    private EditText etCode;
    /**
     * 发起登录时的手机号，登录成功后保存为 "phoneNumber"
     */
    private String phone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        // sendSMS and userLogin read these fields, so they must be found before any button can be
        // pressed.
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
    }

    public void login_back(View view) {
        onBackPressed();
    }

    /**
     * 获取验证码
     */
    public void sendSMS(View view) {
        // Trimmed so surrounding spaces neither count as input nor reach the server; only
        // emptiness is checked, not length or format.
        String phoneNumber = etPhone.getText().toString().trim();
        if (phoneNumber.isEmpty()) {
            ToastUitl.showShort("请输入手机号");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("phonenumber", phoneNumber);
        // The reply arrives in returnSendSMS.
        mPresenter.sendSMS(map);
    }

    /**
     * 登录
     */
    public void userLogin(View view) {
        String phoneNumber = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // The phone is checked before the code, so with both empty only the phone prompt appears.
        if (phoneNumber.isEmpty()) {
            ToastUitl.showShort("请输入手机号");
        } else if (code.isEmpty()) {
            ToastUitl.showShort("请输入验证码");
        } else {
            // Saved now because returnUserLogin arrives later, when the field may have been
            // edited.
            phone = phoneNumber;
            HashMap<String, Object> map = new HashMap<>();
            map.put("phonenumber", phoneNumber);
            map.put("code", code);
            // Fixed app identifier sent with every login.
            map.put("appCode", "qr_code");
            mPresenter.userLogin(map);
        }
    }

    @Override
    public void returnSendSMS(BaseDataBean baseDataBean) {
        // Only code "200" counts as sent; any other code shows the server's msg instead.
        if (baseDataBean.getCode().equals("200")) {
            ToastUitl.showShort("验证码已发送");
        } else {
            ToastUitl.showShort(baseDataBean.getMsg());
        }
    }

    @Override
    public void returnUserLogin(BaseDataBean baseDataBean) {
        // 登录被拒时只提示服务器的说明，停留在本页
        if (!baseDataBean.getCode().equals("200")) {
            ToastUitl.showShort(baseDataBean.getMsg());
            return;
        }
        // data is read only after the "200" check above.
        String token = baseDataBean.getData().getToken();
        SPUtils.setSharedStringData(this, "app_sso_token", token);
        SPUtils.setSharedBooleanData(this, "SettingFlag", true);
        PreferenceUtils.putString(this, "phoneNumber", phone);
        // Constant first, so a missing extra (null) takes the else branch and finishes.
        if ("member".equals(getIntent().getStringExtra("next"))) {
            // 会员入口：先查会员状态，returnGetMemberInfo 决定打开哪个会员页面
            HashMap<String, Object> map = new HashMap<>();
            map.put("app_sso_token", token);
            mPresenter.getMemberInfo(map);
        } else {
            // "main"：回到打开登录页的页面
            finish();
        }
    }

    @Override
    public void returnGetMemberInfo(BaseDataBean baseDataBean) {
        if (baseDataBean.getCode().equals("200")) {
            // memberFlag 1 opens PayedMemberCenterActivity; 0, or a field missing from the JSON,
            // opens MemberCenterActivity.
            if (baseDataBean.getData().getMemberFlag() == 1) {
                startActivity(new Intent(this, PayedMemberCenterActivity.class));
            } else {
                startActivity(new Intent(this, MemberCenterActivity.class));
            }
        } else {
            ToastUitl.showShort(baseDataBean.getMsg());
        }
        // Runs in every case, errors included, so the login page never stays open after the member
        // check; the token is already saved by then.
        finish();
    }

    @Override
    public void returnUserRegistered(BaseDataBean baseDataBean) {

    }

    @Override
    public void returnUserLogout(BaseDataBean baseDataBean) {

    }

    @Override
    public void returnForgetPassword(BaseDataBean baseDataBean) {

    }

    @Override
    public void returnUserLoginCheck(BaseDataBean baseDataBean) {

    }

    @Override
    public void returnUserDestory(BaseDataBean baseDataBean) {

    }

    @Override
    public void returnAliPay(BaseDataBean baseDataBean) {

    }

    @Override
    public void returnWxPay(BaseDataBean baseDataBean) {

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
        // Request errors reported through the contract appear as a short toast.
        ToastUitl.showShort(msg);
    }
}
