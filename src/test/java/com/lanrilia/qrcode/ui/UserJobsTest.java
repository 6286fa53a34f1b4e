package com.lanrilia.qrcode.ui;

import static com.lanrilia.qrcode.TestApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jaydenxiao.common.commonutils.SPUtils;
import com.lanrilia.qrcode.R;
import com.lanrilia.qrcode.ui.main.activity.*;
import com.lanrilia.qrcode.ui.main.fragment.HomeFragment;
import com.lanrilia.qrcode.utils.PreferenceUtils;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserJobsTest {
    private static final String UNPAID = "支付服务暂不可用，未完成付款";

    /** MainActivity with the Mine tab shown. */
    private static MainActivity mine() {
        server();
        consented();
        MainActivity main = start(MainActivity.class);
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(HomeFragment.TAG) != null);
        click(main.findViewById(R.id.rl_main_menu_three));
        return main;
    }

    private static View withText(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String token() {
        return SPUtils.getSharedStringData(app(), "app_sso_token");
    }

    private static Intent started(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).peekNextStartedActivity();
    }

    private static Activity next(Activity from) throws Exception {
        started(from);
        return follow(from);
    }

    /** Sends the code, types what the SMS stand-in got, and taps login. */
    private static void logIn(Activity login, String phone) {
        type(login, R.id.et_phone, phone);
        click(login.findViewById(R.id.send_code));
        waitFor(() -> "验证码已发送".equals(lastToast()));
        type(login, R.id.et_code, server().smsCode(phone));
        click(login.findViewById(R.id.login));
    }

    /** Types text in a text generator and taps generate. */
    private static GenaratorActivity generate() {
        GenaratorActivity gen = start(GenaratorActivity.class,
                new Intent(app(), GenaratorActivity.class).putExtra("gena_type", "text"));
        type(gen, R.id.gena, "你好");
        click(withText(gen, "生成二维码"));
        return gen;
    }

    @Test
    public void loginFromMineStoresLoginAndNextReportCarriesPhone() throws Exception {
        String phone = "13800000001";
        MainActivity main = mine();
        click(main.findViewById(R.id.tv_user));
        Activity login = follow(main);
        assertEquals("main", login.getIntent().getStringExtra("next"));
        logIn(login, phone);
        waitFor(login::isFinishing);
        assertFalse(token().isEmpty());
        assertTrue(SPUtils.getSharedBooleanData(app(), "SettingFlag"));
        assertEquals(phone, PreferenceUtils.getString(app(), "phoneNumber", ""));
        start(MainActivity.class);
        waitFor(() -> server().reports().stream().anyMatch(r -> phone.equals(r.get("phonenumber"))));
    }

    @Test
    public void memberCheckLogsInThenOpensPurchasePage() throws Exception {
        MainActivity main = mine();
        click(main.findViewById(R.id.user_member_center));
        Activity login = follow(main);
        assertEquals("member", login.getIntent().getStringExtra("next"));
        assertTrue(login.getIntent().getBooleanExtra("enterMember", false));
        logIn(login, "13800000002");
        assertTrue(next(login) instanceof MemberCenterActivity);
        assertTrue(login.isFinishing());
        click(main.findViewById(R.id.user_member_center));
        assertTrue(next(main) instanceof MemberCenterActivity);
    }

    @Test
    public void purchaseShowsReplyAndMemberStaysUnpaid() throws Exception {
        SPUtils.setSharedBooleanData(app(), "paySwitch", true);
        MainActivity main = mine();
        click(main.findViewById(R.id.user_member_center));
        Activity login = follow(main);
        logIn(login, "13800000003");
        Activity member = next(login);
        RadioGroup plans = member.findViewById(R.id.rg_member_plan);
        waitFor(() -> plans.getChildCount() == 3);
        assertEquals("年度会员 ￥68.00", ((RadioButton) plans.getChildAt(2)).getText().toString());
        assertEquals(1, plans.getCheckedRadioButtonId());
        TextView result = member.findViewById(R.id.tv_pay_result);
        click(member.findViewById(R.id.pay_ali));
        waitFor(() -> result.length() > 0);
        assertEquals(UNPAID, result.getText().toString());
        click(plans.getChildAt(2));
        int toasts = ShadowToast.shownToastCount();
        click(member.findViewById(R.id.pay_wx));
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(UNPAID, lastToast());
        assertFalse(SPUtils.getSharedBooleanData(app(), "member"));
        assertEquals(MemberCenterActivity.class.getName(), started(generate()).getComponent().getClassName());
    }

    @Test
    public void paidMemberSeesPhoneExpiryAndRights() throws Exception {
        String phone = "13800000004";
        server().setMemberPaid(phone, "2099-12-31");
        MainActivity main = mine();
        click(main.findViewById(R.id.user_member_center));
        Activity login = follow(main);
        logIn(login, phone);
        assertTrue(next(login) instanceof PayedMemberCenterActivity);
        click(main.findViewById(R.id.user_member_center));
        Activity paid = next(main);
        assertTrue(paid instanceof PayedMemberCenterActivity);
        waitFor(() -> !text(paid, R.id.content6).isEmpty() && !text(paid, R.id.expire).isEmpty());
        assertEquals(phone, text(paid, R.id.textView15));
        assertEquals("到期时间：2099-12-31", text(paid, R.id.expire));
        assertEquals("去除全部广告", text(paid, R.id.content1));
        assertEquals("新功能抢先体验", text(paid, R.id.content6));
    }

    @Test
    public void logoutAndDeletionClearLoginThenGeneratingAsksForLogin() throws Exception {
        MainActivity main = mine();
        String[][] cases = {{"13800000005", "已退出登录"}, {"13800000006", "账号已注销"}};
        for (String[] c : cases) {
            click(main.findViewById(R.id.tv_user));
            Activity login = follow(main);
            logIn(login, c[0]);
            waitFor(login::isFinishing);
            SPUtils.setSharedBooleanData(app(), "member", true);
            click(withText(main, "设置"));
            Activity setting = follow(main);
            click(setting.findViewById(c == cases[0] ? R.id.logout : R.id.destroy_account));
            waitFor(setting::isFinishing);
            assertEquals(c[1], lastToast());
            assertEquals("", token());
            assertFalse(SPUtils.getSharedBooleanData(app(), "SettingFlag"));
            assertFalse(SPUtils.getSharedBooleanData(app(), "member"));
        }
        Intent again = started(generate());
        assertEquals(LoginActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("main", again.getStringExtra("next"));
    }

    @Test
    public void loginRefusesEmptyFieldsBadPhoneAndWrongCode() {
        server();
        LoginActivity login = start(LoginActivity.class, new Intent(app(), LoginActivity.class).putExtra("next", "main"));
        click(login.findViewById(R.id.send_code));
        assertEquals("请输入手机号", lastToast());
        click(login.findViewById(R.id.login));
        assertEquals("请输入手机号", lastToast());
        type(login, R.id.et_phone, "123");
        click(login.findViewById(R.id.send_code));
        waitFor(() -> "手机号格式不正确".equals(lastToast()));
        String phone = "13800000007";
        type(login, R.id.et_phone, phone);
        click(login.findViewById(R.id.login));
        assertEquals("请输入验证码", lastToast());
        click(login.findViewById(R.id.send_code));
        waitFor(() -> "验证码已发送".equals(lastToast()));
        type(login, R.id.et_code, String.valueOf(Integer.parseInt(server().smsCode(phone)) + 1));
        click(login.findViewById(R.id.login));
        waitFor(() -> "验证码错误".equals(lastToast()));
        assertFalse(login.isFinishing());
        assertEquals("", token());
        assertFalse(SPUtils.getSharedBooleanData(app(), "SettingFlag"));
    }

    @Test
    public void missingOrBadTokenIsRefused() throws Exception {
        server();
        SettingActivity setting = start(SettingActivity.class);
        click(setting.findViewById(R.id.logout));
        click(setting.findViewById(R.id.destroy_account));
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("登录已失效，请重新登录", lastToast());

        SPUtils.setSharedStringData(app(), "app_sso_token", "bad-token");
        MainActivity main = mine();
        click(main.findViewById(R.id.user_member_center));
        Intent login = started(main);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("member", login.getStringExtra("next"));
        assertFalse(login.hasExtra("enterMember"));
        click(setting.findViewById(R.id.logout));
        waitFor(() -> ShadowToast.shownToastCount() == 3);
        assertEquals("登录已失效，请重新登录", lastToast());
        assertFalse(setting.isFinishing());
        assertEquals("bad-token", token());
    }
}
