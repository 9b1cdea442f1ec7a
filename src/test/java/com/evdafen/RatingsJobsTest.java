/*
 * Robolectric tests drive the rating, report, append, delete and favourites screens of the app
 * against a local test server, then check both what the screens show and what the server's store
 * holds afterwards. Each test launches activities from intents, clicks views, waits for the
 * expected text or record, and picks up the next screen from the intents the app started. The
 * server store, the sign-in token kept in preferences and the tab fragments' static singletons are
 * shared between steps, so `resetScreens` clears the singletons before every test. `call` sends
 * raw HTTP requests with the stored token to check server rules that no screen exposes.
 */
package com.evdafen;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evdafen.account.activity.LoginActivity;
import com.evdafen.activity.AgencyDetailActivity;
import com.evdafen.activity.AllCommentActivity;
import com.evdafen.activity.CommentCourseActivity;
import com.evdafen.activity.CommentCourseDetailActivity;
import com.evdafen.activity.CommentTeacherActivity;
import com.evdafen.activity.CommentTeacherDetailActivity;
import com.evdafen.activity.ComplaintTieziActivity;
import com.evdafen.activity.CourseDetailActivity;
import com.evdafen.activity.MyCommentActivity;
import com.evdafen.activity.MyFocusActivity;
import com.evdafen.activity.TeacherDetailActivity;
import com.evdafen.business.R;
import com.evdafen.common.Constants;
import com.evdafen.common.service.LoadDataService;
import com.evdafen.fragment.CommentedCourseFragment;
import com.evdafen.fragment.CommentedTeacherFragment;
import com.evdafen.fragment.MyFavoriteAgencyFragment;
import com.evdafen.fragment.MyFavoriteCourseFragment;
import com.evdafen.fragment.WaitCommentFragment;
import com.evdafen.fragment.WaitCommentTeacherFragment;
import com.evdafen.util.PreferencesUtils;
import com.evdafen.widget.ratinbar.XLHRatingBar;
import com.google.android.flexbox.FlexboxLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rating a course or a teacher, reading / liking / reporting / deleting ratings, my ratings, my favourites. */
// picture uploads go to the server's own host name, which the OSS SDK must not take for an IP (see MineJobsTest)
public class RatingsJobsTest extends JobTestBase {

    // ---- rate a course / a teacher ----

