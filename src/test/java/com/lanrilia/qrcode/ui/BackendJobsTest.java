/*
 * Robolectric tests that run the app's screens against the local back-end server from TestApp and
 * check both what reaches the server and what the screens show: channel switches, device reports,
 * the update dialog and download, template lists, feedback, the service QR image and error tips.
 * The server is started once and kept across tests. For that reason, tests that edit its JSON data
 * in place put the old values back in finally. waitFor runs the main looper while real background
 * threads finish the HTTP calls.
 */
package com.lanrilia.qrcode.ui;

import static com.lanrilia.qrcode.TestApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.*;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.lanrilia.qrcode.R;
import com.lanrilia.qrcode.ui.main.activity.*;
import com.lanrilia.qrcode.ui.main.fragment.HomeFragment;
import com.lanrilia.qrcode.utils.DeviceIdUtil;
import com.lanrilia.qrcode.utils.PreferenceUtils;

import java.io.File;
import java.util.*;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BackendJobsTest {

    @Before
    public void setUp() {
        // This starts the server if none is running, for example after a test stopped it; the
        // server then keeps running.
        server();
    }

    /**
     * A fragment counts as shown only when it is added and not hidden. A fragment found by its tag
     * but hidden behind another tab gives false.
     */
    private static boolean shown(MainActivity main, String tag) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
        return f != null && f.isAdded() && !f.isHidden();
    }

    /** Names in the cells of the grid once it is shown and laid out. */
    private static List<String> names(Activity activity, int grid) {
        List<String> out = new ArrayList<>();
        RecyclerView rv = activity.findViewById(grid);
        // A missing grid gives an empty list, and only laid-out child views are read, so callers
        // retry with waitFor until the cells exist.
        for (int i = 0; rv != null && i < rv.getChildCount(); i++) {
            out.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_formwork_name)).getText().toString());
        }
        return out;
    }

    @Test
    public void controlSwitchesStoredForManifestChannel() {
        JSONObject control = server().data().getJSONObject("control");
        // Both channel entries are kept so they can be restored, because later tests share the
        // server data.
        Object official = control.get("official"), other = control.get("default");
        // The two channels get opposite values, so the stored flags show which entry the app used.
        // paySwitch true with advertisingSwitch false can only come from the official entry.
        control.put("official", new JSONObject().fluentPut("paySwitch", "1").fluentPut("advertisingSwitch", "0"));
        control.put("default", new JSONObject().fluentPut("paySwitch", "0").fluentPut("advertisingSwitch", "1"));
        try {
            start(SplashActivity.class);
            waitFor(() -> SPUtils.getSharedBooleanData(app(), "paySwitch"));
            assertFalse(SPUtils.getSharedBooleanData(app(), "advertisingSwitch"));
        } finally {
            control.put("official", official);
            control.put("default", other);
        }
    }

    @Test
    public void mainReportsAppAndSavedPhone() {
        String device = DeviceIdUtil.getDeviceId(app());
        start(MainActivity.class);
        // Reports are filtered by this device's id, because the server also keeps reports from
        // other tests.
        waitFor(() -> server().reports().stream().anyMatch(r -> device.equals(r.get("deviceUniqueCode"))));
        // With a phone number stored, the second report must carry phonenumber. The first report,
        // sent before the number was stored, must hold exactly the listed keys.
        PreferenceUtils.putString(app(), "phoneNumber", "13800000000");
        start(MainActivity.class);
        waitFor(() -> server().reports().stream().filter(r -> device.equals(r.get("deviceUniqueCode"))).count() == 2);
        List<Map<String, String>> mine = server().reports().stream()
                .filter(r -> device.equals(r.get("deviceUniqueCode"))).collect(Collectors.toList());
        assertEquals(Map.of("appCode", "qr_code", "channelAbbreviation", "official", "advertisingAbbreviation", "chuanshanjia",
                "appVersionCode", "1", "versionName", "1.0.0", "deviceUniqueCode", device), mine.get(0));
        assertEquals("13800000000", mine.get(1).get("phonenumber"));
    }

    @Test
    public void newerVersionOpensUpdateDialogAndDownloads() throws Exception {
        JSONObject app = server().data().getJSONObject("app");
        // Raising the server's version above the app's 1.0.0 triggers the update path. finally
        // resets the version.
        app.put("appVersionName", "1.0.1");
        try {
            consented();
            MainActivity main = start(MainActivity.class);
            waitFor(() -> "已有新版本，请更新".equals(lastToast()));
            // The home fragment must stay hidden while the update prompt is pending.
            assertFalse(shown(main, HomeFragment.TAG));
            follow(main);
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("Version 1.0.1", ((TextView) dialog.findViewById(R.id.update_version)).getText().toString());
            assertEquals("\n1.修复已知问题\n2.优化生成速度\n3.新增模板",
                    ((TextView) dialog.findViewById(R.id.update_content)).getText().toString());
            click(dialog.findViewById(R.id.update_agree));
            ProgressBar bar = dialog.findViewById(R.id.proBar);
            // The max must first reach at least 64 KiB, so a bar that still has its default max of
            // 100 cannot pass the check early.
            waitFor(() -> bar.getMax() >= 64 * 1024 && bar.getProgress() == bar.getMax());
        } finally {
            app.put("appVersionName", "1.0.0");
        }
    }

    @Test
    public void templatesOnHomeAndFormworkTabs() throws Exception {
        MainActivity main = start(MainActivity.class);
        // The home grid must fill all four cells before the names are compared in order.
        waitFor(() -> names(main, R.id.rv_formwork_main).size() == 4);
        assertEquals(List.of("简约红", "清新绿", "商务蓝", "活力橙"), names(main, R.id.rv_formwork_main));

        click(main.findViewById(R.id.rl_main_menu_second));
        waitFor(() -> names(main, R.id.rv_fragment_second).equals(List.of("春节喜庆", "中秋月色", "圣诞雪夜")));
        // Each tab is clicked in turn. Each must turn orange while the jr label stays black, and
        // the wait uses one known template name per tab.
        int[] tabs = {R.id.jx, R.id.lz, R.id.sw};
        String[] first = {"课堂黑板", "晨光", "深蓝商务"};
        for (int i = 0; i < 3; i++) {
            TextView view = main.findViewById(tabs[i]);
            click(view);
            String name = first[i];
            waitFor(() -> names(main, R.id.rv_fragment_second).contains(name));
            assertEquals(main.getColor(R.color.orange), view.getCurrentTextColor());
            assertEquals(main.getColor(R.color.black), ((TextView) main.findViewById(R.id.jr)).getCurrentTextColor());
        }
        // The first cell under the last tab opens the generator with a template image URL built
        // from the server host.
        click(((RecyclerView) main.findViewById(R.id.rv_fragment_second)).getChildAt(0));
        Activity gena = follow(main);
        assertEquals(server().host() + "files/template/13.png", gena.getIntent().getStringExtra("MaterialContent"));
        assertEquals("模板二维码", ((TextView) gena.findViewById(R.id.gena_title)).getText().toString());
    }

    @Test
    public void feedbackChecksInputThenReachesBackend() {
        HelpActivity help = start(HelpActivity.class);
        EditText text = help.findViewById(R.id.et_help), mail = help.findViewById(R.id.et_contact);
        // Empty text is rejected before the e-mail check. Next an address without @ is rejected,
        // and only the third click sends the feedback.
        click(help.findViewById(R.id.help_confirm));
        assertEquals("请输入反馈内容", lastToast());
        // The device id inside the text makes this entry unique among the feedback the server has
        // stored.
        text.setText("扫码太慢 " + DeviceIdUtil.getDeviceId(app()));
        mail.setText("user.example.com");
        click(help.findViewById(R.id.help_confirm));
        assertEquals("邮箱地址不规范", lastToast());
        mail.setText("user@example.com");
        click(help.findViewById(R.id.help_confirm));
        waitFor(() -> "您的反馈已提交，感谢！".equals(lastToast()));
        assertTrue(server().feedback().stream().anyMatch(f -> text.getText().toString().equals(f.get("problemDescription"))
                && "user@example.com".equals(f.get("contactEmail"))));
    }

    @Test
    public void contactShowsServiceQrAndSavesIt() throws Exception {
        // The saved image has a fixed path on shared storage and is deleted afterwards, so a rerun
        // starts without it.
        File saved = new File("/storage/emulated/0/qr_codewx.jpg");
        try {
            shadowOf((android.app.Application) app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            ContactActivity contact = start(ContactActivity.class);
            ImageView wx = contact.findViewById(R.id.wx);
            waitFor(() -> wx.getDrawable() != null);
            click(contact.findViewById(R.id.copy));
            assertEquals("图片已保存到相册", lastToast());
            assertTrue(saved.length() > 0);
        } finally {
            saved.delete();
        }
    }

    @Test
    public void requestWithBackendStoppedEndsInErrorTip() {
        // With the server stopped, every request fails to connect, and the error toast is expected
        // to name the host 127.0.0.1.
        stopServer();
        try {
            MainActivity main = start(MainActivity.class);
            waitFor(() -> lastToast() != null && lastToast().contains("127.0.0.1"));
            assertFalse(main.isFinishing());
            assertFalse(shown(main, HomeFragment.TAG));
            HelpActivity help = start(HelpActivity.class);
            ((EditText) help.findViewById(R.id.et_help)).setText("x");
            ((EditText) help.findViewById(R.id.et_contact)).setText("user@example.com");
            // The toast count is read before the click, so the earlier toast from MainActivity
            // with the same host text cannot satisfy the wait.
            int shown = ShadowToast.shownToastCount();
            click(help.findViewById(R.id.help_confirm));
            waitFor(() -> ShadowToast.shownToastCount() > shown && lastToast().contains("127.0.0.1"));
        } finally {
            // The server is restarted for the tests that follow.
            server();
        }
    }
}
