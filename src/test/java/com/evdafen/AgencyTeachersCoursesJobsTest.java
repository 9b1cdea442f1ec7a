/*
 * Drives the agency screens under Robolectric against the fake server that JobTestBase provides.
 * Each test builds a launch intent with started(...), launches the screen and polls with waitFor
 * until the asynchronous replies have filled the views. It then reads row and view texts, and the
 * intents the screen starts, and checks them against the seeded store, such as agency 1, teacher
 * 201 and course 103. Two helpers read the screens: texts flattens the visible text of a view
 * tree, and pageList and pageRows find a ViewPager page by its left edge. The later tests repeat
 * the same screens with unknown ids, an empty category, an unrated teacher and a signed-out user.
 */
package com.evdafen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.evdafen.account.activity.LoginActivity;
import com.evdafen.activity.AllCommentActivity;
import com.evdafen.activity.CommentTeacherActivity;
import com.evdafen.activity.CourseDetailActivity;
import com.evdafen.activity.MoreFAQActivity;
import com.evdafen.activity.OrgTeachersActivity;
import com.evdafen.activity.StkcActivity;
import com.evdafen.activity.TeacherDetailActivity;
import com.evdafen.activity.ZskcActivity;
import com.evdafen.business.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;


import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * An agency's trial and regular courses, its teachers and a teacher's detail with ratings, its
 * FAQs; each screen started with the extras AgencyDetailActivity gives it.
 */
public class AgencyTeachersCoursesJobsTest extends JobTestBase {

    /**
     * Sent as the orgname extra for agency 1; ratingATeacherNeedsLogin checks that the rating
     * screen receives it unchanged.
     */
    private static final String PIANO_SCHOOL = "琴韵钢琴艺术中心";

    // ---- courses ----

    @Test
    public void browseAnAgencysTrialAndRegularCourses() {
        // The extras come in key, value order, so "orgid" then "1" selects the seeded agency 1.
        StkcActivity trial = launch(StkcActivity.class, started(StkcActivity.class, "orgid", "1", "orgname", PIANO_SCHOOL));
        XRecyclerView trialList = trial.findViewById(R.id.recyclertview);
        // The list fills only when the server's reply arrives, so the row is read after the count
        // reaches exactly one.
        waitFor("the trial courses", () -> trialList.getAdapter().getItemCount() == 1);
        String row = rowTexts(trialList).get(0);
        // "￥ | 99" expects the currency sign and the amount as separate text views within one row.
        assertTrue(row, row.contains("试听课 | 钢琴启蒙体验课") && row.contains("1课时") && row.contains("￥ | 99"));

        ZskcActivity regular = launch(ZskcActivity.class, started(ZskcActivity.class, "orgid", "1", "orgname", PIANO_SCHOOL));
        ViewPager pager = regular.findViewById(R.id.discover_view_pager);
        View tabs = regular.findViewById(R.id.discover_magic_indicator);
        // List.equals compares order too, so the tabs must come in the order 钢琴 then 声乐.
        waitFor("a tab a category", () -> Arrays.asList("钢琴", "声乐").equals(texts(tabs)));
        // a page a category, each with the regular courses of its category
        waitFor("both pages filled", () -> pageRows(pager, 0).size() == 1 && pageRows(pager, 1).size() == 1);
        // The | and the parentheses are escaped because String.matches reads them as regex
        // alternation and grouping.
        assertTrue(pageRows(pager, 0).get(0), pageRows(pager, 0).get(0).matches("正式课 \\| 钢琴考级提高班\\(24课时\\) \\|.*24课时.*￥ \\| 4200.*"));
        assertTrue(pageRows(pager, 1).get(0), pageRows(pager, 1).get(0).matches("正式课 \\| 少儿声乐合唱班 \\|.*￥ \\| 1980.*"));

        // a course opens its detail
        row(pageList(pager, 1), 0).performClick();
        // Page 1 is the 声乐 category, so the course it opens is the seeded course 103, under agency
        // 1.
        Intent detail = nextStarted();
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("103", detail.getStringExtra("cource_id"));
        assertEquals("1", detail.getStringExtra("orgid"));
    }

