/*
 * Exercises the screens reached from the mine tab under Robolectric, then checks the stub server's
 * store for what they sent. Every test opens its screen through openFromMine, after signInAndReset
 * has cleared the two course-table fragment singletons and signed in. The timetable tests choose
 * days with selectDay, sign lessons and pass the course-table chooser's result back by hand. The
 * promotion tests check earnings and withdrawals. The agency and feedback tests cover the
 * on-device validation toasts and the successful submits, including picture and video uploads
 * whose bytes are read back from the server.
 */
package com.evdafen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.CalendarView;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evdafen.account.activity.BabyQrcodeActivity;
import com.evdafen.account.activity.ChoiceMyCourseTableActivity;
import com.evdafen.account.activity.CourseCertificateActivity;
import com.evdafen.account.activity.FeedbackActivity;
import com.evdafen.account.activity.JoinedOrgActivity;
import com.evdafen.account.activity.MyReCodeActivity;
import com.evdafen.account.activity.MyTimeTableActivity;
import com.evdafen.account.activity.SignedSuccessedActivity;
import com.evdafen.account.activity.TxActivity;
import com.evdafen.account.activity.TxjdActivity;
import com.evdafen.account.data.LessonDataBean;
import com.evdafen.account.fragment.CourseTableLearEndFragment;
import com.evdafen.account.fragment.CourseTableLearingFragment;
import com.evdafen.business.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Timetable and lesson sign-in, promotion earnings and withdrawals, agency application, feedback. */
public class MineJobsTest extends JobTestBase {

    @Before
    public void signInAndReset() throws Exception {
        // the course-table pages are app-wide singletons
        ReflectionHelpers.setStaticField(CourseTableLearingFragment.class, "mInstance", null);
        ReflectionHelpers.setStaticField(CourseTableLearEndFragment.class, "mInstance", null);
        // Every test starts signed in as the seeded parent, who appears as user_id 1 in the checks
        // below.
        signIn("13800000000", "123456");
    }

    // ---- timetable, sign-in, certificate ----

