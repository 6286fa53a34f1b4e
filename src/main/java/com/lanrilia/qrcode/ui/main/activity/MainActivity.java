/*
 * Runs the app's main screen: a bottom bar of four tabs that swap fragments in one container, plus
 * click handlers that open the scanner, the generator screens and the info pages. During setup,
 * initView reports install details to the presenter when the manifest carries a channel value. It
 * may also show a full-screen video ad, and it asks the presenter for update info.
 * returnAppUpdateInfo then either sends the user to SplashActivity with the update data or shows
 * the home fragment, so at start-up the first tab appears through that callback rather than
 * through initView. The tab handlers share old/old_img to reset the previously selected tab, and
 * changeFunctionFragment keeps mCurrentFragment as the one fragment left visible.
 */
package com.lanrilia.qrcode.ui.main.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.lanrilia.qrcode.R;
import com.lanrilia.qrcode.bean.BaseBean;
import com.lanrilia.qrcode.bean.BaseDataBean;
import com.lanrilia.qrcode.bean.DataBean;
import com.lanrilia.qrcode.global.MyApplication;
import com.lanrilia.qrcode.global.TTAdManagerHolder;
import com.lanrilia.qrcode.ui.main.contract.HomeContract;
import com.lanrilia.qrcode.ui.main.fragment.FormworkFragment;
import com.lanrilia.qrcode.ui.main.fragment.HistoryFragment;
import com.lanrilia.qrcode.ui.main.fragment.HomeFragment;
import com.lanrilia.qrcode.ui.main.fragment.MineFragment;
import com.lanrilia.qrcode.ui.main.model.HomeModel;
import com.lanrilia.qrcode.ui.main.presenter.HomePresenter;
import com.lanrilia.qrcode.utils.DeviceIdUtil;
import com.lanrilia.qrcode.utils.PreferenceUtils;
import com.lanrilia.qrcode.utils.StatusBarUtil;
import com.lanrilia.qrcode.utils.VersionUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.HashMap;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * Acts as the View side of HomeContract; of the three callbacks the presenter can make here, only
 * returnAppUpdateInfo does any work.
 */
public class MainActivity extends BaseActivity<HomePresenter, HomeModel> implements HomeContract.View {

    @BindView(R.id.iv_main_menu_one)
    ImageView ivHome;
    @BindView(R.id.iv_main_menu_three)
    ImageView ivMine;
    @BindView(R.id.iv_main_menu_data)
    ImageView ivData;
    @BindView(R.id.iv_main_menu_second)
    ImageView ivSecond;
    @BindView(R.id.tv_main_menu_one)
    TextView tvHome;
    @BindView(R.id.tv_main_menu_three)
    TextView tvMine;
    @BindView(R.id.tv_main_menu_data)
    TextView tvData;
    @BindView(R.id.tv_main_menu_second)
    TextView tvSecond;
    /**
     * Text and icon of the currently selected tab; every tab handler greys and resets these before
     * pointing them at its own views, so initView must set them before the first tab click.
     */
    ImageView old_img;
    TextView old;
    /**
     * The fragment now visible in fl_root; changeFunctionFragment hides it before showing another
     * and then replaces it, and it stays null until the first switch.
     */
    private Fragment mCurrentFragment;


    private Dialog dialogPrivate, dialogNoPrivate;
    /**
     * Holds a delivered ad only between its load callback and the show call; each callback clears
     * it right after showing.
     */
    TTFullScreenVideoAd ad;

