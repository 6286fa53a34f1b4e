/*
 * Shows a QR code generated from the "qr" intent extra, either alone or beside a template image
 * from "formworkUrl", and lets the user save or share it. initPresenter builds the bitmap and
 * fills the image views, and initView labels the screen from the "qr_type" extra. save asks for
 * storage permission, writes either the bare bitmap or a snapshot of the template layout to the
 * gallery, then stamps the HistoryBean from the intent with the path and time and inserts it
 * through the application's DAO session. The shared flag and imagePath carry that result: flag
 * blocks a second save, and share only proceeds once it is set.
 */
package com.lanrilia.qrcode.ui.main.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.jaydenxiao.common.base.BaseActivity;
import com.lanrilia.qrcode.R;
import com.lanrilia.qrcode.bean.HistoryBean;
import com.lanrilia.qrcode.global.MyApplication;
import com.lanrilia.qrcode.utils.ImgUtils;
import com.lanrilia.qrcode.utils.StatusBarUtil;
import com.yzq.zxinglibrary.encode.CodeCreator;
import com.zhy.base.fileprovider.FileProvider7;

import gdut.bsx.share2.Share2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

public class GenaResultActivity extends BaseActivity {
    /**
     * A non-null value selects template mode for both display and saving.
     */
    String formworkUrl;
    /**
     * Gallery path from the last successful save, and the file that share sends.
     */
    String imagePath;
    Bitmap qrcode;
    /**
     * Set to true after a successful save and history insert, and never reset.
     */
    boolean flag;
    private AlertDialog mDialog;
    HistoryBean historyBean;
    @Override
    public void initPresenter() {
        String qr = getIntent().getStringExtra("qr");
        formworkUrl = getIntent().getStringExtra("formworkUrl");
        // Encodes the text as a 400 by 400 bitmap, which is also what plain mode saves.
        qrcode = CodeCreator.createQRCode(qr, 400, 400, null);

        ImageView code = findViewById(R.id.qrcode);
        ImageView formworkQrcode = findViewById(R.id.formwork_qrcode);
        // In plain mode the code goes straight into the main view. In template mode that view
        // shows the template and the code goes into the second view.
        if (formworkUrl == null) {
            code.setImageBitmap(qrcode);
            flag = false;

        } else {
            try {
                // Glide loads asynchronously, so the catch only covers errors raised while
                // starting the request, not a failed download.
                Glide.with(getApplicationContext())
                        .asBitmap().load(formworkUrl)
                        .into(code);

                formworkQrcode.setImageBitmap(qrcode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This record must be present, because a successful save writes into it.
        historyBean = (HistoryBean) getIntent().getSerializableExtra("historybean");
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        TextView gena_type = findViewById(R.id.qr_type_text);
        ImageView gena_type_icon = findViewById(R.id.qr_type_image);
        String qr_type = getIntent().getStringExtra("qr_type");
        // The "qr_type" extra must be supplied, because switching on a null String throws
        // NullPointerException. A label outside these eight cases leaves the layout's default text
        // and icon.
        switch (qr_type) {
            case "名片":
                gena_type.setText("名片二维码");
                gena_type_icon.setImageResource(R.mipmap.s00);
                break;
            case "文本":
                gena_type.setText("文本二维码");
                gena_type_icon.setImageResource(R.mipmap.s99);
                break;
            case "网址":
                gena_type.setText("网址二维码");
                gena_type_icon.setImageResource(R.mipmap.s01);
                break;
            case "公众号":
                gena_type.setText("公众号二维码");
                gena_type_icon.setImageResource(R.mipmap.s02);
                break;
            case "图片":
                gena_type.setText("图片二维码");
                gena_type_icon.setImageResource(R.mipmap.s07);
                break;
            case "录音":
                gena_type.setText("音频二维码");
                gena_type_icon.setImageResource(R.mipmap.s04);
                break;
            case "视频":
                gena_type.setText("视频二维码");
                gena_type_icon.setImageResource(R.mipmap.s06);
                break;
            case "文件":
                gena_type.setText("文件二维码");
                gena_type_icon.setImageResource(R.mipmap.s03);
                break;
        }

    }

    public void gena_back(View view) {
        onBackPressed();
    }

    public void save(View view) {
        PermissionsUtil.requestPermission(this, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull @NotNull String[] permission) {
                // A screen that has already saved only reports it, so one visit inserts at most
                // one history record.
                if (!flag) {
                    if (formworkUrl == null) {
                        imagePath = ImgUtils.saveImageToGallery(getApplicationContext(), qrcode);
                    } else {
                        FrameLayout frameLayout = findViewById(R.id.fl_formork_qrcode);
                        // The snapshot captures the frame as rendered at that moment, so it
                        // contains the template only if Glide has already drawn it.
                        frameLayout.setDrawingCacheEnabled(true);
                        frameLayout.buildDrawingCache();
                        Bitmap bitmap = frameLayout.getDrawingCache();
                        imagePath = ImgUtils.saveImageToGallery(getApplicationContext(), bitmap);
                    }
                    // saveImageToGallery returning "0" is a failed write: nothing is marked saved
                    // or recorded, so a later tap tries again.
                    if (imagePath.equals("0")) {
                        Toast.makeText(getApplicationContext(), "保存失败，请给予存储权限", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    flag = true;
                    historyBean.setAddress(imagePath);

                    // The pattern gives a four-digit year and a 24-hour clock, for example
                    // 09:05:00.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                    historyBean.setDate(simpleDateFormat.format(new Date()));

                    ((MyApplication) getApplication()).getDaoSession().insert(historyBean);
                } else {
                    Toast.makeText(getApplicationContext(), "二维码已保存", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void permissionDenied(@NonNull @NotNull String[] permission) {
                ToastUtils.showShort("无存储权限，无法保存");

            }

        }, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /**
     * Only request code 1 is handled. The first dialog's button re-requests with that same code,
     * so a repeated denial comes back here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    // True means the user refused but can still be asked, so the request is simply
                    // repeated. False is handled below by sending the user to the system settings.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        //二次提示获取权限
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("授权");
                        builder.setMessage("需要允许授权才可使用");
                        builder.setPositiveButton("去允许", (dialog, which) -> {
                            if (mDialog != null && mDialog.isShowing()) {
                                mDialog.dismiss();
                            }
                            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",}, 1);
                        });
                        // Each denied permission in the loop replaces mDialog, so the button
                        // handlers can dismiss only the most recent dialog.
                        mDialog = builder.create();
                        mDialog.setCanceledOnTouchOutside(false);
                        mDialog.show();

                    } else {
                        //勾选不再提示，需要注意的是在用户禁止权限使用此方法会返回false，允许后再禁止也返回false，必须放在请求权限接口的回调里面
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("授权");
                        builder.setMessage("需要允许授权才可使用");
                        builder.setPositiveButton("去授权", (dialog, which) -> {
                            //引导用户到设置中去进行设置
                            if (mDialog != null && mDialog.isShowing()) {
                                mDialog.dismiss();
                            }
                            // Opens this app's details page in system settings, where the
                            // permission can be switched on by hand.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivityForResult(intent, 2);
                        });
                        mDialog = builder.create();
                        mDialog.setCanceledOnTouchOutside(false);
                        mDialog.show();
                    }
                }
            }
        }
    }

    /**
     * Sharing always uses the saved gallery file, so an unsaved code is saved first.
     */
    public void share(View view) {
        if (!flag)
            save(view);
        // No file yet: the save waits for the storage permission, or it failed.
        if (!flag)
            return;
        // FileProvider7 wraps the file path in a URI that the receiving app can read, and Share2
        // then opens the system share chooser for an image.
        Uri shareFileUri = FileProvider7.getUriForFile(this, new File(imagePath));
        new Share2.Builder(this)
                .setContentType("image/*")
                .setShareFileUri(shareFileUri)
                .build()
                .shareBySystem();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * The layout must provide every view id looked up in this class, including qrcode,
     * formwork_qrcode, fl_formork_qrcode and the type label and icon.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_genaresult;
    }
}