    // ---- teachers ----

    @Test
    public void browseTeachersAndReadATeachersRatings() {
        OrgTeachersActivity teachers = launch(OrgTeachersActivity.class, started(OrgTeachersActivity.class, "orgid", "1", "orgname", PIANO_SCHOOL));
        XRecyclerView list = teachers.findViewById(R.id.recyclerview);
        // Agency 1 has two seeded teachers, and the list order here is the order rowTexts reports.
        waitFor("the teachers", () -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("王琴 | #15年教龄", "刘畅 | #7年教龄"), rowTexts(list));

        row(list, 0).performClick();
        // Launches the TeacherDetailActivity intent that the row click started, with the first
        // teacher's extras.
        TeacherDetailActivity detail = launchStarted(TeacherDetailActivity.class);
        waitFor("the teacher and the ratings", () -> shows(detail, "王琴") && shows(detail, "果果妈妈"));
        // Each text is also the assertion message, so a failure names the missing text.
        for (String text : new String[]{"15年教龄", "2人评价", "专业：4.8   教学：5.0   服务：2.0", "钢琴", "耐心细致，擅长启蒙",
                "武汉音乐学院钢琴表演专业毕业。", "优秀教师", "(2)"}) {
            assertTrue(text, shows(detail, text));
        }
        // the two newest ratings of this teacher, newest first: who, stars, when, what
        LinearLayout ratings = detail.findViewById(R.id.teacher_detail_jgpj);
        // Only two rating views are expected: the two ratings this teacher has.
        assertEquals(2, ratings.getChildCount());
        assertTrue(texts(ratings.getChildAt(0)).toString(), texts(ratings.getChildAt(0)).containsAll(Arrays.asList(
                "果果妈妈", "4.5分", "2026-12-03 18:40:00", "王老师上体验课很会引导，孩子回家就要练琴。")));
        assertTrue(texts(ratings.getChildAt(1)).toString(), texts(ratings.getChildAt(1)).containsAll(Arrays.asList(
                "乐乐爸爸", "5.0分", "王老师讲解细致。")));
        // no_pj is the empty-ratings notice, hidden once ratings exist.
        assertEquals(View.GONE, detail.findViewById(R.id.no_pj).getVisibility());

        detail.findViewById(R.id.teachers_all).performClick();
        Intent all = nextStarted();
        assertEquals(AllCommentActivity.class.getName(), all.getComponent().getClassName());
        assertEquals("201", all.getStringExtra("teacherid"));
        // getIntExtra falls back to -1, so a missing comment_type fails instead of reading as 0.
        assertEquals(1, all.getIntExtra("comment_type", -1));
    }

    // ---- FAQs ----

    @Test
    public void readAnAgencysFaqs() {
        List<String> expected = new ArrayList<>();
        // The expected rows come from the store rather than a fixed list, so the test follows the
        // seed data; each row reads "问 | question | 答 | answer".
        for (JSONObject q : server.store.where("agency_questions", q -> "1".equals(q.getString("agency_id")))) {
            expected.add("问 | " + q.getString("question") + " | 答 | " + q.getString("answer"));
        }
        // Without this guard, an agency with no FAQs would pass, since an empty list and a count
        // of zero would match.
        assertFalse("agency 1 has FAQs", expected.isEmpty());
        MoreFAQActivity faq = launch(MoreFAQActivity.class, started(MoreFAQActivity.class, "orgid", "1"));
        XRecyclerView list = faq.findViewById(R.id.recycler_view);
        // The wait ends only when the count equals the number of stored questions, before the
        // texts are compared.
        waitFor("the questions", () -> list.getAdapter().getItemCount() == expected.size());
        assertEquals(expected, rowTexts(list));
    }

    // ---- error paths ----

