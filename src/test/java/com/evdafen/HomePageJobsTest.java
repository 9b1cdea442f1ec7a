/*
 * Drives the home tab of MainActivity against the seeded server. openHome puts the simulated fix
 * at the app's start point, launches the screen, and waits until the location title, the category
 * grid and the first page of the agency list have all arrived. Tests then read the list through
 * rowTexts and names, tap sort headers, tiles and banners, and check either the rows shown or the
 * intents started. When a test needs more data, it adds agencies or ads to the store before
 * opening the page. The location test follows the relocation screen and checks that the list
 * reloads around the place picked.
 */
package com.evdafen;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.evdafen.account.activity.AddBabyActivity;
import com.evdafen.account.activity.LoginActivity;
import com.evdafen.activity.AgencyDetailActivity;
import com.evdafen.activity.AgencyListActivity;
import com.evdafen.activity.CategorysActivity;
import com.evdafen.activity.CourseDetailActivity;
import com.evdafen.activity.PinDaoListActivity;
import com.evdafen.activity.YxLiveActivity;
import com.evdafen.base.app.BaseAppication;
import com.evdafen.base.data.CategorysData;
import com.evdafen.business.R;
import com.evdafen.common.data.BaByBean;
import com.evdafen.common.db.DatabaseCreator;
import com.evdafen.common.eventbus.MessageEvent;
import com.evdafen.common.activity.WebViewContainerActivity;
import com.evdafen.live.ui.activity.LivePlayerActivity;
import com.evdafen.location.activity.RelocationActivity;
import com.evdafen.yxtest.ui.activity.YxTestINtroduceNewActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhouwei.mzbanner.MZBannerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Browse the home page, open what its banners and tiles lead to, change the location. */
public class HomePageJobsTest extends JobTestBase {

    /** The seeded agencies by distance from the app's start point (汉口江滩). */
    private static final List<String> BY_DISTANCE = Arrays.asList("舞之韵舞蹈艺术学校", "琴韵钢琴艺术中心", "楚河汉街美术书法馆",
            "汉阳博学学科辅导", "海豚游泳俱乐部(街道口)", "青山飞跃篮球训练营", "小码王少儿编程(光谷校区)");

    // ---- browse ----

    @Test
    public void browseHomePage() {
        MainActivity main = openHome();
        XRecyclerView list = main.findViewById(R.id.home_fragment_comunity_list);
        // Once the fix is resolved, the title is the start point's name followed by 附近.
        assertTrue(shows(main, "汉口江滩附近"));
        // The indicator is the banner view's second child, with one dot per banner page: three in
        // the seed.
        LinearLayout dots = (LinearLayout) ((MZBannerView<?>) main.findViewById(R.id.mz_home_banner)).getChildAt(1);
        assertEquals("one dot per home banner", 3, dots.getChildCount());
        assertEquals(Arrays.asList("艺术培训", "学科辅导", "成长测评", "直播课堂"), tiles(main, R.id.ant_gridview));
        assertEquals(Arrays.asList("钢琴", "素描", "篮球", "游泳", "少儿编程", "体育运动", "全部分类"),
                tiles(main, R.id.home_fragment_category_gridview));
        // after the location fix the list is by distance, one page
        assertEquals(BY_DISTANCE, names(list));
        // Each row is its joined texts; the nearest agency's row includes its distance, 958m from
        // the start point.
        assertTrue(rowTexts(list).get(0), rowTexts(list).get(0).contains("958m"));
        // Scrolling triggers load-more, and the seven rows fit on one page, so the next load finds
        // nothing and the footer says so.
        scrollUntil(list, "the no-more footer", () -> shows(main, "没有更多了"));
    }