    @BindView(R.id.rl_main_menu_one)
    RelativeLayout rlOne;
    @BindView(R.id.rl_main_menu_second)
    RelativeLayout rlSecond;
    @BindView(R.id.rl_main_menu_three)
    RelativeLayout rlThree;
    @BindView(R.id.rl_main_menu_data)
    RelativeLayout rlData;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts crash reporting on the application context once the base setup in super.onCreate
        // has run.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
    }

    @Override
    public void initPresenter() {
        // Wires this view and the model into the presenter, which sends the requests made from
        // initView and checkUpdate and answers through this class's callbacks.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Install details are reported only when the manifest metadata holds a UMENG_CHANNEL
        // string; any exception while reading it, including a missing metaData bundle, is
        // swallowed so the tab setup, ad and update check below still run.
        try {
            ApplicationInfo appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            if (appInfo == null) return;
            String channelName = appInfo.metaData.getString("UMENG_CHANNEL");
            if (channelName != null) {
                HashMap<String, Object> requestMap = new HashMap<>();
                requestMap.put("appCode", "qr_code");
                requestMap.put("channelAbbreviation", channelName);
                requestMap.put("advertisingAbbreviation", "chuanshanjia");
                requestMap.put("appVersionCode", AppUtils.getAppVersionCode());
                requestMap.put("versionName", AppUtils.getAppVersionName());
                requestMap.put("deviceUniqueCode", DeviceIdUtil.getDeviceId(this));
                // The phone number key is added only when a non-empty value was saved under
                // phoneNumber; otherwise the map goes out without it.
                if (!PreferenceUtils.getString(MyApplication.context, "phoneNumber", "").equals("")){
                    requestMap.put("phonenumber",PreferenceUtils.getString(MyApplication.context, "phoneNumber", ""));
                }
                mPresenter.putApplicationInfo(requestMap);
            }
        } catch (Exception e) {

        }
        // Marks the home tab as the current selection, so the first tab click has a previous text
        // and icon to reset.
        old = tvHome;
        old_img = ivHome;

        // 判断是否开启广告
        if (SPUtils.getSharedBooleanData(this, "advertisingSwitch")) {
            // Shown only when the advertisingSwitch preference is true; a missing preference is
            // read through SPUtils, whose default decides.
            loadAD();
        }
        // Runs on every start whether or not an ad was requested; the answer comes back
        // asynchronously in returnAppUpdateInfo.
        checkUpdate();
    }

    /**
     * Requests one full-screen video ad and shows it from the callback that delivers it, with no
     * separate show step elsewhere in this class.
     */
    private void loadAD() {
        // Called before the SDK's ad manager is used; its return value is not needed here.
        TTAdManagerHolder.get();
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        // 创建广告请求参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID")
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(1)
                .build();

        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String error) {
                // A failed load is only reported as a short toast carrying the SDK's message;
                // nothing retries.
                ToastUtils.showShort(error);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                // The load callback and the cached callback below each show the ad they receive at
                // once and then clear the field.
                ad = ttFullScreenVideoAd;
                if (ad != null) {
                    ad.showFullScreenVideoAd(MainActivity.this, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                    ad = null;
                }
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                ad = ttFullScreenVideoAd;
                if (ad != null) {
                    ad.showFullScreenVideoAd(MainActivity.this, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                    ad = null;
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        ToastUitl.showShort(msg);
    }


    /**
     * Returns a tab icon to its unselected image by comparing its drawable's constant state with
     * each selected image (home, menu, stat, button) and swapping in the paired s39 to s42 image;
     * an icon that matches none of them is left as is.
     */
    private void setIcon(ImageView imageView) {
        Resources resources = getResources();
        if (Objects.equals(imageView.getDrawable().getConstantState(), resources.getDrawable(R.mipmap.home).getConstantState())) {
            imageView.setImageResource(R.mipmap.s39);
        }
        if (Objects.equals(imageView.getDrawable().getConstantState(), resources.getDrawable(R.mipmap.menu).getConstantState())) {
            imageView.setImageResource(R.mipmap.s40);
        }
        if (Objects.equals(imageView.getDrawable().getConstantState(), resources.getDrawable(R.mipmap.stat).getConstantState())) {
            imageView.setImageResource(R.mipmap.s41);
        }
        if (Objects.equals(imageView.getDrawable().getConstantState(), resources.getDrawable(R.mipmap.button).getConstantState())) {
            imageView.setImageResource(R.mipmap.s42);
        }
    }

    /**
     * Order matters: the old tab is reset through old/old_img before these fields move to the home
     * tab, so tapping the tab that is already selected resets its views and then highlights them
     * again.
     */
    @OnClick(R.id.rl_main_menu_one)
    public void changeHomeIcon() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        changeFunctionFragment(HomeFragment.TAG, R.id.fl_root);
        old.setTextColor(getResources().getColor(R.color.gray_deep));
        tvHome.setTextColor(getResources().getColor(R.color.main_color));
        setIcon(old_img);
        ivHome.setImageResource(R.mipmap.home);
        old = tvHome;
        old_img = ivHome;
    }

    /**
     * Same steps as the home tab, for the second tab's views and FormworkFragment.
     */
    @OnClick(R.id.rl_main_menu_second)
    public void changeSecondIcon() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        changeFunctionFragment(FormworkFragment.TAG, R.id.fl_root);
        old.setTextColor(getResources().getColor(R.color.gray_deep));
        tvSecond.setTextColor(getResources().getColor(R.color.main_color));
        setIcon(old_img);
        ivSecond.setImageResource(R.mipmap.menu);
        old = tvSecond;
        old_img = ivSecond;
    }

    /**
     * Same steps as the home tab, for the data tab's views and HistoryFragment.
     */
    @OnClick(R.id.rl_main_menu_data)
    public void changeDataIcon() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        changeFunctionFragment(HistoryFragment.TAG, R.id.fl_root);
        old.setTextColor(getResources().getColor(R.color.gray_deep));
        tvData.setTextColor(getResources().getColor(R.color.main_color));
        setIcon(old_img);
        ivData.setImageResource(R.mipmap.stat);
        old = tvData;
        old_img = ivData;
    }

    @OnClick(R.id.rl_main_menu_three)
    public void changeMineIcon() {
        // Unlike the other three tabs, this one makes the status bar translucent instead of
        // setting it to white.
        StatusBarUtil.setTranslucentStatus(this);
        changeFunctionFragment(MineFragment.TAG, R.id.fl_root);
        old.setTextColor(getResources().getColor(R.color.gray_deep));
        tvMine.setTextColor(getResources().getColor(R.color.main_color));
        setIcon(old_img);
        ivMine.setImageResource(R.mipmap.button);
        old = tvMine;
        old_img = ivMine;
    }

    @Override
    public void returnApplicationInfo(BaseBean applicationInfo) {

    }

    /**
     * 切换Fragment
     *
     * @param tag
     * @param fragmentContainView：fragment的容器
     */
    public void changeFunctionFragment(String tag, int fragmentContainView) {
        // Does nothing once the activity is finishing, so no transaction is started on a closing
        // activity.
        if (isFinishing()) return;
        // Looks up by tag first, so each tab's fragment is created once and then reused on later
        // switches.
        Fragment toFragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (toFragment == null) {//如果该Fragment不存在
            Fragment temp = this.getFragmentByTag(tag);
            if (temp == null)
                throw new NullPointerException("you should create a new Fragment by Tag " + tag);
            FragmentTransaction trasation = getSupportFragmentManager().beginTransaction();
            // The tag given to add() is what findFragmentByTag matches on later switches.
            trasation.add(fragmentContainView, temp, tag);//第二个参数：容器id
            if (mCurrentFragment != null) trasation.hide(mCurrentFragment);
            // commitAllowingStateLoss lets the switch go through even after state has been saved,
            // at the cost of that change being lost if the state is restored.
            trasation.commitAllowingStateLoss();
            //保存当前的fragment变量
            mCurrentFragment = temp;
        } else {//如果被实例化过了
            // Tapping the tab that is already showing leaves the fragments untouched.
            if (mCurrentFragment == toFragment) return;
            // A fragment found by tag but not currently added is added again and the current one
            // hidden.
            if (!toFragment.isAdded()) {//如果还未被添加过
                FragmentTransaction trasation = getSupportFragmentManager().beginTransaction();
                if (mCurrentFragment != null) trasation.hide(mCurrentFragment);
                trasation.add(fragmentContainView, toFragment, tag);
                trasation.commitAllowingStateLoss();
                //保存当前的fragment变量
                mCurrentFragment = toFragment;
            } else {//添加过
                FragmentTransaction trasation = getSupportFragmentManager().beginTransaction();
                if (mCurrentFragment != null) trasation.hide(mCurrentFragment);
                // Hides the current fragment and makes the target visible in a single transaction.
                trasation.hide(toFragment).show(toFragment).commitAllowingStateLoss();
                //保存当前的fragment变量
                mCurrentFragment = toFragment;
            }
        }
    }

    /**
     * Maps a tab tag to a new fragment instance; any unknown tag gets a MineFragment, so every tag
     * yields a fragment.
     */
    private Fragment getFragmentByTag(String tag) {
        if (HomeFragment.TAG.equals(tag)) {
            return new HomeFragment();
        } else if (FormworkFragment.TAG.equals(tag)) {
            return new FormworkFragment();
        } else if (MineFragment.TAG.equals(tag)) {
            return new MineFragment();
        } else if (HistoryFragment.TAG.equals(tag)) {
            return new HistoryFragment();
        } else {
            return new MineFragment();
        }
    }

    @Override
    public void returnQuestionInfo(BaseDataBean info) {

    }


    /**
     * 拦截返回键
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the whole task to the background instead of finishing this activity, so the
        // app is as it was when reopened; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void checkUpdate() {
        // Asks for update info by app code and channel; the channel may be null or the text "null"
        // when the metadata is missing.
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("appCode", "qr_code");
        paramsMap.put("channelAbbreviation", getChannelName());
        mPresenter.getAppUpdateInfo(paramsMap);
    }

    /**
     * 获取渠道名（umeng）
     */
    public String getChannelName() {
        // Stays null only when the package manager or metadata bundle is absent or the lookup
        // throws.
        String channelName = null;
        try {
            PackageManager packageManager = getApplicationContext().getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        // String.valueOf accepts non-string metadata values and turns a missing
                        // UMENG_CHANNEL key into the text "null" rather than null.
                        channelName = String.valueOf(applicationInfo.metaData.get("UMENG_CHANNEL"));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channelName;
    }

    // 返回APP更新信息
    @Override
    public void returnAppUpdateInfo(BaseDataBean info) throws PackageManager.NameNotFoundException {
        // Compares the server's version name with the installed one; only when compareVersion
        // returns neither 0 nor -1 and the download URL is non-empty does it open SplashActivity
        // with the DataBean under "update", otherwise it shows the home tab.
        DataBean appInfoDTO = info.getData();
        PackageManager manager = getPackageManager();
        String oldVersion = manager.getPackageInfo(getPackageName(), 0).versionName;
        String appDownloadUrl = appInfoDTO.getAppDownloadUrl();
        int compareVersion = VersionUtils.compareVersion(appInfoDTO.getAppVersionName(), oldVersion);
        if (compareVersion != 0 && compareVersion != -1 && !appDownloadUrl.equals("")) {
            ToastUitl.showShort("已有新版本，请更新");
            Intent intent = new Intent(MainActivity.this, SplashActivity.class);
            intent.putExtra("update", appInfoDTO);
            startActivity(intent);
        } else {
            changeFunctionFragment(HomeFragment.TAG, R.id.fl_root);
        }
    }


    public void startScan(View view) {
        // The scanner opens only after CAMERA is granted; a denial just shows a toast and nothing
        // else starts.
        PermissionsUtil.requestPermission(MainActivity.this, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull @NotNull String[] permissions) {
                Intent intent = new Intent(MainActivity.this, CaptureActivity.class);
                // ZxingConfig是扫码配置类
                ZxingConfig config = new ZxingConfig();
                config.setPlayBeep(true);//是否播放扫描声音
                config.setShake(true);//是否震动
                config.setDecodeBarCode(false);//是否扫描条形码
                config.setFullScreenScan(false);//是否全屏扫描，设为false则只会在扫描框中扫描


                intent.putExtra("zxingConfig", config);
                // Request code 0 is the value onActivityResult checks to recognise the scanner's
                // answer.
                MainActivity.this.startActivityForResult(intent, 0);
            }

            @Override
            public void permissionDenied(@NonNull @NotNull String[] permissions) {
                ToastUtils.showShort("无相机权限，无法启动扫码");
            }
        }, Manifest.permission.CAMERA);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 0 is handled; the decoded text under
        // codedContent, null if absent, is passed on to ScanResultActivity as "result".
        if (requestCode == 0 && resultCode == RESULT_OK) {
            if (null != data) {
                String content = data.getStringExtra("codedContent");
                Intent intent = new Intent(this, ScanResultActivity.class);
                intent.putExtra("result", content);
                startActivity(intent);
            }
        }
    }

    /**
     * 生成图片
     *
     * @param view
     */
    public void gena_pic(View view) {
        // Each generator handler opens GenaratorActivity and differs only in the gena_type string
        // it passes: pic, video, rec, file, wxsub, url, card or text.
        Intent intent = new Intent(this, GenaratorActivity.class);
        intent.putExtra("gena_type", "pic");
        startActivity(intent);
    }

    /**
     * 生成视频
     *
     * @param view
     */
    public void gena_video(View view) {
        Intent intent = new Intent(this, GenaratorActivity.class);
        intent.putExtra("gena_type", "video");
        startActivity(intent);
    }


    /**
     * 生成录音
     *
     * @param view
     */
    public void gena_rec(View view) {
        Intent intent = new Intent(this, GenaratorActivity.class);
        intent.putExtra("gena_type", "rec");
        startActivity(intent);
    }


    /**
     * 生成文件
     *
     * @param view
     */
    public void gena_file(View view) {
        Intent intent = new Intent(this, GenaratorActivity.class);
        intent.putExtra("gena_type", "file");
        startActivity(intent);
    }

    /**
     * 打开生成页（wxsub类型）
     *
     * @param view
     */
    public void gena_wxsub(View view) {
        Intent intent = new Intent(this, GenaratorActivity.class);
        intent.putExtra("gena_type", "wxsub");
        startActivity(intent);
    }

    /**
     * 生成网址
     *
     * @param view
     */
    public void gena_url(View view) {

        Intent intent = new Intent(this, GenaratorActivity.class);
        intent.putExtra("gena_type", "url");
        startActivity(intent);
    }

    /**
     * 生成名片
     *
     * @param view
     */
    public void gena_card(View view) {
        Intent intent = new Intent(this, GenaratorActivity.class);
        intent.putExtra("gena_type", "card");
        startActivity(intent);
    }

    /**
     * 生成文本
     *
     * @param view
     */
    public void gena_text(View view) {
        Intent intent = new Intent(this, GenaratorActivity.class);
        intent.putExtra("gena_type", "text");
        startActivity(intent);
    }


    /**
     * 设置
     *
     * @param view
     */
    public void setting(View view) {
        // These last handlers each open a fixed screen without extras.
        startActivity(new Intent(this, SettingActivity.class));
    }

    /**
     * 联系我们
     *
     * @param view
     */
    public void contact(View view) {
        startActivity(new Intent(this, ContactActivity.class));
    }


    /**
     * 隐私协议
     *
     * @param view
     */

    public void private_web(View view) {
        startActivity(new Intent(this, PrivateFileWebActivity.class));
    }

    /**
     * 用户协议
     *
     * @param view
     */

    public void user_web(View view) {
        startActivity(new Intent(this, UserFileWebActivity.class));
    }

    /**
     * 帮助
     *
     * @param view
     */
    public void help(View view) {
        startActivity(new Intent(this, HelpActivity.class));
    }


}
