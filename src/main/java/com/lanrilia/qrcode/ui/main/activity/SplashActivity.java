/*
 * Launch screen that starts a background fetch of the pay and advertising switches, then decides
 * where to go based on stored privacy consent. With consent already stored, it shows the update
 * dialog when started with an "update" extra. Otherwise it requests a splash ad if the stored ad
 * switch is on, or opens MainActivity after 500 ms. A first-time user sees a consent dialog;
 * agreeing records consent and starts analytics, then either loads the ad or opens MainActivity.
 * Ad errors, timeouts, skips and the end of the ad's display time all lead to goToMainActivity,
 * which starts MainActivity and finishes this screen.
 */
package com.lanrilia.qrcode.ui.main.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListenerAdapter;
import com.azhon.appupdate.manager.DownloadManager;
import com.blankj.utilcode.util.AppUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.lanrilia.qrcode.R;
import com.lanrilia.qrcode.api.Api;
import com.lanrilia.qrcode.bean.DataBean;
import com.lanrilia.qrcode.global.TTAdManagerHolder;
import com.lanrilia.qrcode.utils.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.BufferedInputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class SplashActivity extends AppCompatActivity {
    @BindView(R.id.tv_activity_splash_app_name)
    TextView tvName;
    @BindView(R.id.tv_activity_splash_app_center_name)
    TextView tvCenterName;

    private Unbinder bind;
    private static final String TAG = "SplashActivity";
    private boolean mForceGoMain;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The network call runs on its own thread so it does not block the UI. The rest of
        // onCreate continues at once, without waiting for the result.
        new Thread(() -> {
                HttpURLConnection urlConnection = null;
                try {
                    ApplicationInfo appInfo = getPackageManager()
                            .getApplicationInfo(getPackageName(),
                                    PackageManager.GET_META_DATA);
                    // The channel comes from the manifest meta-data. If there is no meta-data
                    // bundle, the resulting exception is caught below and no request is made.
                    String channel = appInfo.metaData.getString("UMENG_CHANNEL");
                    if (channel!=null){
                        // The channel and the app version code go in the query string, so the POST
                        // itself has no body. The connect timeout is 3000 ms.
                        URL url = new URL(Api.getHost() + "app/resources/getAppControlInfo?appCode=qr_code&channelAbbreviation="+channel+"&appVersionCode="+AppUtils.getAppVersionCode());
                        urlConnection= (HttpURLConnection) url.openConnection();
                        urlConnection.setRequestMethod("POST");
                        urlConnection.setConnectTimeout(3000);
                        urlConnection.connect();
                        if(urlConnection.getResponseCode()==HttpURLConnection.HTTP_OK){
                            StringBuilder res=new StringBuilder();
                            BufferedInputStream s=new BufferedInputStream(urlConnection.getInputStream());
                            InputStreamReader inputStreamReader =new InputStreamReader(s, StandardCharsets.UTF_8);
                            int n;
                            // Reads the body one UTF-8 decoded char at a time until end of stream.
                            while ((n=inputStreamReader.read())!=-1) {
                                res.append((char) n);
                            }
                            s.close();
                            // Parses the value that JsonUtils.getValue extracts for "data". Each
                            // switch is stored as true only when its value prints as "1"; any
                            // other value stores false. A missing key throws inside this try block
                            // and is caught.
                            JSONObject dataDTO = JSON.parseObject(JsonUtils.getValue(res.toString(), "data"));
                            SPUtils.setSharedBooleanData(getApplicationContext(),"paySwitch",dataDTO.get("paySwitch").toString().equals("1"));
                            SPUtils.setSharedBooleanData(getApplicationContext(),"advertisingSwitch",dataDTO.get("advertisingSwitch").toString().equals("1"));
                            System.out.println("控制开关获取成功");
                        }
                    }
                } catch (Exception e) {
                    // The switches keep their stored values and the start below goes on as usual.
                    e.printStackTrace();
                } finally {
                    // Runs on success and on failure, so the connection is always released.
                    if (urlConnection != null) urlConnection.disconnect();
                }
            }).start();
                /*设置全屏*/
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
                /*去除windowBackground,减少绘制*/
        getWindow().setBackgroundDrawable(null);
        // The layout must be set before ButterKnife.bind, because binding looks up the annotated
        // views in it.
        setContentView(R.layout.activity_splash);
        bind = ButterKnife.bind(this);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        // getAppName returns null if the label lookup fails. String concatenation then shows the
        // text "null" after the prefix.
        tvName.setText("Copyright © 2021 "+getAppName(this));
        tvCenterName.setText(getAppName(this));

        // hasAgreedPrivacy also assigns firstUsePreferences, which saveFirstEnterApp later writes
        // to. That is why this check has to run first.
        if (!hasAgreedPrivacy()) {
            //用户隐私
            startDialog();
        }else {
            TTAdManagerHolder.init(getApplicationContext());
            // 获得Intent对象
            Intent intent =getIntent();
            // The "update" extra decides the path: without it, the user goes to the ad or to the
            // main screen; with it, the user sees the update dialog.
            if (!intent.hasExtra("update")) {
                //用户隐私已经同意
                boolean advertisingSwitch = SPUtils.getSharedBooleanData(this, "advertisingSwitch");
                if (advertisingSwitch) {
                    // 发起请求开屏广告
                    loadSplashAd();
                } else {
                    // After 500 ms it opens MainActivity and then finishes this screen, because
                    // jumpPage only starts the activity.
                    new Handler().postDelayed(() -> {
                        jumpPage();
                        finish();
                    }, 500);
                }
            } else {
                //检查是否已经给了权限
                boolean hasPermission = (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED);
                // Permission request code 1. update() is called right after, so the dialog appears
                // without waiting for the user's answer.
                if (!hasPermission) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            1);  //1是requestCode
                }
                // updateData must be set before update(), which reads it straight away.
                updateData = (DataBean) intent.getSerializableExtra("update");
                update();
            }
        }
    }

    DataBean updateData;
    /**
     * Shows a non-cancelable update dialog with the version name and release notes. On tap it
     * starts an APK download through DownloadManager, with progress shown in proBar. The download
     * listener uses proBar, which is assigned below before any tap can start a download.
     */
    private void update() {
        UpdateConfiguration configuration = new UpdateConfiguration()
                .setShowBgdToast(false)
                .setOnDownloadListener(new OnDownloadListenerAdapter(){
                    @Override
                    public void downloading(final int max, final int progress) {
                        proBar.setMax(max);
                        proBar.setProgress(progress);
                    }
                });
        String content = updateData.getAppDescription().trim();
        // Each replace puts a line break before a list number. For example, "fixes1.crash2.lag"
        // becomes "fixes\n1.crash\n2.lag". The pattern for 1 does not match inside "10.", because
        // a 0 sits between the 1 and the dot.
        content = content.replaceAll("1\\.", "\n1.");
        content = content.replaceAll("2\\.", "\n2.");
        content = content.replaceAll("3\\.", "\n3.");
        content = content.replaceAll("4\\.", "\n4.");
        content = content.replaceAll("5\\.", "\n5.");
        content = content.replaceAll("6\\.", "\n6.");
        content = content.replaceAll("7\\.", "\n7.");
        content = content.replaceAll("8\\.", "\n8.");
        content = content.replaceAll("9\\.", "\n9.");
        content = content.replaceAll("10\\.", "\n10.");
        Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(R.layout.dialog_update);
        // The dialog cannot be closed with the back key or by tapping outside it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        TextView tvContent = dialog.findViewById(R.id.update_content);
        agree = dialog.findViewById(R.id.update_agree);
        proBar = dialog.findViewById(R.id.proBar);
        TextView tvVersion = dialog.findViewById(R.id.update_version);

        tvVersion.setText("Version "+updateData.getAppVersionName());
        tvContent.setText(content);
        DownloadManager manager = DownloadManager.getInstance(this);
        // The download only starts while flag is true. The button text changes and the progress
        // bar appears just before the request is made.
        agree.setOnClickListener(v->{
            if (flag){
                agree.setText("下载中");
                proBar.setVisibility(View.VISIBLE);
                    // The APK name is the part of the URL from its last "/" on. For example,
                    // ".../files/qr.apk" gives "/qr.apk". The same URL is used as the download
                    // source.
                    manager.setApkName(updateData.getAppDownloadUrl().substring(updateData.getAppDownloadUrl().lastIndexOf("/")))
                            .setApkUrl(updateData.getAppDownloadUrl())
                            .setSmallIcon(R.mipmap.qr)
                            .setConfiguration(configuration)
                            .download();

            }

        });
    }

    /**
     * The download button and progress bar are assigned in update() and used by its click and
     * progress callbacks.
     */
    TextView agree;
    private ProgressBar proBar;
    boolean flag = true;
    /**
     * Looks up the app label through its string resource id, so the label comes back in the
     * current locale. Any exception, such as a resource id of 0 when the label is not a resource,
     * returns null.
     */
    public static synchronized String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            int labelRid = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRid);
        } catch (Exception e) {
            return null;
        }
    }
    /**
     * 跳转到主界面
     */
    private void jumpPage() {
        Intent intent = new Intent(this,MainActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Clears the ButterKnife bindings before the activity is destroyed. bind is always set,
        // because onCreate assigns it on every path.
        bind.unbind();
        super.onDestroy();
    }

    /**
     * Shows the first-launch consent dialog with tappable agreement titles. Cancel opens a
     * confirmation with a second chance to agree; agreeing there does the same as the agree
     * button.
     */
    private void startDialog() {
        Dialog dialog = new Dialog(this,R.style.dialog);
        dialog.setContentView(R.layout.dialog_first_enter);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        TextView tvContent = dialog.findViewById(R.id.first_enter_content);
        TextView tvCancel = dialog.findViewById(R.id.first_enter_cancel);
        TextView tvAgree = dialog.findViewById(R.id.first_enter_agree);

        String str_prefix = "亲，" + "感谢您对" + this.getString(R.string.app_name) + "一直以来的信任\n\n"
                + "您在使用我们产品或服务前，请认真阅读并充分理解相关用户条款、平台规则及隐私政策。" +
                "当您点击同意相关条款，并开始使用产品或服务，即表示您已经理解并同意该条款，该条款将构成对您具有法律约束力的文件。" + "\n\n"
                +"用户隐私政策主要包含以下内容：" + "\n\n"
                + "1.个人信息（包括设备MAC地址、唯一设备识别码、IP地址等）的收集使用规则及设备权限的调用情况。"+ "\n"
                + "2.您确认当前页面并不会直接开启相关权限，我们会就具体权限开启另行征得您的同意。"+ "\n\n"
                + "《用户协议》"+ "\n"
                + "《隐私政策》";
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(str_prefix);
        // The privacy policy link opens PrivateFileWebActivity.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(SplashActivity.this, PrivateFileWebActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                try {
                    // super applies the default link colour and underline; the lines after it
                    // override these with a resource colour, bold text and no underline.
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.first_enter));
                    ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    ds.setUnderlineText(false);
                } catch (Exception e) {

                }
            }
        };
        // The text ends with "《用户协议》\n《隐私政策》", two 6-character titles joined by a newline. With L
        // as the text length, [L-6, L) covers the last title.
        stringBuilder.setSpan(clickableSpan, str_prefix.length() - 6, str_prefix.length(), 0);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(SplashActivity.this, UserFileWebActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                try {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.first_enter));
                    ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    ds.setUnderlineText(false);
                } catch (Exception e) {

                }
            }
        };
        // [L-13, L-7) covers the first title, and the newline at L-7 is left out. The values are
        // tied to the exact ending of str_prefix, so changing that text means changing these
        // offsets too.
        stringBuilder.setSpan(clickableSpan1, str_prefix.length() - 13, str_prefix.length() - 7, 0);
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                try {
                    super.updateDrawState(ds);
                    ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    ds.setColor(getResources().getColor(R.color.black));
                    ds.setUnderlineText(false);
                } catch (Exception e) {

                }
            }

            @Override
            public void onClick(@NonNull View view) {

            }
        };
        // Covers the 14 characters just before the first full-width colon, which is the list
        // heading. That heading is drawn bold and black, and its click handler does nothing.
        stringBuilder.setSpan(clickableSpan2, str_prefix.indexOf("：")-14, str_prefix.indexOf("："), 0);
        // Without a LinkMovementMethod, the clickable spans would not receive taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(stringBuilder, TextView.BufferType.SPANNABLE);

        // Declining asks the user again. The positive button repeats the agree path, and the
        // negative button ends the process with System.exit.
        tvCancel.setOnClickListener(b -> {
            AlertDialog dialog2 = new AlertDialog.Builder(this)
                    .setMessage("如若不同意您将无法使用我们的产品和服务！")
                    .setPositiveButton("同意并继续", (dialogInterface, which) -> {
                        dialog.cancel();
                        saveFirstEnterApp();
                        boolean advertisingSwitch = SPUtils.getSharedBooleanData(this, "advertisingSwitch");
                        if (advertisingSwitch) {
                            // 发起请求开屏广告
                            TTAdManagerHolder.init(getApplicationContext());
                            loadSplashAd();
                        } else {
                            goToMainActivity();
                        }
                    })
                    .setNegativeButton("不同意", (dialogInterface, which) -> {
                        System.exit(0);
                    })
                    .create();
            dialog2.show();
        });
        // Closes the dialog and records consent before reading the ad switch. The ad manager is
        // initialized only on the ad path.
        tvAgree.setOnClickListener(a -> {
            dialog.cancel();
            saveFirstEnterApp();
            boolean advertisingSwitch = SPUtils.getSharedBooleanData(this, "advertisingSwitch");
            if (advertisingSwitch) {
            // 发起请求开屏广告
                TTAdManagerHolder.init(getApplicationContext());
                loadSplashAd();
            } else {
                goToMainActivity();
            }
        });
    }

    /**
     * Analytics is initialized only here, after consent. Storing true under isFirstUse is what
     * hasAgreedPrivacy later reads as consent given, so the dialog is skipped on the next launch.
     */
    private void saveFirstEnterApp() {
        UMConfigure.init(this,UMConfigure.DEVICE_TYPE_PHONE,"");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        // firstUsePreferences is non-null here only because hasAgreedPrivacy ran in onCreate
        // before the dialog was shown.
        SharedPreferences.Editor edit = firstUsePreferences.edit();
        edit.putBoolean("isFirstUse", true);
        edit.apply();

        SPUtils.setSharedBooleanData(getApplicationContext(),"personal_switch",true);
    }

    private SharedPreferences firstUsePreferences;

    /**
     * Returns false until saveFirstEnterApp has stored true. It also caches the preferences object
     * in firstUsePreferences.
     */
    private Boolean hasAgreedPrivacy() {
        firstUsePreferences = getSharedPreferences("isFirstUse", Context.MODE_PRIVATE);
        return firstUsePreferences.getBoolean("isFirstUse", false);
    }

    /**
     * Wait time in milliseconds passed with the splash ad request.
     */
    private static final int AD_TIME_OUT = 3500;
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    /**
     * Asks the ad SDK for any permissions it needs, then requests a splash ad for mCodeId with a
     * 1080x1920 image size. The result arrives through callbacks that show the ad in
     * mSplashContainer or move on to MainActivity.
     */
    private void loadSplashAd() {
        //step2:动态申请权限
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);

        //step3:创建TTAdNative对象
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mCodeId)
                .setImageAcceptedSize(1080, 1920)
                .build();
        //step4:请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, String.valueOf(message));
                goToMainActivity();
            }

            @MainThread
            @Override
            public void onTimeout() {
                goToMainActivity();
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d(TAG, "开屏广告请求成功");
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                //把SplashView 添加到ViewGroup中
                if (view != null && mSplashContainer != null && !SplashActivity.this.isFinishing()) {
                    mSplashContainer.setVisibility(View.VISIBLE);
                    // Clearing the container first means it only ever holds this one ad view.
                    mSplashContainer.removeAllViews();
                    mSplashContainer.addView(view);
                } else {
                    goToMainActivity();
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d(TAG, "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d(TAG, "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d(TAG, "onAdSkip");
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d(TAG, "onAdTimeOver");
                        goToMainActivity();
                    }
                });
            }
        }, AD_TIME_OUT);

    }

    private final String mCodeId = "YOUR_SPLASH_CODE_ID";
    private final boolean mIsHalfSize = false;
    /**
     * Finishing after startActivity removes the splash screen from the back stack. Clearing the
     * container first drops the ad view.
     */
    private void goToMainActivity() {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        this.finish();
    }
}