    @Test
    public void courseDetailRatesTheCourseWithLabels() throws Exception {
        // The labels are loaded into the local tables first, so the rating screen can show its six
        // label chips without fetching them.
        signedInWithLabels();
        CourseDetailActivity detail = launch(CourseDetailActivity.class, courseDetail("1", "101"));
        waitFor("the course", () -> shows(detail, "钢琴启蒙体验课"));
        settle();
        // Pressing the rate button starts the rating screen, which `launchStarted` then brings up
        // for `CommentCourseActivity`.
        detail.findViewById(R.id.comment_course).performClick();
        CommentCourseActivity rate = launchStarted(CommentCourseActivity.class);
        assertTrue(shows(rate, "钢琴启蒙体验课"));
        FlexboxLayout labels = rate.findViewById(R.id.flexbox_layout_root);
        waitFor("the labels", () -> labels.getChildCount() == 6);
        // Only ratings added after this count are checked, because the store may already hold
        // seeded ratings, such as id 301 used further down.
        int before = ratings().size();

        // no text: nothing is sent
        rate.findViewById(R.id.comment_commit).performClick();
        // The empty-text check is made on the screen itself, so the toast is read once the queued
        // work has run and before anything reaches the server.
        settle();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        // no stars: the server refuses and the screen says why
        ((EditText) rate.findViewById(R.id.comment_input)).setText("孩子很喜欢，老师很耐心。");
        ((XLHRatingBar) rate.findViewById(R.id.kczl_xj)).setRating(0);
        rate.findViewById(R.id.comment_commit).performClick();
        waitFor("the refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("请给每一项打分"));
        assertEquals(before, ratings().size());

        ((XLHRatingBar) rate.findViewById(R.id.kczl_xj)).setRating(4);
        ((ViewGroup) labels.getChildAt(0)).findViewById(R.id.sp_tv).performClick();
        rate.findViewById(R.id.comment_commit).performClick();
        waitFor("the rating stored", () -> ratings().size() == before + 1);
        // A successful submit finishes the screen; waiting for it keeps later tests from meeting a
        // half-closed activity.
        waitFor("the screen closed", rate::isFinishing);
        // This assumes `ratings()` lists records in insertion order, so the one new record sits at
        // index `before`.
        JSONObject stored = ratings().get(before);
        assertEquals("孩子很喜欢，老师很耐心。", stored.getString("content"));
        // The course id travels as the string "101" in the intent but is stored as a number, while
        // the user id stays the string "1" of the signed-in account.
        assertEquals(101, stored.getIntValue("course_id"));
        assertEquals("1", stored.getString("user_id"));
        // 4.0 comes from the bar set just above, compared with zero tolerance.
        assertEquals(4.0, stored.getDoubleValue("zl_star"), 0);
        assertEquals("[\"老师耐心\"]", stored.getJSONArray("tags").toJSONString());
    }

    @Test
    public void teacherIsRatedFromTheTeacherPage() throws Exception {
        signedInWithLabels();
        CommentTeacherActivity rate = openTeacherRating();
        FlexboxLayout labels = rate.findViewById(R.id.labels_view);
        waitFor("the labels", () -> labels.getChildCount() == 6);
        int before = ratings().size();
        ((EditText) rate.findViewById(R.id.input_et)).setText("王老师讲课生动。");
        // a picture from the picker, uploaded through the OSS route before the rating is sent
        RecyclerView grid = rate.findViewById(R.id.comment_rv);
        // Cell 0 of the media grid adds a picture; it starts a picker intent, which is answered
        // below with a generated PNG.
        row(grid, 0).performClick();
        Intent picker = nextStarted();
        assertNotNull(picker);
        returnPicked(rate, picker, picture("class.png"));
        rate.findViewById(R.id.commit).performClick();
        waitFor("the rating stored", () -> ratings().size() == before + 1);
        JSONObject stored = ratings().get(before);
        String picture = stored.getJSONArray("appraise_albmus").getJSONObject(0).getString("path");
        // The stored path must be a full http URL on the test server's port, ending in an upload
        // folder file with the .png extension; `\w+` lets the host be a name rather than a dotted
        // IP.
        assertTrue(picture, picture.matches("http://\\w+:" + server.port() + "/upload/user/appraise/\\w+\\.png"));
        // Reading one byte from the URL proves the server actually serves the uploaded file, not
        // just that a path was recorded.
        try (InputStream in = new URL(picture).openStream()) {
            assertTrue(in.read() >= 0);
        }
        assertEquals("201", stored.getString("teacher_id"));
        assertEquals("王老师讲课生动。", stored.getString("content"));
        // No bar was set in this test, so 5.0 is what the screen sends for the overall stars when
        // they are left untouched.
        assertEquals(5.0, stored.getDoubleValue("zh_star"), 0);

        // read back as my rating of the teacher: its text, and a delete button for its author
        Intent mine = new Intent(app, CommentTeacherDetailActivity.class);
        // The detail screen is opened directly with the stored id, so it reads back the same
        // record the rating screen created.
        mine.putExtra("commentid", stored.getString("id"));
        mine.putExtra("teacherid", "201");
        mine.putExtra("orgid", "1");
        CommentTeacherDetailActivity detail = launch(CommentTeacherDetailActivity.class, mine);
        waitFor("the rating", () -> shows(detail, "王老师讲课生动。"));
        // The delete button shows because the signed-in user is the rating's author; compare the
        // other user's rating later, where it is GONE.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.delete).getVisibility());
    }

    /** A video picked alone (no pictures) is uploaded with its cover and sent with the rating. */
    @Test
    public void teacherRatingSendsAVideoAlone() throws Exception {
        // Only a plain sign-in is done here, because this test checks media, not labels.
        signIn("13800000000", "123456");
        CommentTeacherActivity rate = openTeacherRating();
        ((EditText) rate.findViewById(R.id.input_et)).setText("视频里能看到王老师的示范。");
        RecyclerView grid = rate.findViewById(R.id.comment_rv);
        // the cells: add a picture, add a video
        row(grid, 1).performClick();
        // Cell 1 picks a video, answered with a named video file in place of a picture.
        returnPickedVideo(rate, nextStarted(), "lesson.mp4");
        int before = ratings().size();
        rate.findViewById(R.id.commit).performClick();
        waitFor("the rating stored", () -> ratings().size() == before + 1);
        JSONArray albums = ratings().get(before).getJSONArray("appraise_albmus");
        assertEquals(albums.toJSONString(), 1, albums.size());
        // Exactly one album entry must exist, with type 2 for the video, so no picture entry was
        // added alongside it.
        assertEquals(2, albums.getJSONObject(0).getIntValue("type"));
        assertTrue(albums.toJSONString(), albums.getJSONObject(0).getString("path")
                .matches("http://\\w+:" + server.port() + "/upload/user/appraise/\\w+\\.mp4"));
        // the cover as the app sends it: the uploaded file's path
        assertTrue(albums.toJSONString(), albums.getJSONObject(0).getString("cover").matches("upload/user/appraise/\\w+\\.jpg"));
    }

    /** The upload credentials can't be had (the server is gone): the loading dialog closes, the user is told, nothing is sent. */
    @Test
    public void teacherRatingWhoseUploadFailsSaysSoAndStays() throws Exception {
        signIn("13800000000", "123456");
        CommentTeacherActivity rate = openTeacherRating();
        ((EditText) rate.findViewById(R.id.input_et)).setText("王老师讲课生动。");
        RecyclerView grid = rate.findViewById(R.id.comment_rv);
        row(grid, 0).performClick();
        returnPicked(rate, nextStarted(), picture("class.png"));
        int before = ratings().size();
        // The picture is picked while the server is still up; stopping it just before commit makes
        // only the upload step fail.
        server.stop();
        rate.findViewById(R.id.commit).performClick();
        waitFor("the failure told", () -> "文件上传失败".equals(ShadowToast.getTextOfLatestToast()));
        // The latest dialog is the loading dialog shown during the upload, and it must be closed
        // after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The screen stays open and the rating count is unchanged, so the typed text and picked
        // picture are still there.
        assertFalse(rate.isFinishing());
        assertEquals(before, ratings().size());
    }

    /** With no labels stored yet the rating screens fetch them; the teacher's "change labels" then pages on through them. */
    @Test
    public void labelsFetchedFromTheServerShowAndPageOn() throws Exception {
        signIn("13800000000", "123456");
        // Only a plain sign-in is done here, with no start-up loads, so the local label table is
        // empty and the course rating screen must fetch its labels itself.
        CourseDetailActivity course = launch(CourseDetailActivity.class, courseDetail("1", "101"));
        waitFor("the course", () -> shows(course, "钢琴启蒙体验课"));
        settle();
        course.findViewById(R.id.comment_course).performClick();
        FlexboxLayout courseLabels = launchStarted(CommentCourseActivity.class).findViewById(R.id.flexbox_layout_root);
        waitFor("the course labels", () -> courseLabels.getChildCount() == 6);

        CommentTeacherActivity rate = openTeacherRating();
        FlexboxLayout labels = rate.findViewById(R.id.labels_view);
        waitFor("the labels", () -> labels.getChildCount() == 6);
        // With six chips on the first page and seven labels in all, the next page shows 7 − 6 = 1
        // label.
        rate.findViewById(R.id.other_labels).performClick();
        // seven labels: the second page holds the seventh
        assertEquals(1, labels.getChildCount());
        assertTrue(shows(labels, "经验丰富"));
    }

    // ---- read, filter, like and report ratings; delete only one's own ----

    @Test
    public void allRatingsFilterByLabelAndOneIsLikedAndReported() throws Exception {
        signedInWithLabels();
        Intent intent = new Intent(app, AgencyDetailActivity.class);
        intent.putExtra("orgid", "1");
        AgencyDetailActivity agency = launch(AgencyDetailActivity.class, intent);
        waitFor("the agency", () -> shows(agency, "琴韵钢琴艺术中心"));
        settle();
        // This button on the agency page starts the all-ratings screen; its intent is launched on
        // the next line.
        agency.findViewById(R.id.rmpl_ckqb).performClick();
        AllCommentActivity all = launch(AllCommentActivity.class, startedOf(AllCommentActivity.class));
        RecyclerView list = all.findViewById(R.id.recyclerview);
        // the labels with their counts; the first one loads itself when they arrive
        waitFor("the labels", () -> shows(all, "全部(2)") && shows(all, "老师耐心(1)"));
        settle();
        // Two ratings in all, matching the count in the "all" chip's text.
        assertEquals(2, list.getAdapter().getItemCount());
        // Choosing the label chip reloads the list with only the one rating that carries that
        // label.
        clickText(all, "老师耐心(1)");
        waitFor("the filtered ratings", () -> list.getAdapter().getItemCount() == 1);
        assertTrue(rowTexts(list).get(0).contains("老师很有耐心"));

        row(list, 0).performClick();
        CommentCourseDetailActivity detail = launchStarted(CommentCourseDetailActivity.class);
        waitFor("the rating", () -> shows(detail, "老师很有耐心"));
        // another user's rating: report, no delete
        assertEquals(View.GONE, detail.findViewById(R.id.delete).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.complain).getVisibility());
        TextView like = detail.findViewById(R.id.aopis);
        // The seeded like count is 12; one tap must show 13 and add exactly one like record for
        // rating 301.
        assertEquals("12", like.getText().toString());
        like.performClick();
        waitFor("the like", () -> "13".equals(like.getText().toString()));
        assertEquals(1, server.store.where("appraise_likes", l -> l.getIntValue("appraise_id") == 301).size());

        detail.findViewById(R.id.complain).performClick();
        ComplaintTieziActivity report = launchStarted(ComplaintTieziActivity.class);
        LinearLayout reasons = report.findViewById(R.id.jbly_con);
        waitFor("the reasons", () -> reasons.getChildCount() == 6);
        report.findViewById(R.id.commit).performClick();
        // Committing with no reason checked only shows the toast; the store's report table stays
        // empty until the retry below.
        assertEquals("请至少选择一个举报理由", ShadowToast.getTextOfLatestToast());
        ((CheckBox) reasons.getChildAt(0).findViewById(R.id.item_jb_check)).setChecked(true);
        // One frame runs between checking the box and pressing commit, so the commit is made after
        // the check has gone through.
        frame();
        report.findViewById(R.id.commit).performClick();
        waitFor("the report stored", () -> server.store.all("reports").size() == 1);
        JSONObject stored = server.store.all("reports").getJSONObject(0);
        // The report carries type 4, the rating's id as the string "301", and exactly the one
        // reason that was checked.
        assertEquals(4, stored.getIntValue("subject_type"));
        assertEquals("301", stored.getString("subject_id"));
        assertEquals("[\"垃圾广告\"]", stored.getJSONArray("reasons").toJSONString());
    }

