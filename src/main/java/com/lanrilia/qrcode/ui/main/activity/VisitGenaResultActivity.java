/*
 * Displays a saved QR code from a history entry and lets the user share it. The entry arrives as a
 * serializable intent extra, initPresenter decodes the image file at its address, initView sets a
 * title and icon from its category, and share sends that same file to the system share sheet.
 * Because initView and share both read historyBean, they rely on initPresenter having stored it
 * first.
 */
package com.lanrilia.qrcode.ui.main.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaydenxiao.common.base.BaseActivity;
import com.lanrilia.qrcode.R;
import com.lanrilia.qrcode.bean.HistoryBean;
import com.lanrilia.qrcode.utils.StatusBarUtil;
import com.zhy.base.fileprovider.FileProvider7;

import gdut.bsx.share2.Share2;

import java.io.File;

public class VisitGenaResultActivity extends BaseActivity {

    HistoryBean historyBean;


    @Override
    public void initPresenter() {
        historyBean = (HistoryBean) getIntent().getSerializableExtra("visithistorybean");
        // decodeFile yields null for a path it cannot decode, which leaves the image view empty.
        Bitmap bitmap = BitmapFactory.decodeFile(historyBean.getAddress());
        ((ImageView) this.findViewById(R.id.visit_qrcode)).setImageBitmap(bitmap);
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        TextView textView = this.findViewById(R.id.visit_qr_type_text);
        ImageView imageView = this.findViewById(R.id.visit_qr_type_image);
        // Matches the stored category label exactly; each of the eight known labels picks a title
        // and a mipmap icon, and any other label leaves both views as the layout sets them.
        switch (historyBean.getCatagory()) {
            case "文本":
                textView.setText("文本二维码");
                imageView.setImageResource(R.mipmap.s99);
                break;
            case "网址":
                textView.setText("网址二维码");
                imageView.setImageResource(R.mipmap.s01);
                break;
            case "公众号":
                textView.setText("公众号二维码");
                imageView.setImageResource(R.mipmap.s02);
                break;
            case "名片":
                textView.setText("名片二维码");
                imageView.setImageResource(R.mipmap.s00);
                break;
            case "图片":
                textView.setText("图片二维码");
                imageView.setImageResource(R.mipmap.s07);
                break;
            case "录音":
                textView.setText("音频二维码");
                imageView.setImageResource(R.mipmap.s04);
                break;
            case "视频":
                textView.setText("视频二维码");
                imageView.setImageResource(R.mipmap.s06);
                break;
            case "文件":
                textView.setText("文件二维码");
                imageView.setImageResource(R.mipmap.s03);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_visitgenaresult;
    }

    /**
     * Takes a View so it can serve as a click handler, and behaves like the system back key.
     */
    public void gena_back(View view) {
        this.onBackPressed();
    }


    public void share(View view) {
        // Shares the same file the image was decoded from, as a Uri built by FileProvider7, with
        // the content type set to any image.
        Uri uri = FileProvider7.getUriForFile(this, new File(historyBean.getAddress()));
        Share2 share2 = new Share2.Builder(this)
                .setContentType("image/*")
                .setShareFileUri(uri)
                .build();
        share2.shareBySystem();
    }
}
