/*
 * Shows a customer-service QR image fetched from the server and lets the user save it to the
 * gallery. Setup and data flow follow the BaseActivity/presenter pattern: initPresenter connects
 * the presenter to this view and the model, and initView styles the copy button and starts the
 * request. The presenter answers through the SplashContract.View callbacks, and only
 * returnGetSysCustomerService acts here, loading the returned image into wx. saveQRcode writes
 * whatever wx currently displays to a fixed JPEG path and passes that file to MyUtils.savePicture.
 */
package com.lanrilia.qrcode.ui.main.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.jaydenxiao.common.base.BaseActivity;
import com.lanrilia.qrcode.R;
import com.lanrilia.qrcode.bean.BaseDataBean;
import com.lanrilia.qrcode.ui.main.contract.SplashContract;
import com.lanrilia.qrcode.ui.main.model.SplashModel;
import com.lanrilia.qrcode.ui.main.presenter.SplashPresenter;
import com.lanrilia.qrcode.utils.MyUtils;
import com.lanrilia.qrcode.utils.StatusBarUtil;

import java.io.File;
import java.util.HashMap;

public class ContactActivity extends BaseActivity<SplashPresenter, SplashModel> implements SplashContract.View {
    @BindView(R.id.wx)
    ImageView wx;

    @Override
    public void initPresenter() {
        // Must run before initView sends the request, since the presenter needs this view to
        // deliver its callbacks.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // GradientDrawable takes the radius in pixels, so the rounding varies with screen density.
        drawable.setCornerRadius(10);
        drawable.setColor(Color.parseColor("#EA3A3B"));
        Button button = findViewById(R.id.copy);
        button.setBackground(drawable);
        // An empty parameter map is sent, and the reply arrives asynchronously in
        // returnGetSysCustomerService.
        mPresenter.getSysCustomerService(new HashMap<>());
    }

    public void contact_back(View view) {
        onBackPressed();
    }

    public void saveQRcode(View view) {
        // Without the permission this only requests it with code 1 and saves nothing, so the user
        // must tap again after granting.
        if (ContextCompat.checkSelfPermission(mContext, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) mContext, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
        } else {
            // The drawable as currently displayed is encoded, rather than downloading the server
            // URL again.
            File file = MyUtils.drawableToFile(wx.getDrawable(), "/storage/emulated/0/qr_codewx.jpg", Bitmap.CompressFormat.JPEG);
            if (file == null) ToastUtils.showShort("图片保存失败");
            else {
                MyUtils.savePicture(this, file);
            }
        }
    }


    /**
     * The SplashContract.View callbacks from here on, except the customer-service reply, are empty
     * because this screen uses none of them.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void returnPayStatusInfo(BaseDataBean bean) {

    }

    @Override
    public void returnCommonData(BaseDataBean bean) {

    }

    @Override
    public void returnGetSysCustomerService(BaseDataBean bean) {
        // Any code other than "200" is ignored, so wx keeps the image it already had.
        if (bean.getCode().equals("200")){
            Glide.with(this).load(bean.getData().getWxQr()).into(wx);
        }
    }

    @Override
    public void returnUserInformationInfo(BaseDataBean bean) {

    }

    @Override
    public void returnSplashAdvertData(BaseDataBean bean) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact;
    }

}