    @Test
    public void sortOrdersReorderTheList() {
        MainActivity main = openHome();
        XRecyclerView list = main.findViewById(R.id.home_fragment_comunity_list);
        // The average-price header is tapped twice below; the second tap must reverse the first,
        // from dearest first to cheapest first.
        List<String> byAvgPriceHighFirst = Arrays.asList("小码王少儿编程(光谷校区)", "海豚游泳俱乐部(街道口)", "琴韵钢琴艺术中心",
                "舞之韵舞蹈艺术学校", "汉阳博学学科辅导", "楚河汉街美术书法馆", "青山飞跃篮球训练营");
        List<String> byAvgPriceLowFirst = new ArrayList<>(byAvgPriceHighFirst);
        Collections.reverse(byAvgPriceLowFirst);
        Object[][] taps = {
                {R.id.header_xiaoliang, Arrays.asList("海豚游泳俱乐部(街道口)", "青山飞跃篮球训练营", "小码王少儿编程(光谷校区)",
                        "楚河汉街美术书法馆", "琴韵钢琴艺术中心", "汉阳博学学科辅导", "舞之韵舞蹈艺术学校")},
                {R.id.header_zh, Arrays.asList("琴韵钢琴艺术中心", "海豚游泳俱乐部(街道口)", "小码王少儿编程(光谷校区)",
                        "舞之韵舞蹈艺术学校", "楚河汉街美术书法馆", "青山飞跃篮球训练营", "汉阳博学学科辅导")},
                {R.id.header_jiage, Arrays.asList("琴韵钢琴艺术中心", "小码王少儿编程(光谷校区)", "青山飞跃篮球训练营",
                        "楚河汉街美术书法馆", "舞之韵舞蹈艺术学校", "海豚游泳俱乐部(街道口)", "汉阳博学学科辅导")},
                {R.id.header_juli, BY_DISTANCE},
                {R.id.header_rjjg, byAvgPriceHighFirst},
                {R.id.header_rjjg, byAvgPriceLowFirst},
        };
        // All headers are tapped in sequence on the same list and each is waited on until names()
        // matches, so every wait also shows that the previous order was replaced.
        for (Object[] tap : taps) {
            TextView button = main.findViewById((Integer) tap[0]);
            button.performClick();
            waitFor(button.getText() + " order " + tap[1], () -> tap[1].equals(names(list)));
        }
    }

    /** A category's agencies: the first tap on the average-price sort lists the dearest first, as on the home list. */
    @Test
    public void aCategorysAgenciesSortByAveragePriceDearestFirst() {
        // A clone of agency 1 under id 101 with avg_price 300 keeps agency 1's other fields, which
        // adds a second piano agency.
        JSONObject branch = (JSONObject) server.store.byId("agencies", 1).clone();
        branch.put("id", 101);
        branch.put("name", "琴韵钢琴分校");
        branch.put("avg_price", 300);
        server.store.insert("agencies", branch);
        // The seed plus the clone gives eight rows, the count openHome waits for.
        MainActivity main = openHome(BY_DISTANCE.size() + 1);
        tapTile(main, "钢琴");
        AgencyListActivity piano = launch(AgencyListActivity.class, nextStarted());
        XRecyclerView list = piano.findViewById(R.id.home_fragment_comunity_list);
        waitFor("the piano agencies", () -> names(list).size() == 2);
        piano.findViewById(R.id.header_rjjg).performClick();
        // The first tap must put the 300 branch first; settle and the repeated check then show
        // that no later reply reorders the list.
        waitFor("dearest first", () -> Arrays.asList("琴韵钢琴分校", "琴韵钢琴艺术中心").equals(names(list)));
        settle();
        assertEquals(Arrays.asList("琴韵钢琴分校", "琴韵钢琴艺术中心"), names(list));
    }

    @Test
    public void loadMoreAppendsPagesUntilTheLast() {
        // Eight clones of agency 7, ids 101 to 108, bring the total to 15. They keep agency 7's
        // location, so they sort among the nearest.
        for (int i = 1; i <= 8; i++) {
            JSONObject branch = (JSONObject) server.store.byId("agencies", 7).clone();
            branch.put("id", 100 + i);
            branch.put("name", "舞之韵分校" + i);
            server.store.insert("agencies", branch);
        }
        // Ten is the first page: openHome waits for min(expectedRows, 10) rows.
        MainActivity main = openHome(10);
        XRecyclerView list = main.findViewById(R.id.home_fragment_comunity_list);
        assertEquals(10, list.getAdapter().getItemCount());
        assertFalse(shows(main, "没有更多了"));
        // Page 2 brings the other 5 rows, 10 + 5 = 15, and the farthest agency stays last at index
        // 14.
        scrollUntil(list, "page 2 appended", () -> list.getAdapter().getItemCount() == 15);
        assertEquals("小码王少儿编程(光谷校区)", names(list).get(14));
        scrollUntil(list, "the no-more footer", () -> shows(main, "没有更多了"));
        assertEquals(15, list.getAdapter().getItemCount());
    }

