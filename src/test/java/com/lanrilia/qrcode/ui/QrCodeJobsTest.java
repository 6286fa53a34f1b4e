/*
 * Robolectric tests of the QR jobs: choosing a type on the home screen, generating codes, saving
 * and sharing images, and the history and mine tabs that read the greenDAO history table. Small
 * helpers find views by their visible text, follow started activities, decode the shown bitmap
 * with ZXing's QRCodeReader, and read table rows. main() gives a consented user on the home tab.
 * result() builds on it to reach a generated code, with storage permission and SettingFlag set.
 */
package com.lanrilia.qrcode.ui;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.lanrilia.qrcode.TestApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.dfqin.grantor.PermissionActivity;
import com.google.zxing.*;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.lanrilia.qrcode.R;
import com.lanrilia.qrcode.api.Api;
import com.lanrilia.qrcode.bean.HistoryBean;
import com.lanrilia.qrcode.database.greenDao.db.*;
import com.lanrilia.qrcode.global.MyApplication;
import com.lanrilia.qrcode.ui.main.activity.*;
import com.lanrilia.qrcode.ui.main.fragment.*;
import com.lanrilia.qrcode.utils.ImgUtils;
import com.yzq.zxinglibrary.encode.CodeCreator;
import com.zhy.base.fileprovider.FileProvider7;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;