    @Test
    public void ownRatingIsDeletedAnotherUsersIsNot() throws Exception {
        signIn("13800000000", "123456");
        // The rating is inserted straight into the store as user 1's, so the screen must treat it
        // as the viewer's own; the store assigns the id read back with `mine`.
        JSONObject mine = server.store.insert("ratings", JSONObject.parseObject("{\"agency_id\":1,\"course_id\":101,\"teacher_id\":\"\","
                + "\"user_id\":\"1\",\"user_name\":\"测试家长\",\"content\":\"我的评价\",\"course_name\":\"钢琴启蒙体验课\",\"zh_star\":5,"
                + "\"zl_star\":5,\"fw_star\":5,\"hj_star\":5,\"like_num\":0,\"created_at\":\"2026-12-01 10:00:00\"}"));
        Intent intent = new Intent(app, CommentCourseDetailActivity.class);
        intent.putExtra("agencyid", "1");
        intent.putExtra("courseid", "101");
        intent.putExtra("commentid", mine.getString("id"));
        CommentCourseDetailActivity detail = launch(CommentCourseDetailActivity.class, intent);
        waitFor("the rating", () -> shows(detail, "我的评价"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.delete).getVisibility());
        // an append: the text is asked for in a dialog, stored once, then shown under the rating
        detail.findViewById(R.id.xzp).performClick();
        // The append button opens an `AlertDialog`; its text field is found by searching the
        // dialog's whole view tree.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText words = findEditText(ask.getWindow().getDecorView());
        words.setText("三个月后再来追评：孩子已经能弹小曲子了。");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the append shown", () -> shows(detail, "三个月后再来追评"));
        // The append is stored on the same rating record, under `append_content`, with the exact
        // text typed.
        assertEquals("三个月后再来追评：孩子已经能弹小曲子了。", server.store.byId("ratings", mine.get("id")).getString("append_content"));
        // The append button hides after one append, so a rating can be appended to only once from
        // this screen.
        assertEquals(View.GONE, detail.findViewById(R.id.xzp).getVisibility());
        frame();
        detail.findViewById(R.id.delete).performClick();
        settle();
        // Pressing delete opens a confirmation; this chooses the option that deletes at once.
        clickText(detail, "直接删除");
        // the store drops it before the app has the reply: wait for the app's word too
        waitFor("the rating deleted", () -> server.store.byId("ratings", mine.get("id")) == null
                && "删除成功".equals(ShadowToast.getTextOfLatestToast()));

        // someone else's rating can't be deleted, whatever the app sends
        assertEquals(403, call("DELETE", "/api/user/appraise/course?id=301").getIntValue("status_code"));
        assertNotNull(server.store.byId("ratings", 301));
    }