    @Test
    public void noAgenciesShowsAnEmptyListAndServerDownAToast() {
        // With no agencies, openHome(0) expects 0 rows and skips the distance check on a first row
        // that would not exist.
        server.store.remove("agencies", a -> true);
        MainActivity main = openHome(0);
        waitFor("the no-more footer", () -> shows(main, "没有更多了"));

        // With the server stopped, a sort tap's request fails; the toast shows and the list stays
        // empty.
        server.stop();
        main.findViewById(R.id.header_jiage).performClick();
        waitFor("the error toast", () -> "网络异常，稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((XRecyclerView) main.findViewById(R.id.home_fragment_comunity_list)).getAdapter().getItemCount());
    }

    /** The "add a baby" prompt: signed out it asks to log in first; signed in it opens AddBaby until a baby is known. */
    @Test
    public void babyPromptAsksToLogInThenAddsABaby() throws Exception {
        MainActivity main = openHome();
        View prompt = main.findViewById(R.id.home_headioe);
        prompt.performClick();
        assertTrue(loginPromptShows(main));
        main.findViewById(R.id.dialog_confirm).performClick();
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(1, login.getExtras().getInt("login_module"));

        // signed in, the login screen posts 107 on its way back here
        signIn("13800000000", "123456");
        // Posting event 107 makes the page check the sign-in again. The prompt may only react
        // after the event is handled, so the tap is repeated inside waitFor, and each try pops one
        // started intent.
        EventBus.getDefault().post(new MessageEvent(107, null));
        waitFor("the prompt to open AddBaby", () -> {
            prompt.performClick();
            Intent next = nextStarted();
            return next != null && AddBabyActivity.class.getName().equals(next.getComponent().getClassName());
        });

        BaByBean baby = new BaByBean();
        baby.setName("豆豆");
        // The baby row is written on its own thread and joined, so it exists before the next 107
        // event makes the page look again.
        Thread store = new Thread(() -> DatabaseCreator.getInstance(app).getBabyDao().insert(Collections.singletonList(baby)));
        store.start();
        store.join();
        EventBus.getDefault().post(new MessageEvent(107, null));
        waitFor("the prompt to go", () -> prompt.getVisibility() == View.GONE);
    }

    // ---- banners and tiles ----

    @Test
    public void bannersAndTilesOpenTheirScreens() {
        // Adds three ads: type 1 with a URL, type 5, and type 6 with agency 1 and course 9 in its
        // content.
        server.store.insert("ads", ad(1, "https://www.example.com/promo", null, null));
        server.store.insert("ads", ad(5, "", null, null));
        server.store.insert("ads", ad(6, "", "1", "9"));
        MainActivity main = openHome();
        ViewPager pages = ((MZBannerView<?>) main.findViewById(R.id.mz_home_banner)).getViewPager();
        // Three seeded banners plus the three ads added above.
        waitFor("six banners", () -> pages.getAdapter().getCount() >= 6);
        // As in the course test, pages are counted from the pager's current item.
        int first = pages.getCurrentItem();
        List<Intent> started = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            pages.setCurrentItem(first + i, false);
            waitFor("banner " + i + " laid out", () -> currentPage(pages) != null);
            currentPage(pages).findViewById(R.id.home_banner_img).performClick();
            started.add(nextStarted());
        }
        // The started intents follow banner order. The seeded three lead to the agency, the course
        // and the test introduction; the added three lead to the web page, the live list, and the
        // live player, whose roomid is the 9 given as course_id.
        assertStarted(started.get(0), AgencyDetailActivity.class, "orgid", "1");
        assertStarted(started.get(1), CourseDetailActivity.class, "courseid", "106");
        assertStarted(started.get(2), YxTestINtroduceNewActivity.class, null, null);
        assertStarted(started.get(3), WebViewContainerActivity.class, "linkUrl", "https://www.example.com/promo");
        assertStarted(started.get(4), YxLiveActivity.class, null, null);
        assertStarted(started.get(5), LivePlayerActivity.class, "roomid", "9");

        String[][] taps = {{"艺术培训", PinDaoListActivity.class.getName()},
                {"成长测评", YxTestINtroduceNewActivity.class.getName()}, {"直播课堂", YxLiveActivity.class.getName()},
                {"钢琴", AgencyListActivity.class.getName()}, {"体育运动", PinDaoListActivity.class.getName()},
                {"全部分类", CategorysActivity.class.getName()}};
        Intent pianoTile = null;
        for (String[] tap : taps) {
            tapTile(main, tap[0]);
            Intent intent = nextStarted();
            assertNotNull(tap[0], intent);
            assertEquals(tap[0], tap[1], intent.getComponent().getClassName());
            // Keeps the piano tile's intent so that the list it opens can be loaded once all tiles
            // are checked.
            pianoTile = "钢琴".equals(tap[0]) ? intent : pianoTile;
        }
        AgencyListActivity piano = launch(AgencyListActivity.class, pianoTile);
        waitFor("the piano agencies", () -> shows(piano, "琴韵钢琴艺术中心"));
    }

    // ---- change location ----

