/*
 * Shows a paying member's details: the phone number saved on the device, the expiry time from the
 * server and six benefit labels. initView fills in the name from PreferenceUtils, then sends one
 * token map to two requests. Their replies arrive separately in returnGetMemberInfo and
 * returnGetMemberJurisdiction, and each fills different views, so neither depends on the other.
 * Any code other than "200" shows the server message instead of filling views.
 */
package com.lanrilia.qrcode.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.lanrilia.qrcode.R;
import com.lanrilia.qrcode.bean.BaseBean;
import com.lanrilia.qrcode.bean.BaseDataBean;
import com.lanrilia.qrcode.bean.JsonAllBean;
import com.lanrilia.qrcode.bean.ListBaseBean;
import com.lanrilia.qrcode.ui.main.contract.UserContract;
import com.lanrilia.qrcode.ui.main.model.UserModel;
import com.lanrilia.qrcode.ui.main.presenter.UserPresenter;
import com.lanrilia.qrcode.utils.PreferenceUtils;
import com.lanrilia.qrcode.utils.StatusBarUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 已开通会员的信息页：手机号、到期时间和六项会员权益
 */
public class PayedMemberCenterActivity extends BaseActivity<UserPresenter, UserModel> implements UserContract.View {
    /**
     * PayedMemberCenterActivity_ViewBinding fills these, so they cannot be private.
     */
    TextView name;
    /**
     * Set only when the member-info reply has code "200".
     */
    TextView expire;
    /**
     * content1 to content6 receive the benefit names in the order the server returns them.
     */
    TextView content1;
    TextView content2;
    TextView content3;
    TextView content4;
    TextView content5;
    TextView content6;

    @Override
    public int getLayoutId() {
        return R.layout.activity_payed_member_center;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        // The empty-string default keeps the view blank when no phone number has been saved.
        name.setText(PreferenceUtils.getString(this, "phoneNumber", ""));
        // The same token map is passed to both requests below.
        HashMap<String, Object> map = new HashMap<>();
        map.put("app_sso_token", SPUtils.getSharedStringData(this, "app_sso_token"));
        mPresenter.getMemberInfo(map);
        mPresenter.getMemberJurisdiction(map);
    }

    public void payed_back(View view) {
        onBackPressed();
    }

    @Override
    public void returnGetMemberInfo(BaseDataBean baseDataBean) {
        if (baseDataBean.getCode().equals("200")) {
            // The server's expireTime is appended to the label prefix exactly as given, with no
            // reformatting.
            expire.setText("到期时间：" + baseDataBean.getData().getExpireTime());
        } else {
            ToastUitl.showShort(baseDataBean.getMsg());
        }
    }

    @Override
    public void returnGetMemberJurisdiction(BaseBean baseBean) {
        if (!baseBean.getCode().equals("200")) {
            ToastUitl.showShort(baseBean.getMsg());
            return;
        }
        // 权益按返回顺序填入六个位置，多出的忽略
        TextView[] contents = {content1, content2, content3, content4, content5, content6};
        List<JsonAllBean> rights = baseBean.getData();
        // The loop bound is the number of views, six, so list entries past index 5 are never read.
        for (int i = 0; i < contents.length; i++) {
            contents[i].setText(rights.get(i).getMaterialName());
        }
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
    public void returnAliPay(BaseDataBean baseDataBean) {

    }

    @Override
    public void returnWxPay(BaseDataBean baseDataBean) {

    }

    @Override
    public void returnSendSMS(BaseDataBean baseDataBean) {

    }

    @Override
    public void returnGetAppMemberPlan(ListBaseBean listBaseBean) {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        // Request failures from either call land here as a toast.
        ToastUitl.showShort(msg);
    }
}