    // ---- my ratings, pending and done ----

    @Test
    public void myRatingsListPaidCoursesToRateAndRatingsDone() throws Exception {
        signedInWithLabels();
        // a course the user paid for (test code marks the order paid)
        server.store.insert("orders", JSONObject.parseObject(
                "{\"id\":7000,\"user_id\":1,\"status\":\"paid\",\"paid_at\":\"2026-12-01 09:00:00\"}"));
        server.store.insert("order_childs", JSONObject.parseObject(
                "{\"id\":7001,\"order_id\":7000,\"user_id\":1,\"course_id\":101,\"agency_id\":1}"));
        // The "my ratings" row on the mine tab starts `MyCommentActivity`; `openMineRow` returns
        // that intent.
        MyCommentActivity my = launch(MyCommentActivity.class, openMineRow(R.string.main_mine_comments));
        // The pending tab is reached through its singleton, which `resetScreens` cleared, so this
        // instance belongs to this activity.
        RecyclerView pending = listOf(WaitCommentFragment.getInstance());
        waitFor("the course to rate", () -> pending.getAdapter().getItemCount() == 1);
        assertTrue(rowTexts(pending).get(0).contains("钢琴启蒙体验课"));
        assertTrue(rowTexts(pending).get(0).contains("2026-12-01 09:00:00购买了该课程"));
        // its teacher waits too
        RecyclerView teachers = listOf(WaitCommentTeacherFragment.getInstance());
        waitFor("the teacher to rate", () -> teachers.getAdapter().getItemCount() == 1);
        assertTrue(rowTexts(teachers).get(0).contains("王琴"));

        // The row's own rate button opens the rating screen tied to that order line, not just to
        // the course.
        row(pending, 0).findViewById(R.id.add_comment).performClick();
        CommentCourseActivity rate = launch(CommentCourseActivity.class, startedOf(CommentCourseActivity.class));
        waitFor("the course", () -> shows(rate, "钢琴启蒙体验课"));
        ((EditText) rate.findViewById(R.id.comment_input)).setText("上了一个月，进步很大。");
        // Only text is sent; the stored record's `order_child_id` of 7001 links the rating to the
        // paid line item.
        rate.findViewById(R.id.comment_commit).performClick();
        waitFor("the rating stored", () -> !server.store.where("ratings", a -> a.getIntValue("order_child_id") == 7001).isEmpty());
        // rated for its order: off the pending list, on the done list
        // (the list keeps its last rows and shows its empty view over them)
        View empty = WaitCommentFragment.getInstance().getView().findViewById(R.id.empty);
        waitFor("nothing left to rate", () -> empty.getVisibility() == View.VISIBLE);
        // The server's own pending list is checked too, since the screen's rows are not cleared.
        assertEquals(0, call("GET", "/api/user/appraise/courses?page=1&per_page=10").getJSONArray("data").size());
        // The page change is posted to the view pager's queue; page 2 is the done-courses tab.
        my.findViewById(R.id.discover_viewpager).post(() -> ((ViewPager) my.findViewById(R.id.discover_viewpager)).setCurrentItem(2));
        settle();
        RecyclerView done = listOf(CommentedCourseFragment.getInstance());
        waitFor("the done list", () -> done.getAdapter().getItemCount() == 1);
        assertTrue(rowTexts(done).get(0).contains("上了一个月，进步很大。"));
    }

