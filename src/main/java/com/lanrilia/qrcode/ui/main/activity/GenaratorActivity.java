/*
 * Lets the user pick a QR content type, type the content, and move on to the result screen only
 * after login and, if a pay switch is on, membership checks pass. initView shows a one-time
 * notice, reads the type and template extras, and runs the matching selector method. Each selector
 * moves the orange highlight to its own label, which it stores in flag, and sets the title, the
 * input hint, and the history bean's comment and category. gena reads flag's text and the input
 * and then either launches the result screen, asks the presenter for member info (answered in
 * returnGetMemberInfo), or opens login.
 */
package com.lanrilia.qrcode.ui.main.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.lanrilia.qrcode.R;
import com.lanrilia.qrcode.bean.BaseBean;
import com.lanrilia.qrcode.bean.BaseDataBean;
import com.lanrilia.qrcode.bean.HistoryBean;
import com.lanrilia.qrcode.bean.ListBaseBean;
import com.lanrilia.qrcode.ui.main.contract.UserContract;
import com.lanrilia.qrcode.ui.main.model.UserModel;
import com.lanrilia.qrcode.ui.main.presenter.UserPresenter;
import com.lanrilia.qrcode.utils.StatusBarUtil;
import com.kongzue.dialog.v3.MessageDialog;

import java.util.HashMap;

/**
 * 二维码生成
 */

public class GenaratorActivity extends BaseActivity<UserPresenter, UserModel> implements UserContract.View {


