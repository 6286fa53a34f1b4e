package com.lanrilia.qrcode.ui;

import static android.Manifest.permission.CAMERA;
import static com.lanrilia.qrcode.TestApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.lanrilia.qrcode.R;
import com.lanrilia.qrcode.ui.main.activity.MainActivity;
import com.lanrilia.qrcode.ui.main.activity.ScanResultActivity;
import com.lanrilia.qrcode.ui.main.activity.SplashActivity;
import com.lanrilia.qrcode.ui.main.fragment.HomeFragment;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ServicesJobsTest {

    @Before
    public void setUp() {
        server();
    }

    @After
    public void tearDown() {
        control("0");
        System.clearProperty(CaptureActivity.FRAME_PROPERTY);
    }

    private static void control(String ads) {
        server().data().getJSONObject("control").getJSONObject("official").put("advertisingSwitch", ads);
    }

    private static View withText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    private static void assertSplashAdThenMain(SplashActivity splash) throws Exception {
        FrameLayout container = splash.findViewById(R.id.splash_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(follow(splash) instanceof MainActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashAdShowsAfterConsentAndOnLaterStartsThenMain() throws Exception {
        control("1");
        SplashActivity splash = start(SplashActivity.class);
        waitFor(() -> SPUtils.getSharedBooleanData(app(), "advertisingSwitch"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.first_enter_agree));
        assertSplashAdThenMain(splash);

        // paySwitch (server: "0") shows when the later start's control request has stored the switches
        SPUtils.setSharedBooleanData(app(), "paySwitch", true);
        while (shadowOf(splash).getNextStartedActivity() != null) ; // MainActivity's own starts
        SplashActivity later = start(SplashActivity.class);
        waitFor(() -> !SPUtils.getSharedBooleanData(app(), "paySwitch"));
        assertSplashAdThenMain(later);
    }

    @Test
    public void fullScreenAdShownOnceByMain() throws Exception {
        SPUtils.setSharedBooleanData(app(), "advertisingSwitch", true);
        MainActivity main = home();
        assertEquals("com.bytedance.sdk.openadsdk.AdScreenActivity", follow(main).getClass().getName());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private static MainActivity home() {
        consented();
        MainActivity main = start(MainActivity.class);
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(HomeFragment.TAG) != null);
        return main;
    }

    /** Puts a camera frame holding text as a QR code (or nothing, for null) where CaptureActivity reads it. */
    private static void frame(String text) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        if (text != null) {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300,
                    Map.of(com.google.zxing.EncodeHintType.CHARACTER_SET, "UTF-8"));
            for (int y = 0; y < 300; y++) for (int x = 0; x < 300; x++) if (m.get(x, y)) bitmap.setPixel(x, y, Color.BLACK);
        }
        File file = File.createTempFile("frame", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty(CaptureActivity.FRAME_PROPERTY, file.getPath());
    }

    /** Taps 扫一扫 and hands the scanner's result back to MainActivity; gives the scanner's intent. */
    private static Intent scan(MainActivity main) {
        click(withText(main, "扫一扫"));
        Intent request = shadowOf(main).getNextStartedActivity();
        Activity capture = Robolectric.buildActivity(CaptureActivity.class, request).setup().get();
        shadowOf(main).receiveResult(request, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        return request;
    }

    @Test
    public void scanShowsQrTextCopiesItAndGoesBack() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        MainActivity main = home();
        frame("扫码结果 https://example.com/a?b=1");
        ZxingConfig config = (ZxingConfig) scan(main).getSerializableExtra("zxingConfig");
        assertFalse(config.isDecodeBarCode());

        Activity result = follow(main);
        assertTrue(result instanceof ScanResultActivity);
        assertEquals("扫码结果 https://example.com/a?b=1", ((EditText) result.findViewById(R.id.scanresult)).getText().toString());
        click(withText(result, "复制"));
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("扫码结果 https://example.com/a?b=1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("内容已复制到粘贴板", lastToast());
        click(withText(result, "返回"));
        assertTrue(result.isFinishing());
    }

    @Test
    public void frameWithoutCodeOpensNoResult() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        MainActivity main = home();
        frame(null);
        scan(main);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void scanWithoutCameraPermissionIsRefusedThroughGrantor() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(CAMERA);
        MainActivity main = home();
        click(withText(main, "扫一扫"));
        Activity grantor = follow(main);
        ShadowActivity.PermissionsRequest asked = shadowOf(grantor).getLastRequestedPermission();
        assertArrayEquals(new String[]{CAMERA}, asked.requestedPermissions);
        grantor.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        click(ShadowDialog.getLatestDialog().findViewById(android.R.id.button2)); // grantor's tip: 取消
        assertEquals("无相机权限，无法启动扫码", lastToast());
        assertTrue(grantor.isFinishing());
    }

    @Test
    public void consentStartsAnalyticsOnce() {
        start(SplashActivity.class);
        assertTrue(ShadowLog.getLogsForTag("UMConfigure").isEmpty());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.first_enter_agree));
        assertEquals(1, ShadowLog.getLogsForTag("UMConfigure").size());
        start(SplashActivity.class);
        assertEquals(1, ShadowLog.getLogsForTag("UMConfigure").size());
    }
}