    @Test
    public void timetableShowsTodayAndSignsIn() {
        // openFromMine finds the mine row by its string resource text and launches the screen that
        // row starts.
        MyTimeTableActivity table = openFromMine(R.string.main_mine_timetable, MyTimeTableActivity.class);
        RecyclerView list = table.findViewById(R.id.recycle);
        // Item 0 is the list's header holding the counters, so today's three items are the header
        // plus two lessons, rows 1 and 2.
        waitFor("today's lessons", () -> list.getAdapter().getItemCount() == 3);
        List<String> rows = rowTexts(list);
        assertTrue(rows.get(1), rows.get(1).contains("少儿钢琴启蒙课") && rows.get(1).contains("本节内容：认识五线谱")
                && rows.get(1).contains("授课教师：王琴") && rows.get(1).contains("签到"));
        assertTrue(rows.get(2), rows.get(2).contains("Scratch 编程入门") && rows.get(2).contains("授课教师：李码  陈助教"));
        // the counters sit in the list's header
        TextView signed = ReflectionHelpers.getField(table, "mYqdTv");
        String before = signed.getText().toString();

        // the row's sign button, then the dialog's confirm
        row(list, 1).findViewById(R.id.yjqd_state).performClick();
        // One frame lets the confirm dialog appear in the activity's window before its button is
        // looked up.
        frame();
        table.findViewById(R.id.dialog_confirm).performClick();
        waitFor("the success screen", () -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
        SignedSuccessedActivity done = launchStarted(SignedSuccessedActivity.class);
        assertTrue(shows(done, "琴韵钢琴艺术中心"));
        assertTrue(shows(done, "授课教师：王琴"));
        assertTrue(shows(done, "本节内容：认识五线谱"));
        // The server records signed_at on lesson 6001, the lesson shown in row 1.
        assertNotNull(server.store.byId("lessons", 6001).get("signed_at"));
        // the list reloads: the lesson is signed, the counter went up
        waitFor("the signed row", () -> rowTexts(list).size() == 3 && rowTexts(list).get(1).contains("已签到"));
        // The counter must rise by exactly one, for example from 4 to 5.
        assertEquals(Integer.parseInt(before) + 1, Integer.parseInt(signed.getText().toString()));
    }

    @Test
    public void lessonNotTodayIsNotSigned() {
        MyTimeTableActivity table = openFromMine(R.string.main_mine_timetable, MyTimeTableActivity.class);
        RecyclerView list = table.findViewById(R.id.recycle);
        waitFor("today's lessons", () -> list.getAdapter().getItemCount() == 3);
        // the day of the lesson a week ahead: listed without a sign button
        selectDay(table, LocalDate.now().plusDays(7));
        // A week ahead shows two items: the header and the one lesson whose text names C 大调音阶.
        waitFor("the lesson to come", () -> list.getAdapter().getItemCount() == 2 && rowTexts(list).get(1).contains("C 大调音阶"));
        // For a day other than today the sign button is GONE, not just disabled.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.yjqd_state).getVisibility());
        // signed anyway (a list shown before midnight): the server refuses it
        LessonDataBean ahead = ((MyTimeTableActivity.CourseAdapter) list.getAdapter()).getData().get(0);
        // Calls the screen's sign method directly, past the hidden button. The server refuses with
        // its own message, and lesson 6004 stays unsigned.
        table.signCalendar(ahead);
        waitFor("the refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("签到失败："));
        assertEquals("签到失败：课程还未开始，只能签到今天的课程", ShadowToast.getTextOfLatestToast());
        assertNull(server.store.byId("lessons", 6004).get("signed_at"));
    }

    @Test
    public void choosingACourseTableAndTheCertificate() {
        MyTimeTableActivity table = openFromMine(R.string.main_mine_timetable, MyTimeTableActivity.class);
        RecyclerView list = table.findViewById(R.id.recycle);
        waitFor("today's lessons", () -> list.getAdapter().getItemCount() == 3);
        // cal_adok starts the course-table chooser. Its intent is kept so the result can be
        // delivered back later.
        table.findViewById(R.id.cal_adok).performClick();
        Intent choose = nextStarted();
        ChoiceMyCourseTableActivity choice = launch(ChoiceMyCourseTableActivity.class, choose);
        // The learning page is reached through its static getInstance, which signInAndReset
        // cleared before the test.
        RecyclerView learning = CourseTableLearingFragment.getInstance().getView().findViewById(R.id.my_courecycler_viwe);
        waitFor("the courses followed", () -> learning.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("钢琴启蒙周六班 | 少儿钢琴启蒙课 | 小明", "编程入门周三班 | Scratch 编程入门 | 小明"), rowTexts(learning));

        // the finished courses: the certificate of one
        choice.findViewById(R.id.end_tv).performClick();
        // The finished page's view may not exist until its tab is tapped, so it is polled until
        // getView is not null.
        waitFor("the finished page", () -> CourseTableLearEndFragment.getInstance().getView() != null);
        RecyclerView ended = CourseTableLearEndFragment.getInstance().getView().findViewById(R.id.my_courecycler_viwe);
        waitFor("the finished courses", () -> ended.getAdapter().getItemCount() == 1);
        assertTrue(rowTexts(ended).get(0), rowTexts(ended).get(0).startsWith("书法春季班 | 少儿硬笔书法 | 小红"));
        // The certificate button on the one finished course opens the certificate screen.
        row(ended, 0).findViewById(R.id.jkczs).performClick();
        CourseCertificateActivity cert = launchStarted(CourseCertificateActivity.class);
        waitFor("the certificate", () -> shows(cert, "宝宝小红已于2026-06-30完成少儿硬笔书法全部课程"));
        assertTrue(shows(cert, "楚河汉街美术书法馆，宝宝和小伙伴们一同度过了2节课程"));
        assertTrue(shows(cert, "小红书写认真"));

        // back on the learning page: choosing the piano table narrows the timetable to it
        row(learning, 0).performClick();
        assertTrue(choice.isFinishing());
        // Robolectric does not hand the chooser's result to the timetable by itself. receiveResult
        // passes on the result code and intent the chooser set.
        shadowOf(table).receiveResult(choose, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
        // Two items after narrowing: the header plus today's single piano lesson.
        waitFor("the piano lessons only", () -> list.getAdapter().getItemCount() == 2);
        assertTrue(shows(table, "钢琴启蒙周六班"));
        assertTrue(rowTexts(list).get(1).contains("认识五线谱"));
    }

    /** Courses followed beyond one page: scrolling down loads the next page after the first. */
    @Test
    public void courseTablesLoadTheirNextPage() {
        // Adds nine copies of course 4001 with ids 4101 to 4109 and table ids 601 to 609, each
        // table with its own title. That gives the learning page eleven courses: the two seeded
        // ones plus nine.
        for (int i = 1; i <= 9; i++) {
            JSONObject course = (JSONObject) server.store.byId("timetable_courses", 4001).clone();
            course.put("id", 4100 + i);
            // The nested courtable is cloned separately, so each copy's id and title edits leave
            // course 4001's table as it was.
            JSONObject table = (JSONObject) course.getJSONObject("courtable").clone();
            table.put("id", 600 + i);
            table.put("title", "钢琴周日班" + i);
            course.put("courtable", table);
            server.store.insert("timetable_courses", course);
        }
        MyTimeTableActivity table = openFromMine(R.string.main_mine_timetable, MyTimeTableActivity.class);
        table.findViewById(R.id.cal_adok).performClick();
        launch(ChoiceMyCourseTableActivity.class, nextStarted());
        RecyclerView learning = CourseTableLearingFragment.getInstance().getView().findViewById(R.id.my_courecycler_viwe);
        // The first load stops at ten of the eleven courses.
        waitFor("the first page", () -> learning.getAdapter().getItemCount() == 10);
        // Each poll scrolls further down, until the adapter's count changes because the next page
        // was appended.
        waitFor("the next page", () -> {
            learning.scrollBy(0, 1000);
            return learning.getAdapter().getItemCount() != 10;
        });
        settle();
        List<String> rows = rowTexts(learning);
        // Exactly eleven rows: the second page added only the remaining course, and did not repeat
        // the first ten.
        assertEquals(rows.toString(), 11, rows.size());
        // The last copy inserted, table 9, ends up as the eleventh row.
        assertEquals("钢琴周日班9 | 少儿钢琴启蒙课 | 小明", rows.get(10));
    }

    @Test
    public void babyQrCode() {
        JSONObject baby = new JSONObject();
        baby.put("user_id", 1);
        baby.put("name", "小明");
        baby.put("sex", 1);
        // The birthday is computed from today, four years and three months back, so the child's
        // age stays the same on any day the test runs.
        baby.put("birthday", LocalDate.now().minusYears(4).minusMonths(3).toString());
        server.store.insert("babies", baby);
        MyTimeTableActivity table = openFromMine(R.string.main_mine_timetable, MyTimeTableActivity.class);
        table.findViewById(R.id.cal_qrcodfe).performClick();
        BabyQrcodeActivity qr = launchStarted(BabyQrcodeActivity.class);
        ImageView code = qr.findViewById(R.id.qrcode_img);
        // The image view is polled until its drawable is a BitmapDrawable. The QR bitmap is then
        // expected to be 240 pixels wide.
        waitFor("the QR code", () -> code.getDrawable() instanceof BitmapDrawable);
        assertTrue(shows(qr, "小明"));
        Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
        assertEquals(240, bitmap.getWidth());
    }

    // ---- promotion code, earnings, withdraw ----

    @Test
    public void promotionEarningsAndWithdraw() {
        MyReCodeActivity promo = openFromMine(R.string.main_mine_promo, MyReCodeActivity.class);
        waitFor("the promotion code", () -> shows(promo, "EV000001"));
        // The promotion page shows the total earned and the per-referral reward.
        assertTrue(shows(promo, "30.00"));
        assertTrue(shows(promo, "您即可获得10.00元推广收益"));
        RecyclerView list = promo.findViewById(R.id.recode_xrecyclerview);
        // Three promotion rows, each earning 10.00.
        waitFor("the promotions", () -> rowTexts(list).stream().filter(r -> r.contains("+10.00")).count() == 3);
        assertTrue(rowTexts(list).stream().anyMatch(r -> r.contains("张奶奶") && r.contains("完整版")));

        promo.findViewById(R.id.qtcx).performClick();
        TxActivity tx = launchStarted(TxActivity.class);
        TextView balance = tx.findViewById(R.id.ktxje_value);
        // The withdrawable balance is shown as the float text 25.0, not with two decimals.
        waitFor("the balance", () -> "25.0".equals(balance.getText().toString()));
        ((EditText) tx.findViewById(R.id.zfbzh)).setText("parent@example.com");
        ((EditText) tx.findViewById(R.id.zfbxm)).setText("测试家长");
        // The ershi preset sets the amount the server later stores as 20.00. One frame lets the
        // choice apply before submitting.
        tx.findViewById(R.id.ershi).performClick();
        frame();
        tx.findViewById(R.id.login_input_submit).performClick();
        waitFor("the request", () -> "提现申请已提交，可在提现进度里看到提现进度".equals(ShadowToast.getTextOfLatestToast()));
        // The new request is the only withdraw with status 0; its amount is stored as a
        // two-decimal string.
        JSONObject stored = server.store.where("withdraws", w -> w.getIntValue("status") == 0).get(0);
        assertEquals("20.00", stored.getString("amount"));
        assertEquals("parent@example.com", stored.getString("account"));
        // 25.0 minus the 20 withdrawn leaves 5.0 on the screen.
        waitFor("the new balance", () -> "5.0".equals(balance.getText().toString()));

        tx.findViewById(R.id.txjd).performClick();
        TxjdActivity progress = launchStarted(TxjdActivity.class);
        RecyclerView history = progress.findViewById(R.id.txjd_recyclerview);
        // At least two rows: the new request under review and a seeded one of 5.00 already paid
        // out.
        waitFor("the withdrawals", () -> rowTexts(history).size() >= 2);
        List<String> rows = rowTexts(history);
        assertTrue(rows.toString(), rows.stream().anyMatch(r -> r.contains("提现￥20.00元") && r.contains("审核中")));
        assertTrue(rows.toString(), rows.stream().anyMatch(r -> r.contains("提现￥5.00元") && r.contains("已到账")));
    }

    @Test
    public void withdrawMoreThanTheBalanceIsRefused() {
        MyReCodeActivity promo = openFromMine(R.string.main_mine_promo, MyReCodeActivity.class);
        promo.findViewById(R.id.qtcx).performClick();
        TxActivity tx = launchStarted(TxActivity.class);
        TextView balance = tx.findViewById(R.id.ktxje_value);
        waitFor("the balance", () -> "25.0".equals(balance.getText().toString()));
        ((EditText) tx.findViewById(R.id.zfbzh)).setText("parent@example.com");
        ((EditText) tx.findViewById(R.id.zfbxm)).setText("测试家长");
        // The wushi preset asks for more than the 25.0 balance. The check is on the device, so the
        // toast is there right after the click.
        tx.findViewById(R.id.wushi).performClick();
        frame();
        tx.findViewById(R.id.login_input_submit).performClick();
        assertEquals("可提现金额不足", ShadowToast.getTextOfLatestToast());
        settle();
        // Still a single withdraws row, the seeded one, so no request was sent.
        assertEquals(1, server.store.all("withdraws").size());
    }

    // ---- apply for an agency listing ----

    @Test
    public void agencyApplicationWithSmsCode() {
        JoinedOrgActivity join = openFromMine(R.string.main_mine_join_org, JoinedOrgActivity.class);
        ((EditText) join.findViewById(R.id.title)).setText("星光舞蹈工作室");
        ((EditText) join.findViewById(R.id.address)).setText("武汉市江汉区建设大道 100 号");
        ((EditText) join.findViewById(R.id.fzr)).setText("周老师");
        ((EditText) join.findViewById(R.id.title_lxdh)).setText("13900001111");
        join.findViewById(R.id.login_next_requestcode).performClick();
        // the app's own answer to the code request, so it can't land on top of the refusal below
        waitFor("the code sent", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // a wrong code is refused by the server
        ((EditText) join.findViewById(R.id.code_yzm)).setText("000000".equals(server.store.smsCodeFor("13900001111")) ? "111111" : "000000");
        join.findViewById(R.id.submit).performClick();
        waitFor("the refusal", () -> "提交失败：验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code stores no application.
        assertTrue(server.store.all("agency_applications").isEmpty());
        frame();

        ((EditText) join.findViewById(R.id.code_yzm)).setText(server.store.smsCodeFor("13900001111"));
        // Retries with the real code taken from the server's store. Success shows the submitted
        // toast and finishes the screen.
        join.findViewById(R.id.submit).performClick();
        waitFor("the application", () -> "入驻申请中已经提交！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(join.isFinishing());
        // The stored application maps the title field to name, fzr to contact and title_lxdh to
        // mobile.
        JSONObject stored = server.store.all("agency_applications").getJSONObject(0);
        assertEquals("星光舞蹈工作室", stored.getString("name"));
        assertEquals("周老师", stored.getString("contact"));
        assertEquals("13900001111", stored.getString("mobile"));
    }

    @Test
    public void agencyApplicationMissingFields() {
        JoinedOrgActivity join = openFromMine(R.string.main_mine_join_org, JoinedOrgActivity.class);
        // The fields are checked one at a time, name, then address, then phone, with one toast per
        // click and nothing sent.
        join.findViewById(R.id.submit).performClick();
        assertEquals("请填写机构名称", ShadowToast.getTextOfLatestToast());
        frame();
        ((EditText) join.findViewById(R.id.title)).setText("星光舞蹈工作室");
        join.findViewById(R.id.submit).performClick();
        assertEquals("请填写机构地址", ShadowToast.getTextOfLatestToast());
        frame();
        ((EditText) join.findViewById(R.id.address)).setText("武汉市江汉区建设大道 100 号");
        ((EditText) join.findViewById(R.id.fzr)).setText("周老师");
        join.findViewById(R.id.submit).performClick();
        assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast());
        frame();
        // Requesting a code without a phone is refused on the device with a toast of its own.
        join.findViewById(R.id.login_next_requestcode).performClick();
        assertEquals("请先填写手机号", ShadowToast.getTextOfLatestToast());
        settle();
        assertFalse(join.isFinishing());
        // None of the refusals finished the screen or stored an application.
        assertTrue(server.store.all("agency_applications").isEmpty());
    }

    // ---- feedback with pictures or a video ----

    @Test
    public void feedbackWithTwoPicturesUploadsThem() throws Exception {
        FeedbackActivity feedback = openFromMine(R.string.main_mine_feedback, FeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.title)).setText("课表签到");
        ((EditText) feedback.findViewById(R.id.content)).setText("希望签到后能看到本周的签到记录");
        // The counter shows the content's 15 characters against a 200-character limit.
        assertTrue(shows(feedback, "15/200"));

        // the add-picture cell opens the picker; it returns two pictures
        byte[] picture = pngBytes();
        // Two files with the same PNG bytes are written to the cache dir, to be returned as the
        // picker's result.
        File file = new File(app.getCacheDir(), "shot.png");
        File second = new File(app.getCacheDir(), "shot2.png");
        for (File f : new File[]{file, second}) {
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(picture);
            }
        }
        RecyclerView grid = feedback.findViewById(R.id.recycler);
        // Cell 0 of the grid is the add-picture cell, and its click starts the picker.
        row(grid, 0).performClick();
        Intent picker = nextStarted();
        assertNotNull(picker);
        returnPicked(feedback, picker, file, second);
        // After the two pictures are returned, the grid holds four items.
        assertEquals(4, grid.getAdapter().getItemCount());

        feedback.findViewById(R.id.commit).performClick();
        waitFor("the feedback sent", () -> "反馈成功，感谢您的反馈.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(feedback.isFinishing());
        settle();
        assertEquals(1, server.store.all("feedbacks").size());
        JSONObject stored = server.store.all("feedbacks").getJSONObject(0);
        assertEquals("课表签到", stored.getString("title"));
        assertEquals(1, stored.getIntValue("user_id"));
        JSONArray images = stored.getJSONArray("images");
        assertEquals(2, images.size());
        // One upload per picture, and the feedback row lists both images.
        assertEquals(2, server.store.all("uploads").size());
        // the picture's bytes reached the server, which serves them under the url the app stored
        JSONObject upload = server.store.where("uploads", u -> "shot.png".equals(u.getString("filename"))).get(0);
        assertArrayEquals(picture, Base64.getDecoder().decode(upload.getString("data")));
        assertEquals("feedback", upload.getString("folder"));
        assertEquals(1, upload.getIntValue("user_id"));
        String url = images.getJSONObject(0).getString("url");
        // The stored url points at this server's port, under /upload/user/feedback/, with a
        // word-character name and .png.
        assertTrue(url, url.matches("http://localhost:" + server.port() + "/upload/user/feedback/\\w+\\.png"));
        // Fetching that url returns the same bytes that were written to the file.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(picture, readAll(in));
        }
    }

    /** The add-video cell's video goes up with its cover (a frame of it) and is sent with the feedback. */
    @Test
    public void feedbackWithAVideoSendsIt() throws Exception {
        FeedbackActivity feedback = openFromMine(R.string.main_mine_feedback, FeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.title)).setText("课堂视频");
        ((EditText) feedback.findViewById(R.id.content)).setText("视频里老师的声音太小");
        RecyclerView grid = feedback.findViewById(R.id.recycler);
        // Cell 1 of the grid is the add-video cell.
        row(grid, 1).performClick();
        returnPickedVideo(feedback, nextStarted(), "clip.mp4");

        feedback.findViewById(R.id.commit).performClick();
        waitFor("the feedback sent", () -> "反馈成功，感谢您的反馈.".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject stored = server.store.all("feedbacks").getJSONObject(0);
        JSONArray videos = stored.getJSONArray("videos");
        assertEquals(1, videos.size());
        // The video is stored with an .mp4 url and a .jpg cover.
        assertTrue(videos.toJSONString(), videos.getJSONObject(0).getString("url").endsWith(".mp4")
                && videos.getJSONObject(0).getString("cover").endsWith(".jpg"));
    }

    @Test
    public void emptyFeedbackIsNotSent() {
        FeedbackActivity feedback = openFromMine(R.string.main_mine_feedback, FeedbackActivity.class);
        feedback.findViewById(R.id.commit).performClick();
        // The title is checked before the content, and each refusal is a toast on the device.
        assertEquals("请先输入反馈标题", ShadowToast.getTextOfLatestToast());
        frame();
        ((EditText) feedback.findViewById(R.id.title)).setText("课表签到");
        feedback.findViewById(R.id.commit).performClick();
        assertEquals("请先输入反馈内容", ShadowToast.getTextOfLatestToast());
        settle();
        assertFalse(feedback.isFinishing());
        // Neither refusal finished the screen or sent a feedback row.
        assertTrue(server.store.all("feedbacks").isEmpty());
    }

    // ---- helpers ----

    /** The main screen, its mine tab, the row with the text tapped: the screen it starts, launched. */
    private <T extends Activity> T openFromMine(int rowText, Class<T> screen) {
        MainActivity main = launch(MainActivity.class, new Intent(app, MainActivity.class));
        // Taps the mine tab's button, then runs a frame so the list rows exist before they are
        // searched.
        main.findViewById(R.id.main_tab_mine).performClick();
        frame();
        LinearLayout rows = main.findViewById(R.id.main_mine_list);
        String text = app.getString(rowText);
        // Rows are matched by text, so their order in the list does not matter. If none matches,
        // an AssertionError names the missing text.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView row = (TextView) rows.getChildAt(i);
            if (text.contentEquals(row.getText())) {
                row.performClick();
                return launchStarted(screen);
            }
        }
        throw new AssertionError("no mine row " + text);
    }

    /** Taps the day in the timetable's calendar, paging to its month first. */
    private static void selectDay(MyTimeTableActivity table, LocalDate day) {
        CalendarView calendar = table.findViewById(R.id.calendarView);
        // Only one page forward is made, so the day must be in the month shown or the next one.
        if (day.getMonthValue() != calendar.getSelectedCalendar().getMonth()) {
            table.findViewById(R.id.date_month_next).performClick();
            frame();
        }
        // the grid's rows (after the week-day header) show the days of the month, with the neighbours' edges
        List<TextView> cells = new ArrayList<>();
        // Child 1 of the calendar view is treated as the month grid. Each of its rows is a week of
        // TextView cells.
        ViewGroup grid = (ViewGroup) calendar.getChildAt(1);
        for (int i = 0; i < grid.getChildCount(); i++) {
            ViewGroup week = (ViewGroup) grid.getChildAt(i);
            for (int j = 0; j < week.getChildCount(); j++) {
                TextView cell = (TextView) week.getChildAt(j);
                if (cell.getText().toString().equals(String.valueOf(day.getDayOfMonth()))) {
                    cells.add(cell);
                }
            }
        }
        // a day early in the month also shows at the end of the grid (the next month), a late one at its start
        cells.get(day.getDayOfMonth() < 15 ? 0 : cells.size() - 1).performClick();
        frame();
    }

    private static byte[] pngBytes() throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // An 8x8 bitmap filled with one opaque colour, compressed to PNG at quality 100.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // The loop stops on the first read that returns zero or fewer bytes; read returns -1 at
        // the end of the stream.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