    // ---- my favourites ----

    @Test
    public void myFavouritesListFollowedAgenciesAndCoursesAndUnfollow() throws Exception {
        signIn("13800000000", "123456");
        // The agency and the course are followed by direct calls made with the signed-in token,
        // bypassing the screens.
        call("POST", "/api/user/focus/agency?agency_id=2");
        call("POST", "/api/user/focus/course?course_id=101");
        MyFocusActivity focus = launch(MyFocusActivity.class, openMineRow(R.string.main_mine_focus));
        RecyclerView agencies = listOf(MyFavoriteAgencyFragment.getInstance());
        waitFor("the agencies", () -> agencies.getAdapter().getItemCount() == 1);
        // The agency's name is read from the store, so the check follows whatever data the server
        // was seeded with.
        String agency = server.store.byId("agencies", 2).getString("name");
        assertTrue(rowTexts(agencies).get(0).contains(agency));
        ((ViewPager) focus.findViewById(R.id.discover_viewpager)).setCurrentItem(1);
        settle();
        RecyclerView courses = listOf(MyFavoriteCourseFragment.getInstance());
        waitFor("the courses", () -> courses.getAdapter().getItemCount() == 1);
        assertTrue(rowTexts(courses).get(0).contains("钢琴启蒙体验课"));
        // its agency's address; the screen sends no location (0, 0), so the distance is unknown and shows nothing
        JSONObject qinyun = server.store.byId("agencies", 1);
        assertTrue(rowTexts(courses).get(0), rowTexts(courses).get(0).contains(qinyun.getString("address") + qinyun.getString("address_info")));
        // The distance field stays empty because no location is sent.
        assertEquals("", ((TextView) row(courses, 0).findViewById(R.id.home_distance)).getText().toString());
        // a tapped row opens the course
        row(courses, 0).performClick();
        Intent course = startedOf(CourseDetailActivity.class);
        assertNotNull(course);
        // The extra key is spelled "cource_id", the same key `courseDetail` uses to open a course.
        assertEquals("101", course.getStringExtra("cource_id"));

        // unfollowing the agency asks first, then the server forgets it
        ((ViewPager) focus.findViewById(R.id.discover_viewpager)).setCurrentItem(0);
        settle();
        // The row's follow button only asks for confirmation; the unfollow happens once "取消关注" is
        // chosen.
        row(agencies, 0).findViewById(R.id.favorited).performClick();
        settle();
        clickText(focus, "取消关注");
        // Only the agency favourite is removed; the course favourite lives in a different table
        // and is not checked here.
        waitFor("the agency unfollowed", () -> server.store.all("agency_favorites").isEmpty());
        assertEquals(0, call("GET", "/api/user/focus/myagency?page=1&per_page=10").getJSONArray("data").size());
    }

