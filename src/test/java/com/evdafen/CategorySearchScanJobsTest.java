package com.evdafen;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.evdafen.account.activity.LoginDialogActivity;
import com.evdafen.activity.AgencyListActivity;
import com.evdafen.activity.CategorysActivity;
import com.evdafen.activity.HomeSearchActivity;
import com.evdafen.activity.HomeSearchResultActivity;
import com.evdafen.activity.PinDaoListActivity;
import com.evdafen.activity.ScanActivity;
import com.evdafen.activity.ScanResultActivity;
import com.evdafen.base.app.BaseAppication;
import com.evdafen.base.data.CategorysData;
import com.evdafen.business.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the home page: browse all categories, a channel's agencies, search agencies, scan a code.
 * Native graphics, so that a picked picture is decoded from its real pixels.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CategorySearchScanJobsTest extends JobTestBase {

    // ---- all categories ----

    @Test
    public void allCategoriesShowThreeLevelsAndOpenACategorysAgencies() {
        MainActivity main = openHome();
        Activity categories = follow(clickTile(main, R.id.home_fragment_category_gridview, "全部分类"), CategorysActivity.class);
        waitFor("three levels", () -> shows(categories, "体育运动") && shows(categories, "音乐") && shows(categories, "小提琴"));

        clickText(categories, "小提琴");
        Activity agencies = follow(nextStarted(), AgencyListActivity.class);
        waitFor("the violin agency", () -> shows(agencies, "琴韵钢琴艺术中心"));
        assertFalse(shows(agencies.findViewById(R.id.home_fragment_comunity_list), "楚河汉街美术书法馆"));
    }

    /** The tree is kept in Room: with the server gone the screen still shows it. */
    @Test
    public void categoriesComeFromTheDatabaseWhenTheServerIsDown() {
        MainActivity main = openHome();
        Activity first = follow(clickTile(main, R.id.home_fragment_category_gridview, "全部分类"), CategorysActivity.class);
        waitFor("the categories", () -> shows(first, "小提琴"));
        server.stop();

        frame();
        Activity again = follow(clickTile(main, R.id.home_fragment_category_gridview, "全部分类"), CategorysActivity.class);
        waitFor("the stored categories", () -> shows(again, "艺术培训") && shows(again, "小提琴"));
    }

    // ---- a channel ----

    @Test
    public void channelShowsSubCategoriesItsAgenciesAndRecommendations() {
        MainActivity main = openHome();
        Activity channel = follow(clickTile(main, R.id.ant_gridview, "艺术培训"), PinDaoListActivity.class);
        waitFor("sub-categories, agencies, recommendations", () -> shows(channel, "美术") && shows(channel, "舞之韵舞蹈艺术学校")
                && shows(channel, "为您推荐"));
        View agencies = channel.findViewById(R.id.home_fragment_comunity_list);
        assertTrue(shows(agencies, "琴韵钢琴艺术中心") && shows(agencies, "楚河汉街美术书法馆"));
        assertFalse(shows(agencies, "青山飞跃篮球训练营"));
        assertTrue(shows(channel.findViewById(R.id.qtrhkl_recyclerview), "青山飞跃篮球训练营"));
    }

    // ---- search ----

    @Test
    public void searchShowsHotWordsAndTheHits() {
        Activity search = openSearch();
        waitFor("hot words", () -> shows(search, "编程"));
        Activity result = submit(search, "钢琴");
        waitFor("the hits", () -> shows(result, "为您找到相关结果1条") && shows(result.findViewById(R.id.xrecycler_view), "琴韵钢琴艺术中心"));
    }

    /** No hits: the count says 0 and recommendations follow; the words are in the history next time. */
    @Test
    public void searchWithoutHitsRecommendsAndIsRemembered() {
        Activity search = openSearch();
        Activity result = submit(search, "火星语");
        waitFor("0 hits and recommendations", () -> shows(result, "为您找到相关结果0条") && shows(result, "为您推荐"));
        assertTrue(shows(result.findViewById(R.id.qtrhkl_recyclerview), "琴韵钢琴艺术中心"));

        Activity next = follow(new Intent(app, HomeSearchActivity.class), HomeSearchActivity.class);
        assertTrue(shows(next.findViewById(R.id.search_history), "火星语"));
    }

    /** Searched from a screen that had no history yet: back on that screen, the words show as history. */
    @Test
    public void theFirstSearchShowsInTheHistoryOfTheSameScreen() {
        Activity search = openSearch();
        submit(search, "钢琴");
        assertTrue(shows(search.findViewById(R.id.view_se), "历史搜索"));
        assertTrue(shows(search.findViewById(R.id.search_history), "钢琴"));
    }

    // ---- scan ----

    @Test
    public void scanningAWebLoginCodeSignsTheBrowserIn() throws Exception {
        signIn("13800000000", "123456");
        ScanActivity scan = openScan();
        pickPicture(scan, "{\"is_yx\":1,\"uniqud\":\"web-42\"}");
        waitFor("the scan page to close", scan::isFinishing);
        assertEquals("扫码登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.store.where("web_logins", w -> "web-42".equals(w.getString("uniqud"))).size());
    }

    @Test
    public void scanningAWebLoginCodeLoggedOutAsksToLogIn() throws Exception {
        ScanActivity scan = openScan();
        pickPicture(scan, "{\"is_yx\":1,\"uniqud\":\"web-43\"}");
        List<String> started = new ArrayList<>();
        waitFor("the login dialog", () -> startedScreens(started).contains(LoginDialogActivity.class.getName()));
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertFalse(scan.isFinishing());
    }

    @Test
    public void scanningOtherTextShowsIt() throws Exception {
        ScanActivity scan = openScan();
        pickPicture(scan, "https://example.com/course/7");
        Activity shown = follow(nextStarted(), ScanResultActivity.class);
        assertTrue(scan.isFinishing());
        assertEquals("https://example.com/course/7", ((TextView) shown.findViewById(R.id.scan_result_tv)).getText().toString());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.scan_result_open).getVisibility());
    }

    /** A picture without a code: the scanner stays open and nothing else starts. */
    @Test
    public void aPictureWithoutACodeKeepsScanning() throws Exception {
        ScanActivity scan = openScan();
        pickPicture(scan, null);
        frame();
        assertTrue(startedScreens(new ArrayList<>()).isEmpty());
        assertFalse(scan.isFinishing());
    }

    // ---- helpers ----

    private MainActivity openHome() {
        deviceAt(BaseAppication.lat, BaseAppication.lng);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = launch(MainActivity.class, new Intent(app, MainActivity.class));
        GridView tiles = main.findViewById(R.id.home_fragment_category_gridview);
        waitFor("the home tiles", () -> tiles.getAdapter() != null && tiles.getAdapter().getCount() > 0);
        return main;
    }

    /** Taps the tile named name in a home grid; returns what the app started. */
    private Intent clickTile(Activity main, int gridId, String name) {
        GridView grid = main.findViewById(gridId);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (name.equals(((CategorysData) grid.getAdapter().getItem(i)).getName())) {
                AdapterView.OnItemClickListener listener = grid.getOnItemClickListener();
                listener.onItemClick(grid, null, i, i);
                return nextStarted();
            }
        }
        throw new AssertionError("no tile " + name);
    }

    private Activity openSearch() {
        MainActivity main = openHome();
        main.findViewById(R.id.home_et_lin).performClick();
        return follow(nextStarted(), HomeSearchActivity.class);
    }

    /** Types the words and taps search; returns the result screen. */
    private Activity submit(Activity search, String words) {
        ((EditText) search.findViewById(R.id.homesearch_input_et)).setText(words);
        search.findViewById(R.id.homesearch_submit).performClick();
        Intent started = nextStarted();
        assertEquals(words, started.getStringExtra("keyword"));
        return follow(started, HomeSearchResultActivity.class);
    }

    /** The scan button on the home page (camera allowed) opens the scanner for a result. */
    private ScanActivity openScan() {
        MainActivity main = openHome();
        main.findViewById(R.id.home_saoyisao).performClick();
        ScanActivity scan = follow(nextStarted(), ScanActivity.class);
        assertNotNull(shadowOf(main).getNextStartedActivityForResult());
        return scan;
    }

    /**
     * Taps "album" and returns from the picker with a PNG holding a QR code of the text (none when null), as
     * the picker does: the chosen LocalMedia list in the result intent.
     */
    private void pickPicture(ScanActivity scan, String text) throws Exception {
        scan.findViewById(R.id.select_picture).performClick();
        Intent picker = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals(picker, nextStarted());
        assertNotNull("the picker is declared", app.getPackageManager().resolveActivity(picker, 0));
        File png = new File(app.getCacheDir(), "picked.png");
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        BitMatrix matrix = text == null ? null : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                image.setRGB(x, y, matrix != null && matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ImageIO.write(image, "png", png);
        returnPicked(scan, picker, png);
    }

    /** Adds the screens the app started since the last look to the list; returns it. */
    private List<String> startedScreens(List<String> into) {
        for (Intent i = nextStarted(); i != null; i = nextStarted()) {
            if (i.getComponent() != null) {
                into.add(i.getComponent().getClassName());
            }
        }
        return into;
    }

    /** Taps the visible view under root that shows exactly this text. */
    private static void clickText(Activity activity, String text) {
        View view = viewShowing(activity.getWindow().getDecorView(), text);
        assertNotNull("nothing shows " + text, view);
        // a cell's click listener sits on the cell around the text
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Launches the activity the app started (checked to be the expected one), as the system would. */
    private <T extends Activity> T follow(Intent started, Class<T> expected) {
        assertNotNull("nothing was started", started);
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return launch(expected, started);
    }
}
