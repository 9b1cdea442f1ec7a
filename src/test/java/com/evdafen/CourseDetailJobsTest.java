/*
 * Drives the course detail screen against the in-process ApiServer that JobTestBase starts. Each
 * test opens the screen with an intent holding an agency id and a course id, or through a home
 * banner, and waits for the replies to fill the views. It then taps the screen and checks both
 * what it shows and the rows in the server's store. Signed-in tests call signIn first so the app's
 * preferences hold a token, while signed-out ones expect the login prompt. The helpers at the end
 * build on the base class's frame driving: tap runs one frame after each click, loaded waits for
 * the title and then settles, and moreMenu reads the popup by reflection.
 */
package com.evdafen;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;


import com.alibaba.fastjson.JSONObject;
import com.evdafen.account.activity.LoginActivity;
import com.evdafen.activity.AgencyCorrectActivity;
import com.evdafen.activity.BuyCourseNowActivity;
import com.evdafen.activity.ComplaintActivity;
import com.evdafen.activity.CourseDetailActivity;
import com.evdafen.base.app.BaseAppication;
import com.evdafen.business.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhouwei.mzbanner.MZBannerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import stubserver.ApiServer;

/** A course's detail page (favourite, cart, buy, sold out), and reporting or correcting its agency. */
public class CourseDetailJobsTest extends JobTestBase {

    private static final String SCRATCH = "Scratch 图形化编程(32课时)";

    // ---- a course's detail ----

    @Test
    public void homeBannerOpensTheCourseDetail() {
        // Goes through the home banner rather than openCourse, so this also checks that the intent
        // the banner builds is one the detail screen can load.
        CourseDetailActivity detail = openFromHomeBanner();
        assertTrue(shows(detail, SCRATCH));
        assertTrue(shows(detail, "小码王少儿编程(光谷校区)"));
        // Each check reads a TextView by its layout id through text(); an id that is not a
        // TextView fails the cast, not the assertion.
        assertEquals("Scratch", text(detail, R.id.aoos));
        assertEquals("剩余10个名额", text(detail, R.id.course_mad));
        assertEquals("￥5600", text(detail, R.id.cource_detail_xij));
        assertEquals("启明价 ￥4800", text(detail, R.id.yxjg_price));
        assertEquals("5.0分", text(detail, R.id.org_detail_dd));
        assertEquals("1条评价", text(detail, R.id.org_detail_pjs));
        assertEquals("6000", text(detail, R.id.kcxq_pa));
        assertEquals("武汉市洪山区光谷大道光谷软件园C6栋2楼", text(detail, R.id.cource_detail_address));
        // The distance depends on the simulated fix, so only its shape is checked: digits, one
        // decimal, then km, as in 距离您3.2km. The text is also the failure message.
        assertTrue(text(detail, R.id.li_distance), text(detail, R.id.li_distance).matches("距离您\\d+\\.\\dkm"));
        // the package's contents and what they are worth, its teachers, its highlights
        assertTrue(shows(detail, "Scratch 编程课 32课时"));
        assertEquals("￥6000", text(detail, R.id.cource_detail_yj));
        assertTrue(shows(detail, "课程套餐"));
        assertTrue(shows(detail, "李程"));
        assertTrue(shows(detail, "项目式学习，每课完成一个作品"));
        // the agency's shop and questions and the course's ratings, from the agency's endpoints
        waitFor("the shop", () -> "10:00-20:00".equals(text(detail, R.id.org_detail_yysj)));
        assertEquals("赛事集训", text(detail, R.id.org_detail_szts));
        waitFor("the FAQ", () -> shows(detail, "没有电脑基础可以学吗？"));
        // The single seeded rating becomes exactly one child row, and with it present the
        // no-rating view must be gone.
        waitFor("the rating", () -> ((LinearLayout) detail.findViewById(R.id.org_detail_jgpj)).getChildCount() == 1);
        assertEquals(View.GONE, detail.findViewById(R.id.nopj).getVisibility());
        XRecyclerView others = detail.findViewById(R.id.qtrhkl_recyclerview);
        waitFor("the recommendations", () -> others.getAdapter().getItemCount() > 0);
        // Both action buttons show here, while the unknown-course test expects them gone.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.joined_xkd).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cource_detail_bugnow).getVisibility());
    }