    /** An agency or teacher the server does not know: every screen stays empty, the FAQ says there is nothing. */
    @Test
    public void unknownAgencyOrTeacherLeavesTheScreensEmpty() {
        // The five screens are launched before any wait, so their requests are all in flight at
        // once.
        StkcActivity trial = launch(StkcActivity.class, started(StkcActivity.class, "orgid", "999", "orgname", "无"));
        ZskcActivity regular = launch(ZskcActivity.class, started(ZskcActivity.class, "orgid", "999", "orgname", "无"));
        OrgTeachersActivity teachers = launch(OrgTeachersActivity.class, started(OrgTeachersActivity.class, "orgid", "999", "orgname", "无"));
        MoreFAQActivity faq = launch(MoreFAQActivity.class, started(MoreFAQActivity.class, "orgid", "999"));
        // Agency 1 is valid here and only teacher 999 is unknown, so this isolates the teacher
        // lookup.
        TeacherDetailActivity teacher = launch(TeacherDetailActivity.class,
                started(TeacherDetailActivity.class, "orgid", "1", "teacherid", "999", "orgname", PIANO_SCHOOL));
        // On an empty FAQ reply the screen shows this toast; it is the only signal that the reply
        // arrived.
        waitFor("the FAQ's toast", () -> "没有更多内容".equals(ShadowToast.getTextOfLatestToast()));
        // no_pj turning visible shows that the ratings reply for teacher 999 has been handled.
        waitFor("the teacher's empty ratings", () -> teacher.findViewById(R.id.no_pj).getVisibility() == View.VISIBLE);
        // settle lets the remaining replies land; otherwise the zero counts below could be read
        // before a reply fills a list.
        settle();
        assertEquals(0, ((XRecyclerView) trial.findViewById(R.id.recyclertview)).getAdapter().getItemCount());
        // With no categories the regular-course screen never gets a pager adapter, so it is null
        // rather than empty.
        assertNull("no tabs", ((ViewPager) regular.findViewById(R.id.discover_view_pager)).getAdapter());
        assertEquals(0, ((XRecyclerView) teachers.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        assertEquals(0, ((XRecyclerView) faq.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        // The teacher's name view stays empty text when the server knows no such teacher.
        assertEquals("", ((TextView) teacher.findViewById(R.id.teacher_detail_tname)).getText().toString());
        assertEquals(View.GONE, teacher.findViewById(R.id.all_coment).getVisibility());

        // a teacher asked for under another agency is not that agency's
        TeacherDetailActivity elsewhere = launch(TeacherDetailActivity.class,
                started(TeacherDetailActivity.class, "orgid", "2", "teacherid", "201", "orgname", "楚河汉街美术书法馆"));
        // Teacher 201 belongs to agency 1; requested under agency 2, the name must not appear.
        settle();
        assertFalse(shows(elsewhere, "王琴"));
    }

    /** A category with trial courses only gets an empty regular page; a teacher nobody rated shows "no ratings". */
    @Test
    public void emptyCategoryAndUnratedTeacher() {
        // agency 2: 素描 has a regular course, 书法 a trial one only
        ZskcActivity regular = launch(ZskcActivity.class, started(ZskcActivity.class, "orgid", "2", "orgname", "楚河汉街美术书法馆"));
        ViewPager pager = regular.findViewById(R.id.discover_view_pager);
        View tabs = regular.findViewById(R.id.discover_magic_indicator);
        // Agency 2's tabs come in the order 素描 then 书法, matching pages 0 and 1.
        waitFor("the two tabs", () -> Arrays.asList("素描", "书法").equals(texts(tabs)));
        waitFor("the sketch course", () -> pageRows(pager, 0).size() == 1);
        // settle gives page 1's request time to answer before its emptiness is asserted.
        settle();
        assertTrue(pageRows(pager, 0).get(0), pageRows(pager, 0).get(0).contains("素描基础班"));
        // pageRows also returns an empty list when fewer than two pages exist as pager children.
        assertEquals(0, pageRows(pager, 1).size());

        TeacherDetailActivity teacher = launch(TeacherDetailActivity.class,
                started(TeacherDetailActivity.class, "orgid", "2", "teacherid", "203", "orgname", "楚河汉街美术书法馆"));
        // Teacher 203 has no ratings, so the wait needs both the name and the visible no_pj
        // notice.
        waitFor("the teacher", () -> shows(teacher, "陈墨") && teacher.findViewById(R.id.no_pj).getVisibility() == View.VISIBLE);
        assertTrue(shows(teacher, "0人评价"));
        assertTrue(shows(teacher, "素描·书法"));
        // all_coment stays hidden for a teacher with zero ratings.
        assertEquals(View.GONE, teacher.findViewById(R.id.all_coment).getVisibility());
    }

    /** Rating a teacher: signed out the app asks to log in; signed in it opens the rating screen for the teacher. */
    @Test
    public void ratingATeacherNeedsLogin() throws Exception {
        TeacherDetailActivity detail = launch(TeacherDetailActivity.class,
                started(TeacherDetailActivity.class, "orgid", "1", "teacherid", "201", "orgname", PIANO_SCHOOL));
        waitFor("the teacher", () -> shows(detail, "王琴"));
        View rate = detail.findViewById(R.id.teacher_detail_lkpj);
        // While signed out, the tap opens a login prompt dialog instead of the rating screen.
        rate.performClick();
        assertTrue(loginPromptShows(detail));
        // The prompt alone starts nothing; only dialog_confirm leads on.
        assertNull("nothing opened before the user agrees", nextStarted());
        detail.findViewById(R.id.dialog_confirm).performClick();
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // login_module 1 is the value the detail screen passes when it sends the user to log in.
        assertEquals(1, login.getExtras().getInt("login_module"));

        signIn("13800000000", "123456");
        // the button takes a tap again once the main thread has run (ButterKnife's debounce)
        frame();
        // Signed in now, the same tap goes straight to the rating screen.
        rate.performClick();
        Intent comment = nextStarted();
        assertEquals(CommentTeacherActivity.class.getName(), comment.getComponent().getClassName());
        // The teacher id, agency id and agency name are all forwarded from this screen's own
        // extras.
        assertEquals("201", comment.getStringExtra("teacherid"));
        assertEquals("1", comment.getStringExtra("orgid"));
        assertEquals(PIANO_SCHOOL, comment.getStringExtra("orgname"));
    }

    // ---- helpers ----

    /** The intent BaseActivity.startActivity(bundle, cls) makes from the starter's extras (key, value pairs). */
    private Intent started(Class<? extends Activity> cls, String... extras) {
        // All values go in as strings, because the screens read them with getStringExtra.
        Bundle bundle = new Bundle();
        // Extras are consumed in pairs; an odd count makes extras[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < extras.length; i += 2) {
            bundle.putString(extras[i], extras[i + 1]);
        }
        Intent intent = new Intent(app, cls);
        intent.putExtras(bundle);
        // The same bundle goes in both flat and under the "bundle" key, so a screen reading either
        // way finds the values.
        intent.putExtra("bundle", bundle);
        return intent;
    }

    /** The course list of the pager's page at position: the pages side by side, left to right. */
    private static XRecyclerView pageList(ViewPager pager, int position) {
        // ViewPager child order need not match page order, so the children are collected and then
        // ordered by position.
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pages.add(pager.getChildAt(i));
        }
        // For example, children at left 1080 and 0 sort to [0, 1080], and position 1 returns the
        // page at 1080.
        pages.sort(Comparator.comparingInt(View::getLeft));
        // Gives null when fewer pages are children than the position asks for, such as before the
        // adapter creates them.
        return position < pages.size() ? pages.get(position).findViewById(R.id.zskc_item_view_recyclerview) : null;
    }

    private static List<String> pageRows(ViewPager pager, int position) {
        XRecyclerView list = pageList(pager, position);
        // A missing page gives an empty list instead of null, so waitFor conditions can poll
        // before the page exists.
        return list == null ? new ArrayList<>() : rowTexts(list);
    }

    /** The visible texts under a view, in layout order. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Only this view's own visibility is checked here; because hidden views return early, a
        // hidden group's whole subtree is skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            // Text is trimmed and blanks are dropped, so empty labels add no entries.
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                out.add(text);
            }
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children are visited in index order, which makes the output follow the layout's
                // child order.
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }
}