    @Test
    public void signedOutTheMineRowsAskToLogIn() throws Exception {
        // No sign-in happens in this test, so no token is stored and the mine rows must ask for a
        // login.
        MainActivity main = launch(MainActivity.class, new Intent(app, MainActivity.class));
        main.findViewById(R.id.main_tab_mine).performClick();
        clickText(main, main.getString(R.string.main_mine_comments));
        settle();
        assertTrue(loginPromptShows(main));
        // Confirming the prompt starts the login screen.
        main.findViewById(R.id.dialog_confirm).performClick();
        settle();
        assertNotNull(startedOf(LoginActivity.class));
        // With no token, `call` sends no Authorization header and the server answers 401 in the
        // body.
        assertEquals(401, call("POST", "/api/user/appraise/course?course_id=101").getIntValue("status_code"));
    }

    // ---- set-up ----

    /** The rating and favourite tabs are app-wide singletons that would outlive a test's activity. */
    @Before
    public void resetScreens() {
        // Each listed fragment class must have a static field named `mInstance`; clearing it makes
        // `getInstance()` build a fresh tab for the test's own activity.
        for (Class<?> fragment : new Class<?>[]{WaitCommentFragment.class, WaitCommentTeacherFragment.class, CommentedCourseFragment.class,
                CommentedTeacherFragment.class, MyFavoriteAgencyFragment.class, MyFavoriteCourseFragment.class}) {
            ReflectionHelpers.setStaticField(fragment, "mInstance", null);
        }
    }

    /**
     * The two favourites tabs use a different list id from the rating tabs; the helper waits for
     * the fragment's view, then for its adapter, before returning the list.
     */
    private static RecyclerView listOf(Fragment fragment) {
        waitFor("the tab's list", () -> fragment.getView() != null);
        RecyclerView list = fragment.getView().findViewById(fragment instanceof MyFavoriteAgencyFragment || fragment instanceof MyFavoriteCourseFragment
                ? R.id.my_courecycler_viwe : R.id.home_fragment_comunity_list);
        waitFor("the tab's adapter", () -> list.getAdapter() != null);
        return list;
    }

