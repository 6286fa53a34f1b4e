/*
 * Shows the text of a scanned code in an editable field and lets the user copy it or go back.
 * initView reads the "result" string extra from the launching Intent into the scanresult EditText.
 * copy reads whatever is currently in that field, so edits made by the user are what go to the
 * clipboard. back behaves like the system back key.
 */
package com.lanrilia.qrcode.ui.main.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.jaydenxiao.common.base.BaseActivity;
import com.lanrilia.qrcode.R;
import com.lanrilia.qrcode.utils.StatusBarUtil;

public class ScanResultActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public void initView() {
        // Sets the status bar to the light mode on a white background before filling in the
        // content.
        StatusBarUtil.setStatusBarMode(ScanResultActivity.this, true, R.color.white);
        Intent intent = getIntent();
        EditText scanresult = this.findViewById(R.id.scanresult);
        Log.i("result",intent.getStringExtra("result"));
        // A missing "result" extra gives null, which leaves the field empty.
        scanresult.setText(intent.getStringExtra("result"));
    }

    public void copy(View v){
        ClipboardManager clipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
        EditText editText = this.findViewById(R.id.scanresult);
        CharSequence text = editText.getText();
        // The clip is plain text with the label "Label"; only the field's text is copied.
        ClipData clip = ClipData.newPlainText("Label",text);
        clipboard.setPrimaryClip(clip);
        // Long toast telling the user that the content has been copied.
        Toast.makeText(getApplicationContext(), "内容已复制到粘贴板", Toast.LENGTH_LONG).show();
    }

    public void back(View v){
        this.onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scanresult;
    }

    @Override
    public void initPresenter() {

    }
}
