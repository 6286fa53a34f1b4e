/*
 * Feedback form: validates the description and a contact email, then sends both through the home
 * presenter with a fixed app code. The server's answer comes back in returnQuestionInfo, which
 * shows either a thank-you toast or the server's message. The two input fields and the submit
 * click are wired by HelpActivity_ViewBinding.
 */
package com.lanrilia.qrcode.ui.main.activity;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.lanrilia.qrcode.R;
import com.lanrilia.qrcode.bean.BaseBean;
import com.lanrilia.qrcode.bean.BaseDataBean;
import com.lanrilia.qrcode.ui.main.contract.HomeContract;
import com.lanrilia.qrcode.ui.main.model.HomeModel;
import com.lanrilia.qrcode.ui.main.presenter.HomePresenter;
import com.lanrilia.qrcode.utils.StatusBarUtil;

import java.util.HashMap;

public class HelpActivity extends BaseActivity<HomePresenter, HomeModel> implements HomeContract.View {


    /**
     * The fields are package-visible, not private, because the binding class assigns them
     * directly.
     */
    @BindView(R.id.et_help)
    EditText help;
    @BindView(R.id.et_contact)
    EditText contact;
    String code;



    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
    }

    public void helpback(View view) {
        onBackPressed();
    }


    /**
     * 点击提交
     */
    @OnClick(R.id.help_confirm)
    public void clickConfirm() {
        // Whitespace-only input counts as empty because of the trim.
        if (help.getText().toString().trim().equals("")) {
            ToastUitl.showShort("请输入反馈内容");
        } else if (!contact.getText().toString().trim().contains("@")) {
            ToastUitl.showLong("邮箱地址不规范");
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("appCode", "qr_code");
            map.put("problemDescription", help.getText().toString().trim());
            map.put("contactEmail", contact.getText().toString().trim());
            // The request is asynchronous; its result arrives in returnQuestionInfo.
            mPresenter.getQuestionInfo(map);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }

    /**
     * Required by HomeContract.View but not used by this screen.
     */
    @Override
    public void returnApplicationInfo(BaseBean baseBean) {

    }

    @Override
    public void returnQuestionInfo(BaseDataBean baseDataBean) {
        // The code "200" means success; any other code shows the server's own message.
        if (baseDataBean.getCode().equals("200")) {
            Toast.makeText(getApplicationContext(), "您的反馈已提交，感谢！", Toast.LENGTH_SHORT).show();
        } else {
            ToastUitl.showShort(baseDataBean.getMsg());
        }
    }

    @Override
    public void returnAppUpdateInfo(BaseDataBean baseDataBean) throws PackageManager.NameNotFoundException {

    }

    @Override
    public void showErrorTip(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }
}
