/*
 * Loads the membership plans for the app code "qr_code" and shows each one as a radio button, then
 * sends the chosen plan to one of two payment requests. initView asks the presenter for the plans,
 * and returnGetAppMemberPlan builds the buttons, giving each button the plan id as its view id.
 * Because of that, the checked button id stands for the plan id when payParams runs. Both payment
 * replies go through showPayResult, which records membership locally only when the code is "200".
 */
package com.lanrilia.qrcode.ui.main.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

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
 * 开通会员：列出会员套餐，选中后用支付宝或微信支付
 */
public class MemberCenterActivity extends BaseActivity<UserPresenter, UserModel> implements UserContract.View {
    /**
     * Holds one RadioButton per plan and is rebuilt on each plan reply; its checked id is the
     * planId sent with a payment.
     */
    private RadioGroup rgMemberPlan;
    private TextView tvPayResult;

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_center;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        rgMemberPlan = findViewById(R.id.rg_member_plan);
        tvPayResult = findViewById(R.id.tv_pay_result);
        // The plan list is requested once, while the view is set up; the reply arrives later in
        // returnGetAppMemberPlan.
        HashMap<String, Object> map = new HashMap<>();
        map.put("appCode", "qr_code");
        mPresenter.getAppMemberPlan(map);
    }

    public void member_back(View view) {
        onBackPressed();
    }

    public void payAli(View view) {
        mPresenter.aliPay(payParams());
    }

    public void payWx(View view) {
        mPresenter.wxPay(payParams());
    }

    /**
     * 支付参数：登录 token 和选中套餐的 id（单选按钮的 id 就是套餐 id）
     */
    private HashMap<String, Object> payParams() {
        HashMap<String, Object> map = new HashMap<>();
        // The token is read when the pay button is tapped, so the value stored at that moment is
        // the one sent.
        map.put("app_sso_token", SPUtils.getSharedStringData(this, "app_sso_token"));
        // This is the id assigned in returnGetAppMemberPlan, so a plan whose id is 7 is sent as
        // planId 7.
        map.put("planId", rgMemberPlan.getCheckedRadioButtonId());
        return map;
    }

    private void showPayResult(BaseDataBean baseDataBean) {
        // The server message is shown in two places: it stays on the page and also appears as a
        // toast.
        tvPayResult.setText(baseDataBean.getMsg());
        ToastUitl.showShort(baseDataBean.getMsg());
        // Only code "200" sets the local "member" flag; any other code just shows the message and
        // leaves the flag as it was.
        if (baseDataBean.getCode().equals("200")) {
            SPUtils.setSharedBooleanData(this, "member", true);
        }
    }

    @Override
    public void returnGetAppMemberPlan(ListBaseBean listBaseBean) {
        if (!listBaseBean.getCode().equals("200")) {
            ToastUitl.showShort(listBaseBean.getMsg());
            return;
        }
        // Clearing the group first means a repeated plan reply replaces the buttons instead of
        // adding a second set.
        rgMemberPlan.removeAllViews();
        for (ListBaseBean.DataBean plan : listBaseBean.getData()) {
            RadioButton button = new RadioButton(this);
            // Using the plan id as the view id lets payParams read the plan straight from the
            // group, with no separate id map.
            button.setId(plan.getId());
            // The label is the name, a space, the yuan sign and the price, so a plan named "Year"
            // priced 98 reads "Year ￥98".
            button.setText(plan.getPlanName() + " ￥" + plan.getPlanPrice());
            rgMemberPlan.addView(button);
        }
        // The first plan in server order starts checked, so paying without a tap uses that plan.
        rgMemberPlan.check(listBaseBean.getData().get(0).getId());
    }

    @Override
    public void returnAliPay(BaseDataBean baseDataBean) {
        showPayResult(baseDataBean);
    }

    @Override
    public void returnWxPay(BaseDataBean baseDataBean) {
        showPayResult(baseDataBean);
    }

    @Override
    public void returnUserLogin(BaseDataBean baseDataBean) {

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
    public void returnGetMemberInfo(BaseDataBean baseDataBean) {

    }

    @Override
    public void returnSendSMS(BaseDataBean baseDataBean) {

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
        // Request failures reach this method through the Result subscriber's onError and appear as
        // a short toast.
        ToastUitl.showShort(msg);
    }
}