    /**
     * The currently highlighted type label; its visible text becomes qr_type. initView points it
     * at the text label before any selector runs, because every selector dereferences it.
     */
    TextView flag;
    /**
     * Kept as fields rather than locals so enterResult still has them when it is called later from
     * the asynchronous returnGetMemberInfo callback.
     */
    private String qr, qr_type;
    private EditText qr_content;
    /**
     * One bean is reused for the whole screen; each selector overwrites its comment and category,
     * so the last type chosen wins when the bean is passed on.
     */
    HistoryBean historyBean = new HistoryBean();
    /**
     * Template content from the MaterialContent extra; when it is non-null every selector shows
     * the template title instead of the type title, and the value is forwarded to the result
     * screen.
     */
    String formworkUrl;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // The notice shows only while the stored flag reads false, and the flag is then set to
        // true so later openings skip it.
        boolean first_load = SPUtils.getSharedBooleanData(this, "first_gena");//第一次打开的时候弹出提示
        if (!first_load) {
            MessageDialog.show(this, "提示", "本app禁止用于生成含有违法内容的二维码，\n" +
                    "否则自行承担所造成的的法律后果。", "我已知晓");
            SPUtils.setSharedBooleanData(this, "first_gena", true);
        }

        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        flag = findViewById(R.id.text);
        // The switch matches exact lowercase keys; for any other value no selector runs, so flag
        // stays on the text label in its default colour and historyBean's comment and category are
        // never set.
        String genaType = getIntent().getExtras().getString("gena_type");
        formworkUrl = getIntent().getExtras().getString("MaterialContent");
        //根据传入的类型选中对应项
        switch (genaType) {
            case "text":
                // The selectors take a View parameter but never use it; passing flag only
                // satisfies the signature.
                text(flag);
                break;
            case "card":
                card(flag);
                break;
            case "url":
                url(flag);
                break;
            case "wxsub":
                wxsub(flag);
                break;
            case "pic":
                pic(flag);
                break;
            case "video":
                video(flag);
                break;
            case "rec":
                rec(flag);
                break;
            case "file":
                file(flag);
                break;
        }


    }


    /**
     * Switching from card to text, for example, turns the card label black, stores the text label
     * in flag and turns it orange.
     */
    public void text(View view) {
        EditText edit = findViewById(R.id.gena);
        TextView text = findViewById(R.id.text);
        TextView title = findViewById(R.id.gena_title);
        if (formworkUrl == null) {
            title.setText("文本二维码");
        } else {
            title.setText("模板二维码");
        }
        historyBean.setComment("文本二维码");

        // The old label must be reset before flag is reassigned, or the black colour would land on
        // the new label; on first load flag already is the text label, so it goes black and then
        // orange again.
        flag.setTextColor(getResources().getColor(R.color.black));
        flag = text;
        flag.setTextColor(getResources().getColor(R.color.orange));

        edit.setHint("请输入文本内容(最长不超过200字)");
        historyBean.setCatagory("文本");
    }

    /**
     * Card selector: same steps as text, with the card label, title, hint and category.
     */
    public void card(View view) {
        EditText edit = findViewById(R.id.gena);
        TextView text = findViewById(R.id.card);
        TextView title = findViewById(R.id.gena_title);
        if (formworkUrl == null) {
            title.setText("名片二维码");
        } else {
            title.setText("模板二维码");
        }
        historyBean.setComment("名片二维码");

        flag.setTextColor(getResources().getColor(R.color.black));
        flag = text;
        flag.setTextColor(getResources().getColor(R.color.orange));
        edit.setHint("请输入名片信息(最长不超过200字)");
        historyBean.setCatagory("名片");
    }

    /**
     * Web address selector: same steps as text, with the url label, title, hint and category.
     */
    public void url(View view) {
        EditText edit = findViewById(R.id.gena);
        TextView text = findViewById(R.id.url);
        TextView title = findViewById(R.id.gena_title);
        if (formworkUrl == null) {
            title.setText("网址二维码");
        } else {
            title.setText("模板二维码");
        }
        historyBean.setComment("网址二维码");

        flag.setTextColor(getResources().getColor(R.color.black));
        flag = text;
        flag.setTextColor(getResources().getColor(R.color.orange));
        edit.setHint("请输入网址");
        historyBean.setCatagory("网址");
    }

    /**
     * Official-account selector: same steps, with the wxsub label, title, hint and category.
     */
    public void wxsub(View view) {
        EditText edit = findViewById(R.id.gena);
        TextView text = findViewById(R.id.wxsub);
        TextView title = findViewById(R.id.gena_title);
        if (formworkUrl == null) {
            title.setText("公众号二维码");
        } else {
            title.setText("模板二维码");
        }
        historyBean.setComment("公众号二维码");

        flag.setTextColor(getResources().getColor(R.color.black));
        flag = text;
        flag.setTextColor(getResources().getColor(R.color.orange));
        edit.setHint("请输入公众号地址");
        historyBean.setCatagory("公众号");
    }

    /**
     * Picture selector: same steps, with the pic label, title, hint and category.
     */
    public void pic(View view) {
        EditText edit = findViewById(R.id.gena);
        TextView text = findViewById(R.id.pic);
        TextView title = findViewById(R.id.gena_title);
        if (formworkUrl == null) {
            title.setText("图片二维码");
        } else {
            title.setText("模板二维码");
        }
        historyBean.setComment("图片二维码");

        flag.setTextColor(getResources().getColor(R.color.black));
        flag = text;
        flag.setTextColor(getResources().getColor(R.color.orange));
        edit.setHint("请输入图片地址");
        historyBean.setCatagory("图片");
    }

    /**
     * Video selector: same steps, with the video label, title, hint and category.
     */
    public void video(View view) {
        EditText edit = findViewById(R.id.gena);
        TextView text = findViewById(R.id.video);
        TextView title = findViewById(R.id.gena_title);
        if (formworkUrl == null) {
            title.setText("视频二维码");
        } else {
            title.setText("模板二维码");
        }
        historyBean.setComment("视频二维码");

        flag.setTextColor(getResources().getColor(R.color.black));
        flag = text;
        flag.setTextColor(getResources().getColor(R.color.orange));
        edit.setHint("请粘贴视频链接");
        historyBean.setCatagory("视频");
    }

    /**
     * Audio selector: same steps as the others.
     */
    public void rec(View view) {
        EditText edit = findViewById(R.id.gena);
        TextView text = findViewById(R.id.rec);
        TextView title = findViewById(R.id.gena_title);
        if (formworkUrl == null) {
            title.setText("音频二维码");
        } else {
            title.setText("模板二维码");
        }
        historyBean.setComment("音频二维码");

        flag.setTextColor(getResources().getColor(R.color.black));
        flag = text;
        flag.setTextColor(getResources().getColor(R.color.orange));
        edit.setHint("请粘贴音频链接");
        // The category stored here uses a different word (recording) from the title's (audio).
        historyBean.setCatagory("录音");
    }

    public void file(View view) {
        EditText edit = findViewById(R.id.gena);
        TextView text = findViewById(R.id.file);
        TextView title = findViewById(R.id.gena_title);
        if (formworkUrl == null) {
            title.setText("文件二维码");
        } else {
            title.setText("模板二维码");
        }
        historyBean.setComment("文件二维码");

        flag.setTextColor(getResources().getColor(R.color.black));
        flag = text;
        flag.setTextColor(getResources().getColor(R.color.orange));
        edit.setHint("请输入文件地址");
        historyBean.setCatagory("文件");
    }

    /**
     * Back button handler; it behaves exactly like the system back action.
     */
    public void gena_back(View view) {
        onBackPressed();
    }

    public void gena(View view) {
        // qr_type is the label's displayed text, not the gena_type key, so changing a label's text
        // changes what the result screen receives.
        qr_type = flag.getText().toString();

        qr_content = findViewById(R.id.gena);
        qr = qr_content.getText().toString();
        // Only an empty string or exactly one space is rejected; two spaces, for example, pass.
        // Without a stored SettingFlag login marker, the user is sent to login with next set to
        // main.
        if (qr.equals(" ") || qr.equals("")) {
            Toast.makeText(getApplicationContext(), "请输入二维码内容", Toast.LENGTH_SHORT).show();
        } else if (SPUtils.getSharedBooleanData(GenaratorActivity.this, "SettingFlag")) {//是否登陆
            //是否开通会员，控制入口
            if (SPUtils.getSharedBooleanData(this, "paySwitch")) {
                // With paySwitch on, a locally cached member flag skips the network. Otherwise the
                // presenter is asked with the stored token, and the decision is made later in
                // returnGetMemberInfo.
                if (SPUtils.getSharedBooleanData(GenaratorActivity.this, "member")) {
                    enterResult();
                } else {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("app_sso_token", SPUtils.getSharedStringData(GenaratorActivity.this, "app_sso_token"));
                    mPresenter.getMemberInfo(map);
                }
            } else enterResult();
        } else
            startActivity(new Intent(GenaratorActivity.this, LoginActivity.class).putExtra("next", "main"));
    }

    /**
     * 进入下一页
     */
    private void enterResult() {
        // Sends the current field values; when no template was given, formworkUrl is null and the
        // extra carries null.
        startActivity(new Intent(GenaratorActivity.this, GenaResultActivity.class)
                .putExtra("qr", qr).putExtra("qr_type", qr_type)
                .putExtra("historybean", historyBean).putExtra("formworkUrl", formworkUrl));
    }


    /**
     * These empty callbacks exist only to satisfy UserContract.View; of the server calls, this
     * screen makes only the member-info request.
     */
    @Override
    public void returnUserRegistered(BaseDataBean baseDataBean) {

    }

    @Override
    public void returnUserLogin(BaseDataBean baseDataBean) {

    }

    @Override
    public void returnUserDestory(BaseDataBean baseDataBean) {

    }

    @Override
    public void returnGetMemberInfo(BaseDataBean baseDataBean) {
        // The code is compared as the string "200"; any other code, or a member flag other than 0
        // or 1, leaves the user on this screen with no message.
        if (baseDataBean.getCode().equals("200")) {
            if (baseDataBean.getData().getMemberFlag() == 1)
                enterResult();
            else if (baseDataBean.getData().getMemberFlag() == 0) {
                // The cached member flag is cleared so the next gena call queries the server again
                // instead of trusting the cache.
                SPUtils.setSharedBooleanData(GenaratorActivity.this, "member", false);
                startActivity(new Intent(GenaratorActivity.this, MemberCenterActivity.class));
            }
        }
    }

    @Override
    public void returnSendSMS(BaseDataBean baseDataBean) {

    }

    @Override
    public void returnForgetPassword(BaseDataBean baseDataBean) {

    }

    @Override
    public void returnGetAppMemberPlan(ListBaseBean listBaseBean) {

    }

    @Override
    public void returnGetMemberJurisdiction(BaseBean baseBean) {

    }

    @Override
    public void returnAliPay(BaseDataBean baseDataBean) {

    }

    @Override
    public void returnWxPay(BaseDataBean baseDataBean) {

    }

    @Override
    public void returnUserLoginCheck(BaseDataBean baseDataBean) {

    }

    @Override
    public void returnUserLogout(BaseDataBean baseDataBean) {

    }

    @Override
    public void showErrorTip(String msg) {
        // Presenter errors are shown as a short toast; loading callbacks do nothing here.
        ToastUitl.showShort(msg);
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_genarator;
    }


}