    /** Signs in and runs the start-up loads (the labels and report reasons the rating screens read locally). */
    private void signedInWithLabels() throws Exception {
        signIn("13800000000", "123456");
        // The start-up service is built and started directly, with flags 0 and start id 1, as the
        // system would start it.
        Robolectric.buildService(LoadDataService.class).create().startCommand(0, 1);
        // the loads run on their own threads and write the local tables
        Thread.sleep(1500);
        settle();
    }

    /** The teacher 王琴's page, then its rate button: the rating screen with the teacher shown. */
    private CommentTeacherActivity openTeacherRating() {
        Intent intent = new Intent(app, TeacherDetailActivity.class);
        intent.putExtra("orgid", "1");
        intent.putExtra("teacherid", "201");
        intent.putExtra("orgname", "琴韵钢琴艺术中心");
        TeacherDetailActivity teacher = launch(TeacherDetailActivity.class, intent);
        waitFor("the teacher page", () -> shows(teacher, "王琴"));
        settle();
        teacher.findViewById(R.id.teacher_detail_lkpj).performClick();
        // The rate button on the teacher page starts the rating screen; `startedOf` finds its
        // intent among any others started meanwhile.
        CommentTeacherActivity rate = launch(CommentTeacherActivity.class, startedOf(CommentTeacherActivity.class));
        waitFor("the teacher", () -> shows(rate, "王琴"));
        return rate;
    }

    /** A small PNG in the cache folder, as the picker returns a picture. */
    private File picture(String name) throws Exception {
        // The file goes in the app's cache folder and is overwritten if one of the same name is
        // already there.
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8×8 bitmap filled with one colour gives a small, valid PNG; the quality argument
            // has no effect for PNG.
            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFF3366CC);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * The extras are the agency id under "orgid" and the course id under "cource_id", both as
     * strings.
     */
    private Intent courseDetail(String agency, String course) {
        Intent intent = new Intent(app, CourseDetailActivity.class);
        intent.putExtra("orgid", agency);
        intent.putExtra("cource_id", course);
        return intent;
    }

    /**
     * The main screen is launched fresh and its mine tab is opened, then the row is clicked by its
     * text; the focus row maps to `MyFocusActivity` and any other row to `MyCommentActivity`.
     */
    private Intent openMineRow(int text) {
        MainActivity main = launch(MainActivity.class, new Intent(app, MainActivity.class));
        main.findViewById(R.id.main_tab_mine).performClick();
        clickText(main, main.getString(text));
        return startedOf(text == R.string.main_mine_focus ? MyFocusActivity.class : MyCommentActivity.class);
    }

    /** The intent the app started for the class, skipping the others it started meanwhile (services, permissions); or null. */
    private Intent startedOf(Class<?> cls) {
        // Each intent looked at is taken off the started queue, so skipped intents are lost and a
        // second search for the same class finds nothing; null once the queue is empty.
        for (Intent started = nextStarted(); started != null; started = nextStarted()) {
            if (started.getComponent() != null && cls.getName().equals(started.getComponent().getClassName())) {
                return started;
            }
        }
        return null;
    }

    private List<JSONObject> ratings() {
        // A predicate that accepts every record returns the whole ratings table as a list.
        return server.store.where("ratings", a -> true);
    }

    /**
     * Depth-first search that returns the first `EditText` met, or null when the tree holds none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText e = findEditText(((ViewGroup) view).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    /**
     * Fails the test with the text in the message when no view shows it, and runs one frame after
     * the click so its effects are posted.
     */
    private static void clickText(Activity activity, String text) {
        View v = viewShowing(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, v);
        v.performClick();
        frame();
    }

    /** A call to the server as the signed-in app makes it. */
    private JSONObject call(String method, String path) throws Exception {
        // The request goes to the loopback address on the test server's port, the same server the
        // app talks to.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
        c.setRequestMethod(method);
        // The token is the one stored by sign-in; when it is absent or empty no header is sent,
        // which makes the call a signed-out one.
        String token = PreferencesUtils.getString(app, Constants.SP_TOKEN);
        if (token != null && !token.isEmpty()) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            // The `\A` delimiter makes `next()` return the whole body as one token; an empty body
            // makes `next()` throw.
            return JSONObject.parseObject(in.useDelimiter("\\A").next());
        }
    }
}