import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class QrCodeJobsTest {
    /**
     * One row per generator type, in the same order as LABELS: the home button text, the generator
     * title and the input hint.
     */
    static final String[][] TYPES = {{"文本", "文本二维码", "请输入文本内容(最长不超过200字)"},
            {"名片", "名片二维码", "请输入名片信息(最长不超过200字)"}, {"网址", "网址二维码", "请输入网址"},
            {"公众号", "公众号二维码", "请输入公众号地址"}, {"图片", "图片二维码", "请输入图片地址"},
            {"视频", "视频二维码", "请粘贴视频链接"}, {"录音", "音频二维码", "请粘贴音频链接"}, {"文件", "文件二维码", "请输入文件地址"}};
    static final int[] LABELS = {R.id.text, R.id.card, R.id.url, R.id.wxsub, R.id.pic, R.id.video, R.id.rec, R.id.file};

    /**
     * This clicks the first view whose text contains the words, ignoring case. If no view matches,
     * get(0) throws.
     */
    static void tap(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        click(found.get(0));
    }

    static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void gena(Activity g, String content) {
        ((EditText) g.findViewById(R.id.gena)).setText(content);
        tap(g, "生成二维码");
    }

    static void assertNext(Activity a, Class<?> cls) {
        // The lambda stores the intent it finds in a one-element array, because a captured local
        // must be effectively final.
        Intent[] next = {null};
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
    }

    static Fragment shown(MainActivity m, String tag) {
        Fragment f = m.getSupportFragmentManager().findFragmentByTag(tag);
        // isVisible requires the fragment to be added, not hidden, and to have an attached,
        // visible view.
        return f != null && f.isVisible() ? f : null;
    }

    static MainActivity main() {
        server();
        consented();
        MainActivity m = start(MainActivity.class);
        waitFor(() -> shown(m, HomeFragment.TAG) != null);
        return m;
    }

    static void tab(MainActivity m, int tab, String tag) {
        click(m.findViewById(tab));
        waitFor(() -> shown(m, tag) != null);
        // A short idle lets the RecyclerView lay out its rows before a test reads its children.
        layout();
    }

    static void layout() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static GenaratorActivity open(MainActivity m, String type) throws Exception {
        tap(shown(m, HomeFragment.TAG).getView(), type);
        return (GenaratorActivity) follow(m);
    }

    static GenaResultActivity result(String content) throws Exception {
        // Permission and SettingFlag are set first, so the generator goes straight to the result.
        // Without SettingFlag it opens LoginActivity instead.
        shadowOf((Application) app()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        SPUtils.setSharedBooleanData(app(), "SettingFlag", true);
        GenaratorActivity g = open(main(), "文本");
        gena(g, content);
        return (GenaResultActivity) follow(g);
    }

    static String decode(Activity a, int id) throws Exception {
        Bitmap b = ((BitmapDrawable) ((ImageView) a.findViewById(id)).getDrawable()).getBitmap();
        // The ARGB pixels go through RGBLuminanceSource and HybridBinarizer to the reader, and
        // decode throws if it finds no QR code.
        int w = b.getWidth(), h = b.getHeight(), px[] = new int[w * h];
        b.getPixels(px, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText();
    }

    static int icon(Activity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static List<HistoryBean> rows() {
        // A new session with IdentityScopeType.None reads the rows from the database instead of
        // returning objects cached by the app's session.
        return new DaoMaster(((MyApplication) app()).getDaoSession().getDatabase())
                .newSession(IdentityScopeType.None).getHistoryBeanDao().loadAll();
    }

    static void add(String comment, String catagory) {
        // A real 99×99 code image is written, so each row points to a file the screens can load.
        // All rows share one date, so order between them depends on insertion.
        String path = ImgUtils.saveImageToGallery(app(), CodeCreator.createQRCode(comment, 99, 99, null));
        ((MyApplication) app()).getDaoSession().insert(new HistoryBean(null, path, "2024-01-01", comment, catagory));
    }

    static void assertType(GenaratorActivity g, int i) {
        assertEquals(TYPES[i][1], text(g, R.id.gena_title));
        assertEquals(TYPES[i][2], ((EditText) g.findViewById(R.id.gena)).getHint().toString());
        assertEquals(g.getColor(R.color.orange), ((TextView) g.findViewById(LABELS[i])).getCurrentTextColor());
    }

    @Test
    public void homeButtonsOpenTheirGenerator() throws Exception {
        MainActivity m = main();
        GenaratorActivity g = null;
        // Each type button opens a fresh generator, and g keeps the last one, the file generator.
        for (int i = 0; i < 8; i++) assertType(g = open(m, TYPES[i][0]), i);
        // Exactly one dialog has been shown across all eight generator openings.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // Clicking a type label inside the generator switches the title, hint and highlight to
        // that type and turns the previous label black.
        click(g.findViewById(R.id.card));
        assertType(g, 1);
        assertEquals(g.getColor(R.color.black), ((TextView) g.findViewById(R.id.file)).getCurrentTextColor());
    }

    @Test
    public void generateChecksThenShowsCode() throws Exception {
        GenaratorActivity g = open(main(), "名片");
        gena(g, "");
        assertEquals("请输入二维码内容", lastToast());
        gena(g, "张三 138");
        // Without SettingFlag, the generator sends the user to LoginActivity with next=main. peek
        // leaves the intent in place for assertNext to consume.
        assertEquals("main", shadowOf(g).peekNextStartedActivity().getStringExtra("next"));
        assertNext(g, LoginActivity.class);
        SPUtils.setSharedBooleanData(g, "SettingFlag", true);
        tap(g, "生成二维码");
        GenaResultActivity r = (GenaResultActivity) follow(g);
        assertEquals("张三 138", decode(r, R.id.qrcode));
        assertEquals("名片二维码", text(r, R.id.qr_type_text));
        assertEquals(R.mipmap.s00, icon(r, R.id.qr_type_image));
        // With a MaterialContent template URL, the code goes into formwork_qrcode, and qrcode
        // later shows the downloaded template image, whose pixel at (5, 5) is checked.
        g = start(GenaratorActivity.class, new Intent(app(), GenaratorActivity.class)
                .putExtra("gena_type", "text").putExtra("MaterialContent", server().host() + "files/template/1.png"));
        gena(g, "模板");
        r = (GenaResultActivity) follow(g);
        assertEquals("模板", decode(r, R.id.formwork_qrcode));
        ImageView t = r.findViewById(R.id.qrcode);
        waitFor(() -> t.getDrawable() != null);
        assertEquals(0xFFE53935, ((BitmapDrawable) t.getDrawable()).getBitmap().getPixel(5, 5));
    }

    @Test
    public void saveWritesFileAndOneHistoryRow() throws Exception {
        GenaResultActivity r = result("保存我");
        // The first save writes the image and one row: the date in the form yyyy-MM-dd HH:mm:ss,
        // the type title as comment and the type as category. A second save only shows a toast.
        tap(r, "保存");
        HistoryBean row = rows().get(0);
        assertTrue(new File(row.getAddress()).length() > 0);
        assertTrue(row.getDate().matches("\\d{4}(-\\d\\d){2} \\d\\d(:\\d\\d){2}"));
        assertEquals("文本二维码", row.getComment());
        assertEquals("文本", row.getCatagory());
        tap(r, "保存");
        assertEquals("二维码已保存", lastToast());
        assertEquals(1, rows().size());
    }

    @Test
    public void saveWithoutPermissionSavesNothing() throws Exception {
        GenaResultActivity r = result("x");
        // Permission is denied after the result screen exists, so the save click has to go through
        // the grantor's PermissionActivity.
        shadowOf((Application) app()).denyPermissions(WRITE_EXTERNAL_STORAGE);
        tap(r, "保存");
        Activity grantor = follow(r);
        // -1 is PackageManager.PERMISSION_DENIED, which simulates the user refusing.
        grantor.onRequestPermissionsResult(shadowOf(grantor).getLastRequestedPermission().requestCode,
                new String[]{WRITE_EXTERNAL_STORAGE}, new int[]{-1});
        // button2 is the negative button of the dialog shown after refusal, so choosing it gives
        // up the save.
        click(ShadowDialog.getLatestDialog().findViewById(android.R.id.button2));
        assertEquals("无存储权限，无法保存", lastToast());
        assertTrue(rows().isEmpty());
        // Share needs the same permission and opens the grantor again.
        tap(r, "分享");
        assertTrue(follow(r) instanceof PermissionActivity);
    }

    static void assertShared(Activity a, String path) {
        // The started activity is a chooser, and the real send intent is inside its EXTRA_INTENT.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // The stream must be the FileProvider URI of the saved file.
        assertEquals(FileProvider7.getUriForFile(a, new File(path)), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void shareSendsSavedImage() throws Exception {
        GenaResultActivity r = result("分享我");
        tap(r, "分享");
        // Sharing saves the image first, so the new row's address is the shared file.
        String path = rows().get(0).getAddress();
        assertShared(r, path);
        // A second MainActivity opens the same image from the history tab, and its share must send
        // the same URI.
        MainActivity m = main();
        tab(m, R.id.rl_main_menu_data, HistoryFragment.TAG);
        click(((RecyclerView) m.findViewById(R.id.rv_history)).getChildAt(0));
        Activity visit = follow(m);
        tap(visit, "分享");
        assertShared(visit, path);
    }

    @Test
    public void historyNewestFirstAndTapOpens() throws Exception {
        MainActivity m = main();
        tab(m, R.id.rl_main_menu_data, HistoryFragment.TAG);
        // The empty view is shown while the table has no rows.
        assertEquals(View.VISIBLE, m.findViewById(R.id.empty).getVisibility());
        add("旧", "文本");
        add("新", "名片");
        // Switching away and back reloads the list, so the two rows added after the tab was first
        // shown appear.
        tab(m, R.id.rl_main_menu_one, HomeFragment.TAG);
        tab(m, R.id.rl_main_menu_data, HistoryFragment.TAG);
        assertEquals(View.GONE, m.findViewById(R.id.empty).getVisibility());
        RecyclerView rv = m.findViewById(R.id.rv_history);
        assertEquals(2, rv.getChildCount());
        // The first row is the later insert: its code decodes to 新, and its category selects the
        // card icon s00.
        click(rv.getChildAt(0));
        Activity visit = follow(m);
        assertEquals("新", decode(visit, R.id.visit_qrcode));
        assertEquals("名片二维码", text(visit, R.id.visit_qr_type_text));
        assertEquals(R.mipmap.s00, icon(visit, R.id.visit_qr_type_image));
    }

    @Test
    public void historyMenuDeletesEditsAndCancels() throws Exception {
        add("a", "文本");
        add("b", "文本");
        MainActivity m = main();
        tab(m, R.id.rl_main_menu_data, HistoryFragment.TAG);
        RecyclerView rv = m.findViewById(R.id.rv_history);
        // The long-press menu is one dialog that gets reused: the same menu object is clicked
        // after each later long press.
        rv.getChildAt(0).performLongClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        click(menu.findViewById(R.id.tv_cancel));
        assertFalse(menu.isShowing());
        rv.getChildAt(0).performLongClick();
        // Deleting the first, newest row leaves only a, both in the adapter and in the table.
        click(menu.findViewById(R.id.delete_history));
        layout();
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(1, rows().size());
        assertEquals("a", rows().get(0).getComment());
        rv.getChildAt(0).performLongClick();
        click(menu.findViewById(R.id.tv_edit_comment));
        Dialog edit = ShadowDialog.getLatestDialog();
        // An empty comment is refused with a toast, and the edit dialog stays open.
        click(edit.findViewById(R.id.tv_confirm));
        assertEquals("请输入内容！", lastToast());
        assertTrue(edit.isShowing());
        ((EditText) edit.findViewById(R.id.tv_change_comment)).setText("新备注");
        click(edit.findViewById(R.id.tv_confirm));
        assertFalse(edit.isShowing());
        assertEquals("新备注", rows().get(0).getComment());
    }

    @Test
    public void mineCountsAndClears() throws Exception {
        add("a", "文本");
        add("b", "文本");
        File cached = new File(app().getCacheDir(), "c.bin");
        // A 2 KiB file in the cache directory makes the cache size non-zero before the mine tab
        // reads it.
        Files.write(cached.toPath(), new byte[2048]);
        MainActivity m = main();
        tab(m, R.id.rl_main_menu_three, MineFragment.TAG);
        TextView history = m.findViewById(R.id.history);
        TextView cache = m.findViewById(R.id.cache);
        assertEquals("2", history.getText().toString());
        assertTrue(cache.getText().toString().endsWith("Kb"));
        // Clicking the history count deletes all rows, and the clear label below does the same.
        click(history);
        assertEquals("0", history.getText().toString());
        assertTrue(rows().isEmpty());
        add("c", "文本");
        click(m.findViewById(R.id.tv_fragment_clear_history_desc));
        assertTrue(rows().isEmpty());
        // Clicking the cache size deletes the cached files and resets the text to 0Kb.
        click(cache);
        assertEquals("0Kb", cache.getText().toString());
        assertFalse(cached.exists());
    }

    @Test
    public void generatorChecksSpaceAndMembership() throws Exception {
        String phone = "13940000001";
        server();
        Map<String, Object> p = new HashMap<>(Map.of("phonenumber", phone));
        // This logs in against the server: the SMS request makes the server issue a code, which is
        // read back and exchanged for the token stored as app_sso_token.
        Api.getDefault(1).sendSMS("", p).toBlocking().first();
        p.put("code", server().smsCode(phone));
        SPUtils.setSharedStringData(app(), "app_sso_token", Api.getDefault(1).userLogin("", p).toBlocking().first().getData().getToken());
        // With all three flags true, the user counts as a paying member, so generation reaches the
        // result.
        for (String k : new String[]{"SettingFlag", "paySwitch", "member"}) SPUtils.setSharedBooleanData(app(), k, true);
        GenaratorActivity g = start(GenaratorActivity.class, new Intent(app(), GenaratorActivity.class).putExtra("gena_type", "url"));
        // A single space counts as empty input.
        gena(g, " ");
        assertEquals("请输入二维码内容", lastToast());
        gena(g, "https://a.cn");
        assertNext(g, GenaResultActivity.class);
        // With member cleared, generation goes to MemberCenterActivity. Once the server marks the
        // phone as paid until 2099, the next tap gets through again even though the local flag
        // stays false.
        SPUtils.setSharedBooleanData(app(), "member", false);
        tap(g, "生成二维码");
        assertNext(g, MemberCenterActivity.class);
        server().setMemberPaid(phone, "2099-12-31");
        tap(g, "生成二维码");
        assertNext(g, GenaResultActivity.class);
    }

    @Test
    public void tableKeepsNullsAndColumnNames() {
        // Rows are inserted through the app's DAO and read back through rows(), so the nulls seen
        // come from the database.
        HistoryBeanDao dao = ((MyApplication) app()).getDaoSession().getHistoryBeanDao();
        HistoryBean a = new HistoryBean(null, "/a.jpg", "d", "c", "名片");
        dao.insert(a);
        dao.insert(new HistoryBean(null, null, null, null, "文本"));
        a.setComment(null);
        dao.update(a);
        HistoryBean b = rows().get(1);
        assertEquals(Arrays.asList(null, null, null, "文本"), Arrays.asList(b.getAddress(), b.getDate(), b.getComment(), b.getCatagory()));
        // Comment.isNull matches the updated row a, so the update wrote the null instead of
        // skipping it. The all-null row has category 文本, so it is not counted.
        assertEquals(1, dao.queryBuilder().where(HistoryBeanDao.Properties.Catagory.eq("名片"), HistoryBeanDao.Properties.Comment.isNull()).count());
    }
}
