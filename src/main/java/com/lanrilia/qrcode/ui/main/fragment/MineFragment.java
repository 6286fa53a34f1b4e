/*
 * Personal-center screen that shows how many history rows are stored and the cache size, with taps
 * to clear either, log in or open membership pages. initView fills both labels, and
 * onHiddenChanged refreshes the history count. checkMember sends a user with no stored token to
 * login. Otherwise it starts a chain of two presenter calls: returnUserLoginCheck requests member
 * info when the code is "200", and returnGetMemberInfo opens the paid or unpaid member page
 * according to memberFlag.
 */
package com.lanrilia.qrcode.ui.main.fragment;

import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.lanrilia.qrcode.R;
import com.lanrilia.qrcode.bean.BaseBean;
import com.lanrilia.qrcode.bean.BaseDataBean;
import com.lanrilia.qrcode.bean.HistoryBean;
import com.lanrilia.qrcode.bean.ListBaseBean;
import com.lanrilia.qrcode.global.MyApplication;
import com.lanrilia.qrcode.ui.main.activity.LoginActivity;
import com.lanrilia.qrcode.ui.main.activity.MemberCenterActivity;
import com.lanrilia.qrcode.ui.main.activity.PayedMemberCenterActivity;
import com.lanrilia.qrcode.ui.main.contract.UserContract;
import com.lanrilia.qrcode.ui.main.model.UserModel;
import com.lanrilia.qrcode.ui.main.presenter.UserPresenter;
import com.lanrilia.qrcode.utils.DataCleanManager;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * @Description: 个人中心
 */
public class MineFragment extends BaseFragment<UserPresenter, UserModel> implements UserContract.View {
    public static final String TAG = MineFragment.class.getSimpleName();
    @BindView(R.id.history)
    TextView tvHistory;


    @BindView(R.id.cache)
    TextView tvCache;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * Tapping either the delete button or the count label clears history. The label shows "0" at
     * once, and the DAO's deleteAll then removes every row.
     */
    @OnClick({R.id.delete_history, R.id.history})
    public void clear_history() {
        tvHistory.setText("0");
        ((MyApplication) Objects.requireNonNull(getActivity()).getApplication()).getDaoSession().getHistoryBeanDao().deleteAll();
        Toast.makeText(getActivity(), "二维码生成记录已清除", Toast.LENGTH_SHORT).show();
    }

    @OnClick({R.id.delete_cache, R.id.cache})
    public void clear_cache() {
        // The label is set to "0Kb" directly instead of measuring the cache again after clearing.
        tvCache.setText("0Kb");
        DataCleanManager.clearAllCache(getActivity());
        Toast.makeText(getActivity(), "本地缓存已清除", Toast.LENGTH_SHORT).show();
    }

    @OnClick({R.id.pic_login, R.id.checkmine})
    public void enterUser() {
        // The "next" extra is "main" here, while the membership paths pass "member".
        startActivity(new Intent(getContext(), LoginActivity.class).putExtra("next", "main"));
    }

    /**
     * 开通会员
     * 1、如果未登录，进去显示登录页面，登录后显示会员页面
     * 2、如果未付费，进去显示会员页面
     * 3、如果已付费，进去显示会员信息页面
     */
    @OnClick(R.id.vip_card)
    public void checkMember() {
        // An empty stored token leads to login with next "member" and enterMember true. Any other
        // token is first checked with the server.
        if (SPUtils.getSharedStringData(getContext(), "app_sso_token").isEmpty()) {
            startActivity(new Intent(getContext(), LoginActivity.class).putExtra("next", "member").putExtra("enterMember", true));
        } else {
            HashMap<String, Object> param = new HashMap<>();
            param.put("app_sso_token", SPUtils.getSharedStringData(getContext(), "app_sso_token"));
            mPresenter.userLoginCheck(param);
        }

    }

    @Override
    public void returnUserLoginCheck(BaseDataBean baseDataBean) {
        // The code is compared as the string "200". Any other code sends the user to login with
        // next "member", but without the enterMember flag.
        if (baseDataBean.getCode().equals("200")) {
            HashMap<String, Object> param = new HashMap<>();
            param.put("app_sso_token", SPUtils.getSharedStringData(getContext(), "app_sso_token"));
            mPresenter.getMemberInfo(param);
        } else {
            startActivity(new Intent(getContext(), LoginActivity.class).putExtra("next", "member"));
        }
    }

    @Override
    public void returnGetMemberInfo(BaseDataBean baseDataBean) {
        // Example: flag 1 opens PayedMemberCenterActivity and flag 0 opens MemberCenterActivity.
        // Any other flag, or a code other than "200", opens nothing.
        if (baseDataBean.getCode().equals("200")) {
            //已付费，进入会员信息会员页面
            if (baseDataBean.getData().getMemberFlag() == 1)
                startActivity(new Intent(getContext(), PayedMemberCenterActivity.class));
                //非会员，直接进入会员页面
            else if (baseDataBean.getData().getMemberFlag() == 0)
                startActivity(new Intent(getContext(), MemberCenterActivity.class));
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mine;
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        // Presenter errors appear as a short toast.
        ToastUitl.showShort(msg);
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
    public void returnSendSMS(BaseDataBean baseDataBean) {

    }

    @Override
    protected void initView() {
        //显示历史记录个数

        List<HistoryBean> historyBeanList = ((MyApplication) Objects.requireNonNull(getActivity()).getApplication()).getDaoSession().loadAll(HistoryBean.class);
        // The count is turned into text with "" + so that setText does not take the int as a
        // string resource id.
        tvHistory.setText("" + historyBeanList.size());

        //动态显示缓存文件大小
        try {
            // If measuring the cache throws, the error is printed and the label keeps its layout
            // text.
            tvCache.setText(DataCleanManager.getTotalCacheSize(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On reappearance only the history count is re-read; the cache label keeps its last value.
        if (!hidden) {
            List<HistoryBean> historyBeanList = ((MyApplication) Objects.requireNonNull(getActivity()).getApplication()).getDaoSession().loadAll(HistoryBean.class);
            tvHistory.setText("" + historyBeanList.size());
        }
    }

    @Override
    public void returnUserDestory(BaseDataBean baseDataBean) {

    }

    @Override
    public void returnUserLogout(BaseDataBean baseDataBean) {

    }

    @Override
    public void returnGetMemberJurisdiction(BaseBean baseBean) {

    }

    @Override
    public void returnGetAppMemberPlan(ListBaseBean listBaseBean) {
    }

    @Override
    public void returnWxPay(BaseDataBean baseDataBean) {

    }

    @Override
    public void returnAliPay(BaseDataBean baseDataBean) {

    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