    @Test
    public void pickingAPlaceReloadsTheListAroundIt() {
        MainActivity main = openHome();
        XRecyclerView list = main.findViewById(R.id.home_fragment_comunity_list);
        main.findViewById(R.id.home_location_tv).performClick();
        RelocationActivity relocation = launchStarted(RelocationActivity.class);
        XRecyclerView places = relocation.findViewById(com.evdafen.location.R.id.recycler_view);
        // Ten places are expected around the fix, with the start point itself first.
        waitFor("the places nearby", () -> places.getAdapter().getItemCount() == 10);
        assertEquals("汉口江滩", names(places).get(0));
        int jianghan = names(places).indexOf("江汉路步行街");
        // row() makes and binds the row through the adapter, and clicking it picks that place.
        row(places, jianghan).performClick();

        assertTrue(relocation.isFinishing());
        // Picking sets the app-wide coordinates to the place's, within 1e-6, and finishes the
        // relocation screen.
        assertEquals(30.5807, BaseAppication.lat, 1e-6);
        assertEquals(114.2895, BaseAppication.lng, 1e-6);
        // The list reloads around the new point, where the piano centre is the nearest agency.
        waitFor("the list around 江汉路", () -> "琴韵钢琴艺术中心".equals(names(list).get(0)));
        assertTrue(shows(main, "江汉路步行街"));
    }

    // ---- helpers ----

    /** The main screen at its first tab (home), with the device at the app's start point; waits for the list. */
    private MainActivity openHome() {
        return openHome(BY_DISTANCE.size());
    }

    private MainActivity openHome(int expectedRows) {
        deviceAt(BaseAppication.lat, BaseAppication.lng);
        MainActivity main = launch(MainActivity.class, new Intent(app, MainActivity.class));
        XRecyclerView list = main.findViewById(R.id.home_fragment_comunity_list);
        TextView title = main.findViewById(R.id.home_location_tv);
        // The page is ready when the title ends in 附近, the category grid has items, the list holds
        // min(expectedRows, 10) rows and, unless it is empty, the first row shows a distance such
        // as | 958m |.
        waitFor("the home page", () -> title.getText().toString().endsWith("附近")
                && ((GridView) main.findViewById(R.id.home_fragment_category_gridview)).getCount() > 0
                && list.getAdapter().getItemCount() == Math.min(expectedRows, 10)
                && (expectedRows == 0 || rowTexts(list).get(0).matches(".*\\| \\d+m \\|.*")));
        // Settles so that replies still in flight land before the test starts tapping.
        settle();
        return main;
    }

    /** The user scrolls the list down until the condition holds (rows grow as their pictures and labels come). */
    private static void scrollUntil(XRecyclerView list, String what, BooleanSupplier condition) {
        waitFor(what, () -> {
            // Each poll scrolls another 1000 px before checking, so load-more keeps being
            // triggered while rows grow as their content arrives.
            list.scrollBy(0, 1000);
            return condition.getAsBoolean();
        });
    }

    private static List<String> names(XRecyclerView list) {
        List<String> names = new ArrayList<>();
        for (String row : rowTexts(list)) {
            // The name is the row's first text, before the first " | ".
            names.add(row.split(" \\| ")[0]);
        }
        return names;
    }

    private static List<String> tiles(MainActivity main, int gridId) {
        GridView grid = main.findViewById(gridId);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getCount(); i++) {
            // getView with no recycled view makes each item fresh, so items that are not laid out
            // are read too.
            names.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.name_san)).getText().toString());
        }
        return names;
    }

    private static void tapTile(MainActivity main, String name) {
        for (int gridId : new int[]{R.id.ant_gridview, R.id.home_fragment_category_gridview}) {
            GridView grid = main.findViewById(gridId);
            // Looks in the top grid first, then in the category grid, and clicks in the first grid
            // that has the name, at that position.
            int position = tiles(main, gridId).indexOf(name);
            if (position >= 0) {
                grid.performItemClick(grid.getChildAt(position), position, position);
                return;
            }
        }
        throw new AssertionError("no tile " + name);
    }

    private static JSONObject ad(int type, String url, String agencyId, String courseId) {
        JSONObject ad = new JSONObject();
        // Channel 0 places the ad among the home banners, as the six-banner wait shows.
        ad.put("channel", 0);
        ad.put("type", type);
        ad.put("full_image", "/static/banner_home1.png");
        ad.put("url_address", url);
        // The content object is added only when an agency id is given; course_id goes in with it
        // and ends up as the live room id for the type 6 ad.
        if (agencyId != null) {
            JSONObject content = new JSONObject();
            content.put("agency_id", agencyId);
            content.put("course_id", courseId);
            ad.put("content", content);
        }
        return ad;
    }

    private static void assertStarted(Intent intent, Class<?> cls, String extra, String value) {
        assertNotNull(cls.getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // A null extra name skips the extra check, for screens opened without one.
        if (extra != null) {
            assertEquals(value, intent.getStringExtra(extra));
        }
    }
}
