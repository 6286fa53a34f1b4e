/*
 * Robolectric tests of the first-run consent dialog on SplashActivity and of tab switching in
 * MainActivity. Consent is stored in the isFirstUse shared preference. Tests that need a returning
 * user call consented first; the others start without it, so the dialog appears. Robolectric
 * records started activities but does not launch them, so each step uses follow to build the next
 * screen from the intent the current screen recorded.
 */
package com.lanrilia.qrcode.ui;

import static com.lanrilia.qrcode.TestApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.lanrilia.qrcode.R;
import com.lanrilia.qrcode.ui.main.activity.MainActivity;
import com.lanrilia.qrcode.ui.main.activity.PrivateFileWebActivity;
import com.lanrilia.qrcode.ui.main.activity.SplashActivity;
import com.lanrilia.qrcode.ui.main.activity.UserFileWebActivity;
import com.lanrilia.qrcode.ui.main.fragment.FormworkFragment;
import com.lanrilia.qrcode.ui.main.fragment.HistoryFragment;
import com.lanrilia.qrcode.ui.main.fragment.HomeFragment;
import com.lanrilia.qrcode.ui.main.fragment.MineFragment;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() {
        server();
    }

    /** Clicks the link over the given words in the consent text. */
    private static void clickLink(TextView content, String words) {
        Spanned text = (Spanned) content.getText();
        // The span is looked up one character inside the last occurrence of the words, so a link
        // that starts exactly at that text is hit; the first span found there is clicked.
        int at = text.toString().lastIndexOf(words) + 1;
        text.getSpans(at, at, ClickableSpan.class)[0].onClick(content);
    }

    @Test
    public void firstStartShowsConsentWithAgreementLinks() throws Exception {
        SplashActivity splash = start(SplashActivity.class);
        TextView copyright = splash.findViewById(R.id.tv_activity_splash_app_name);
        assertEquals("Copyright © 2021 二维码生成器", copyright.getText().toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView content = dialog.findViewById(R.id.first_enter_content);
        assertTrue(content.getText().toString().contains("感谢您对二维码生成器一直以来的信任"));

        // Each agreement link opens its own web activity, which loads a bundled asset page, and
        // the back arrow finishes that activity.
        clickLink(content, "《用户协议》");
        Activity user = follow(splash);
        assertTrue(user instanceof UserFileWebActivity);
        assertEquals("file:///android_asset/user_agreement.html",
                shadowOf((android.webkit.WebView) user.findViewById(R.id.webview_activity_mine_private)).getLastLoadedUrl());
        click(user.findViewById(R.id.iv_activity_login_back));
        assertTrue(user.isFinishing());

        clickLink(content, "《隐私政策》");
        Activity privacy = follow(splash);
        assertTrue(privacy instanceof PrivateFileWebActivity);
        assertEquals("file:///android_asset/privacy_policy.html",
                shadowOf((android.webkit.WebView) privacy.findViewById(R.id.webview_activity_mine_private)).getLastLoadedUrl());
        click(privacy.findViewById(R.id.iv_activity_login_back));
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void agreeStoresConsentAndShowsHomeAfterUpdateCheck() throws Exception {
        SplashActivity splash = start(SplashActivity.class);
        // The preference is checked without running the looper, so the consent must be written
        // inside the click handler itself.
        ShadowDialog.getLatestDialog().findViewById(R.id.first_enter_agree).performClick();
        assertTrue(app().getSharedPreferences("isFirstUse", Context.MODE_PRIVATE).getBoolean("isFirstUse", false));
        // The home fragment does not appear right away after agreeing, so the check waits for it
        // instead of asserting at once.
        MainActivity main = (MainActivity) follow(splash);
        waitFor(() -> visible(main, HomeFragment.TAG));
    }

    @Test
    public void cancelThenAgreeInConfirmGoesOn() throws Exception {
        SplashActivity splash = start(SplashActivity.class);
        // Cancel does not leave the app; it opens a second AlertDialog, and its positive button
        // still accepts.
        ShadowDialog.getLatestDialog().findViewById(R.id.first_enter_cancel).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("同意并继续", confirm.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Running the looper lets work posted by the positive button finish before the preference
        // and the next activity are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app().getSharedPreferences("isFirstUse", Context.MODE_PRIVATE).getBoolean("isFirstUse", false));
        assertTrue(follow(splash) instanceof MainActivity);
    }

    @Test
    public void failedControlRequestLeavesConsentShown() throws Exception {
        // With the server down, the splash must neither start another activity nor finish, and the
        // consent dialog must stay up.
        stopServer();
        try {
            SplashActivity splash = start(SplashActivity.class);
            // One second of real time lets the background thread of the failing request return
            // before the looper runs its callback.
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shadowOf(splash).getNextStartedActivity());
            assertFalse(splash.isFinishing());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            server();
        }
    }

    @Test
    public void secondStartOpensMainWithoutDialog() throws Exception {
        // With consent stored, no dialog is created, and 600 ms of looper time is enough for the
        // delayed move to MainActivity.
        consented();
        SplashActivity splash = start(SplashActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(follow(splash) instanceof MainActivity);
    }

    private static boolean visible(MainActivity main, String tag) {
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment != null && fragment.isAdded() && !fragment.isHidden();
    }

    /**
     * This clicks a tab and checks three things: only that tab's fragment is visible, only its
     * label uses main_color while the others use gray_deep, and its icon was created from the
     * given mipmap resource.
     */
    private static void assertTab(MainActivity main, int rl, int tv, int iv, String tag, int icon) {
        click(main.findViewById(rl));
        waitFor(() -> visible(main, tag));
        for (String other : new String[]{HomeFragment.TAG, FormworkFragment.TAG, HistoryFragment.TAG, MineFragment.TAG}) {
            if (!other.equals(tag)) assertFalse(other, visible(main, other));
        }
        int[] labels = {R.id.tv_main_menu_one, R.id.tv_main_menu_second, R.id.tv_main_menu_data, R.id.tv_main_menu_three};
        for (int label : labels) {
            int colour = main.getResources().getColor(label == tv ? R.color.main_color : R.color.gray_deep);
            assertEquals(colour, ((TextView) main.findViewById(label)).getCurrentTextColor());
        }
        assertEquals(icon, shadowOf(((ImageView) main.findViewById(iv)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tabsSwitchFragmentsColoursAndIconsAndBackKeepsMain() {
        consented();
        MainActivity main = start(MainActivity.class);
        waitFor(() -> visible(main, HomeFragment.TAG));
        // After each switch, the tab just left must show its inactive icon (s39 to s42). So each
        // icon check comes right after the switch away from that tab.
        assertTab(main, R.id.rl_main_menu_second, R.id.tv_main_menu_second, R.id.iv_main_menu_second, FormworkFragment.TAG, R.mipmap.menu);
        assertEquals(R.mipmap.s39, shadowOf(((ImageView) main.findViewById(R.id.iv_main_menu_one)).getDrawable()).getCreatedFromResId());
        assertTab(main, R.id.rl_main_menu_data, R.id.tv_main_menu_data, R.id.iv_main_menu_data, HistoryFragment.TAG, R.mipmap.stat);
        assertEquals(R.mipmap.s40, shadowOf(((ImageView) main.findViewById(R.id.iv_main_menu_second)).getDrawable()).getCreatedFromResId());
        assertTab(main, R.id.rl_main_menu_three, R.id.tv_main_menu_three, R.id.iv_main_menu_three, MineFragment.TAG, R.mipmap.button);
        assertEquals(R.mipmap.s41, shadowOf(((ImageView) main.findViewById(R.id.iv_main_menu_data)).getDrawable()).getCreatedFromResId());
        assertTab(main, R.id.rl_main_menu_one, R.id.tv_main_menu_one, R.id.iv_main_menu_one, HomeFragment.TAG, R.mipmap.home);
        assertEquals(R.mipmap.s42, shadowOf(((ImageView) main.findViewById(R.id.iv_main_menu_three)).getDrawable()).getCreatedFromResId());

        // Back on the main screen is consumed, so onKeyDown returns true, and the activity does
        // not finish.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(main.isFinishing());
    }
}