    @Test
    public void unknownCourseKeepsThePlaceholdersAndNoActions() {
        // Course 999 is not in the store, so openCourse returns without loaded(), and settle()
        // lets any reply arrive before the checks.
        CourseDetailActivity detail = openCourse("3", "999");
        settle();
        assertEquals("", text(detail, R.id.cource_detail_aooks));
        assertEquals(View.GONE, detail.findViewById(R.id.joined_xkd).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.cource_detail_bugnow).getVisibility());
    }

    /** Favourite, cart, buy and report are behind login: each asks to log in and the server stores nothing. */
    @Test
    public void signedOutActionsAskToLogIn() {
        CourseDetailActivity detail = openCourse("3", "106");
        // Taps the favourite, cart and buy buttons in turn. Each tap must raise the prompt, and
        // cancel must take it down, so a prompt left over from one button cannot pass the next
        // button's check.
        for (int id : new int[]{R.id.favorite, R.id.joined_xkd, R.id.cource_detail_bugnow}) {
            tap(detail.findViewById(id));
            assertTrue(loginPromptShows(detail));
            tap(detail.findViewById(R.id.dialog_cancel));
            assertFalse(loginPromptShows(detail));
        }
        // The more menu's ts item also raises the prompt; this time confirm is tapped instead of
        // cancel.
        moreMenu(detail).findViewById(R.id.ts).performClick();
        assertTrue(loginPromptShows(detail));
        tap(detail.findViewById(R.id.dialog_confirm));
        // nextStarted pops started intents in order, so the null after LoginActivity shows that no
        // other screen was started.
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(1, login.getExtras().getInt("login_module"));
        assertNull(nextStarted());
        // Settles first, so any request the taps had sent would have reached the store before the
        // store is found empty.
        settle();
        assertTrue(server.store.all("course_favorites").isEmpty());
        assertTrue(server.store.all("carts").isEmpty());
    }

    @Test
    public void signedInFavouriteAndCartAreStoredAndShown() throws Exception {
        // signIn writes the token and user into preferences; the seeded account is user 1, which
        // the store queries below match.
        signIn("13800000000", "123456");
        CourseDetailActivity detail = openCourse("3", "106");
        ImageButton favorite = detail.findViewById(R.id.favorite);
        tap(favorite);
        // The favourite is a server round trip, so the toast is polled; the row check after it
        // needs the request to have landed.
        waitFor("the favourite toast", () -> "已关注".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.store.where("course_favorites", f -> f.getIntValue("course_id") == 106 && f.getIntValue("user_id") == 1).size());
        assertEquals(R.mipmap.icon_favorite_favoried, shadowOf(favorite.getDrawable()).getCreatedFromResId());

        // opened again, the page knows it is a favourite; a tap takes it back
        CourseDetailActivity again = openCourse("3", "106");
        ImageButton favoriteAgain = again.findViewById(R.id.favorite);
        // A fresh screen on the same course gets the favourite state from the server, so the
        // filled icon proves the favourite was stored, not just toggled on the first screen.
        assertEquals(R.mipmap.icon_favorite_favoried, shadowOf(favoriteAgain.getDrawable()).getCreatedFromResId());
        tap(favoriteAgain);
        waitFor("the unfavourite toast", () -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()));
        // Unfavouriting removes the row, so the table is empty again.
        assertTrue(server.store.all("course_favorites").isEmpty());
        assertEquals(R.mipmap.icon_favorite_normal, shadowOf(favoriteAgain.getDrawable()).getCreatedFromResId());

        tap(again.findViewById(R.id.joined_xkd));
        waitFor("the cart toast", () -> "选课成功".equals(ShadowToast.getTextOfLatestToast()));
        List<JSONObject> carts = server.store.where("carts", c -> c.getIntValue("user_id") == 1);
        assertEquals(1, carts.size());
        assertEquals(106, carts.get(0).getIntValue("course_id"));
        // the same course twice: the server refuses, the page says so
        tap(again.findViewById(R.id.joined_xkd));
        // A second add of the same course ends in this failure toast, and the cart still holds one
        // row.
        waitFor("the refusal", () -> "加入选课单失败，稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.store.all("carts").size());
    }

    @Test
    public void buyNowStartsCheckoutUnlessSoldOut() throws Exception {
        signIn("13800000000", "123456");
        CourseDetailActivity detail = openCourse("3", "106");
        tap(detail.findViewById(R.id.cource_detail_bugnow));
        Intent buy = nextStarted();
        assertEquals(BuyCourseNowActivity.class.getName(), buy.getComponent().getClassName());
        // The checkout intent carries the course as a one-element int array, {106}, and the agency
        // as the string "3".
        assertArrayEquals(new int[]{106}, buy.getIntArrayExtra("course_id"));
        assertEquals("3", buy.getStringExtra("orgid"));

        // quotas set to 0 only affects the next load, and the open screen is not refreshed, so a
        // new screen is opened on the course.
        server.store.byId("courses", 106).put("quotas", 0);
        CourseDetailActivity soldOut = openCourse("3", "106");
        assertEquals("名额已满", text(soldOut, R.id.course_mad));
        // When sold out, the places text changes and the member price line is hidden.
        assertEquals(View.GONE, soldOut.findViewById(R.id.yxjg_price).getVisibility());
        tap(soldOut.findViewById(R.id.cource_detail_bugnow));
        assertTrue(shows(soldOut, "该课程已售罄，暂时无法购买"));
        // The sold-out message takes the place of checkout, so no activity is started.
        assertNull(nextStarted());
    }

    // ---- report or correct the agency ----

    @Test
    public void complaintFromTheMoreMenuIsStored() throws Exception {
        signIn("13800000000", "123456");
        CourseDetailActivity detail = openCourse("3", "106");
        moreMenu(detail).findViewById(R.id.ts).performClick();
        ComplaintActivity complaint = launchStarted(ComplaintActivity.class);
        LinearLayout reasons = complaint.findViewById(R.id.jbly_con);
        // The six reason rows arrive from the server after the screen opens; checkBoxes reads them
        // in layout order.
        waitFor("the reasons", () -> reasons.getChildCount() == 6);
        assertEquals(Arrays.asList("虚假宣传", "服务态度差", "乱收费", "教学质量差", "退费困难", "其他"), checkBoxes(reasons));

        // Submitting with nothing checked, and then with reasons but no text, each stops at its
        // own toast: reasons are checked first, then details.
        tap(complaint.findViewById(R.id.login_input_submit));
        assertEquals("请选择投诉理由", ShadowToast.getTextOfLatestToast());
        check(reasons, "服务态度差");
        check(reasons, "乱收费");
        tap(complaint.findViewById(R.id.login_input_submit));
        assertEquals("请填写问题详情", ShadowToast.getTextOfLatestToast());
        ((EditText) complaint.findViewById(R.id.input_et)).setText("试听后被要求当场交全款");
        // The counter shows typed length over 200; the text has 11 characters, so it reads 11/200.
        assertEquals("11/200", text(complaint, R.id.show_tv));
        tap(complaint.findViewById(R.id.login_input_submit));

        // The screen finishes itself once the server accepts, and because the send is asynchronous
        // isFinishing is polled.
        waitFor("the complaint to go through", complaint::isFinishing);
        assertEquals("投诉成功", ShadowToast.getTextOfLatestToast());
        List<JSONObject> stored = server.store.where("complaints", c -> true);
        assertEquals(1, stored.size());
        // The stored complaint names user 1, subject 3 (the agency from the intent) and the two
        // reasons in the order they were checked.
        assertEquals(1, stored.get(0).getIntValue("user_id"));
        assertEquals(3, stored.get(0).getIntValue("subject_id"));
        assertEquals(Arrays.asList("服务态度差", "乱收费"), stored.get(0).getJSONArray("reasons").toJavaList(String.class));
        assertEquals("试听后被要求当场交全款", stored.get(0).getString("content"));
    }

    /** A correction the server does not get (server down) keeps the form open; sent again, it is stored. */
    @Test
    public void correctionIsStoredAndAFailedSendKeepsTheForm() throws Exception {
        signIn("13800000000", "123456");
        CourseDetailActivity detail = openCourse("3", "106");
        moreMenu(detail).findViewById(R.id.xxjc).performClick();
        AgencyCorrectActivity correct = launchStarted(AgencyCorrectActivity.class);
        LinearLayout reasons = correct.findViewById(R.id.agency_jbly_con);
        waitFor("the kinds of mistakes", () -> reasons.getChildCount() == 6);
        check(reasons, "电话有误");
        ((EditText) correct.findViewById(R.id.org_report_input_et)).setText("电话已换成 027-85550333");

        // Keeps the port so a new server can take over on the same port, where the app's base URL
        // still points.
        int port = server.port();
        server.stop();
        // With the server down the commit fails, and the screen must stay open with its choice and
        // text, which the retry below depends on.
        tap(correct.findViewById(R.id.commit));
        settle();
        assertFalse(correct.isFinishing());

        // The new ApiServer shares the old store, so the correction sent on retry is found through
        // server.store after the reassignment.
        server = new ApiServer(server.store).start(port);
        tap(correct.findViewById(R.id.commit));
        waitFor("the correction to go through", correct::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        List<JSONObject> stored = server.store.where("corrections", c -> true);
        assertEquals(1, stored.size());
        assertEquals(3, stored.get(0).getIntValue("subject_id"));
        assertEquals(Arrays.asList("电话有误"), stored.get(0).getJSONArray("reasons").toJavaList(String.class));
        assertEquals("电话已换成 027-85550333", stored.get(0).getString("content"));
    }

    // ---- helpers ----

    /** The home page's course banner (agency 3, course 106) tapped, and the screen it starts. */
    private CourseDetailActivity openFromHomeBanner() {
        deviceAt(BaseAppication.lat, BaseAppication.lng);
        MainActivity main = launch(MainActivity.class, new Intent(app, MainActivity.class));
        ViewPager pages = ((MZBannerView<?>) main.findViewById(R.id.mz_home_banner)).getViewPager();
        waitFor("the banners", () -> pages.getAdapter() != null && pages.getAdapter().getCount() >= 3);
        // Positions are counted from the pager's current item, not from 0, so each loop step shows
        // the next page.
        int first = pages.getCurrentItem();
        for (int i = 0; i < 3; i++) {
            pages.setCurrentItem(first + i, false);
            waitFor("banner " + i + " laid out", () -> currentPage(pages) != null);
            currentPage(pages).findViewById(R.id.home_banner_img).performClick();
            Intent started = nextStarted();
            // Banners that start other screens are skipped; the first one that starts
            // CourseDetailActivity is launched with its own intent.
            if (started != null && CourseDetailActivity.class.getName().equals(started.getComponent().getClassName())) {
                return loaded(launch(CourseDetailActivity.class, started));
            }
        }
        throw new AssertionError("no banner opened a course");
    }

    /** The detail as an agency's course list opens it. */
    private CourseDetailActivity openCourse(String agencyId, String courseId) {
        Intent intent = new Intent(app, CourseDetailActivity.class);
        intent.putExtra("orgid", agencyId);
        intent.putExtra("cource_id", courseId);
        CourseDetailActivity detail = launch(CourseDetailActivity.class, intent);
        // Waits for the course only when the store has it; for an unknown id the title would stay
        // empty and loaded would time out after 10 s.
        return server.store.byId("courses", courseId) == null ? detail : loaded(detail);
    }

    private static CourseDetailActivity loaded(CourseDetailActivity detail) {
        // A filled title shows the course reply has been drawn, and settle then lets the follow-up
        // requests finish.
        waitFor("the course", () -> !text(detail, R.id.cource_detail_aooks).isEmpty());
        settle();
        return detail;
    }

    /** The "more" menu of the detail page, opened. */
    private static View moreMenu(CourseDetailActivity detail) {
        tap(detail.findViewById(R.id.org_detail_more));
        // Reads the activity's private mPopMore field, so renaming that field breaks this helper.
        PopupWindow menu = ReflectionHelpers.getField(detail, "mPopMore");
        assertTrue(menu.isShowing());
        return menu.getContentView();
    }

    /** A tap, and the frame after it (a ButterKnife-bound view takes the next tap only after that). */
    private static void tap(View view) {
        view.performClick();
        // Without this frame, a ButterKnife listener would drop the next tap, because JobTestBase
        // turns its debounce on before each test.
        frame();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<String> checkBoxes(ViewGroup reasons) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < reasons.getChildCount(); i++) {
            // Each reason row holds its CheckBox under item_jb_check, and the list keeps row
            // order, which check() depends on.
            titles.add(((CheckBox) reasons.getChildAt(i).findViewById(R.id.item_jb_check)).getText().toString());
        }
        return titles;
    }

    private static void check(ViewGroup reasons, String title) {
        // The title must be one of the rows; its place in the title list is also its child index.
        int i = checkBoxes(reasons).indexOf(title);
        ((CheckBox) reasons.getChildAt(i).findViewById(R.id.item_jb_check)).performClick();
    }
}
