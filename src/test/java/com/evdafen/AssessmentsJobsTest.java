/*
 * Drives the assessment flows against the fake server: from the Mine tab through the intro
 * screens, joining a project, answering questionnaires page by page in a ViewPager, the pay gate
 * and pay screen, and adding and editing test subjects. After the UI steps, tests read the
 * server.store tables (yx_evals, yx_eval_items, yx_age_evals, yx_age_eval_items, yx_testers) to
 * check what the app sent. Some states are written straight into the store, namely a submitted
 * questionnaire (submittedItem) and a paid order (payment_status 3), because the UI cannot reach
 * them without paying. The helpers chain in order: openIntro, then joinFromMine or addTestSubject,
 * then startTest and openTest, each returning the screen the next step needs.
 */
package com.evdafen;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.evdafen.account.activity.LoginActivity;
import com.evdafen.common.Constants;
import com.evdafen.util.PreferencesUtils;
import com.evdafen.widget.datepick.wheelview.WheelView;
import com.evdafen.yxtest.R;
import com.evdafen.yxtest.ui.activity.AddBabyForYxTestActivity;
import com.evdafen.yxtest.ui.activity.AnswerTestActivity;
import com.evdafen.yxtest.ui.activity.AnswerTestNewActivity;
import com.evdafen.yxtest.ui.activity.TestResultActivity;
import com.evdafen.yxtest.ui.activity.TestResultWaitPayActivity;
import com.evdafen.yxtest.ui.activity.TestResultWaitPayNewActivity;
import com.evdafen.yxtest.ui.activity.YxExpActivity;
import com.evdafen.yxtest.ui.activity.YxPayActivity;
import com.evdafen.yxtest.ui.activity.YxPayNewActivity;
import com.evdafen.yxtest.ui.activity.YxTestActivity;
import com.evdafen.yxtest.ui.activity.YxTestForBabyActivity;
import com.evdafen.yxtest.ui.activity.YxTestINtroduceActivity;
import com.evdafen.yxtest.ui.activity.YxTestINtroduceNewActivity;
import com.evdafen.yxtest.ui.activity.YxTestProfessionalActivity;
import com.evdafen.yxtest.ui.activity.YxTestQuestionListActivity;
import com.evdafen.yxtest.ui.activity.YxTestQuestionsActivity;
import com.evdafen.yxtest.ui.activity.YxTestWebViewContainerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Professional assessment v2 (join, answer, the report behind the pay gate, paying), the age-based test, an old test, test subjects. */
public class AssessmentsJobsTest extends JobTestBase {

    // ---- join a professional test from the mine tab ----

    @Test
    public void joinsAProfessionalTestAndListsItsQuestionnaires() throws Exception {
        // The join and answer calls need a signed-in account; submittedItem also reads that
        // account's id from preferences.
        signIn("13800000000", "123456");
        YxTestQuestionsActivity tests = joinFromMine("学习动力专测");
        // onlyEval also asserts that joining created exactly one evaluation.
        JSONObject eval = onlyEval();
        assertEquals(501, eval.getIntValue("project_id"));
        // A payment_status of 1 is the unpaid order state, which the list row shows as 未支付.
        assertEquals(1, eval.getJSONObject("order").getIntValue("payment_status"));

        RecyclerView list = tests.findViewById(R.id.xrecycler_view);
        waitFor("my tests", () -> list.getAdapter().getItemCount() == 1);
        String row = rowTexts(list).get(0);
        // "0/2" matches the project's two questionnaires, groups 601 and 602, with none finished.
        assertTrue(row, row.contains("学习动力专测") && row.contains("0/2") && row.contains("未支付"));

        YxTestQuestionListActivity groups = openGroups(list);
        RecyclerView items = groups.findViewById(R.id.xrecycler_view);
        List<String> rows = rowTexts(items);
        // The first questionnaire's "0/3" matches the three question pages the answer screen
        // loads.
        assertTrue(rows.get(0), rows.get(0).contains("学习习惯问卷") && rows.get(0).contains("0/3") && rows.get(0).contains("开始测评"));
        assertTrue(rows.get(1), rows.get(1).contains("学习兴趣问卷") && rows.get(1).contains("0/2"));
    }

    /**
     * Checks that a second page of questionnaires adds no second guide row. With is_show_guide on
     * and four extra questionnaires there are six: the first page shows five plus the guide (6
     * rows), and the next page adds the sixth (7 rows).
     */
    @Test
    public void withTheGuideOnTheNextPageOfQuestionnairesGetsNoGuideRow() throws Exception {
        JSONObject project = server.store.byId("yx_projects", 501);
        project.put("is_show_guide", 1);
        for (int i = 1; i <= 4; i++) {
            // Each extra questionnaire is a copy of group 601 with a new id (611 to 614) and
            // title, appended to the project's groups.
            JSONObject group = (JSONObject) server.store.byId("yx_qgroups", 601).clone();
            group.put("id", 610 + i);
            group.put("title", "学习习惯问卷" + i);
            server.store.insert("yx_qgroups", group);
            project.getJSONArray("groups").add(610 + i);
        }
        signIn("13800000000", "123456");
        RecyclerView list = joinFromMine("学习动力专测").findViewById(R.id.xrecycler_view);
        waitFor("my tests", () -> list.getAdapter().getItemCount() == 1);
        // look_goto on the joined test's row opens its questionnaire list.
        row(list, 0).findViewById(R.id.look_goto).performClick();
        RecyclerView items = launchStarted(YxTestQuestionListActivity.class).findViewById(R.id.xrecycler_view);
        waitFor("five questionnaires and the guide", () -> items.getAdapter().getItemCount() == 6);
        // the screen asks for page 1 twice (onCreate, onResume): both replies are in before the swipe, else the
        // later one may replace the next page and end the list
        settle();
        // waitFor reruns the lambda, so the swipe to the bottom repeats until the load-more adds
        // rows.
        waitFor("the next page", () -> {
            // From the top each time, so a swipe that ended at the bottom during a load is swiped again.
            items.scrollBy(0, -1000);
            items.scrollBy(0, 1000);
            return items.getAdapter().getItemCount() != 6;
        });
        settle();
        // 7 = the first page's 6 rows plus the one remaining questionnaire, with no extra guide
        // row.
        assertEquals(7, items.getAdapter().getItemCount());
    }

    // ---- answer a questionnaire, save it, submit it: the report stays behind the pay gate ----

    @Test
    public void answersSavesAndSubmitsThenTheReportIsBlurredBehindPay() throws Exception {
        signIn("13800000000", "123456");
        YxTestQuestionsActivity tests = joinFromMine("学习动力专测");
        RecyclerView list = tests.findViewById(R.id.xrecycler_view);
        waitFor("my tests", () -> list.getAdapter().getItemCount() == 1);
        RecyclerView items = openGroups(list).findViewById(R.id.xrecycler_view);

        // the first questionnaire: one answer, then back saves it
        row(items, 0).findViewById(R.id.start_ceping).performClick();
        // Launches the answer screen that start_ceping on the first questionnaire started.
        AnswerTestNewActivity answer = launchStarted(AnswerTestNewActivity.class);
        ViewPager pages = answer.findViewById(R.id.view_pager);
        waitFor("the questions", () -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3);
        assertTrue(shows(answer, "学习习惯问卷"));
        // choose finds the page by its question_name text, whatever the pager's current item is.
        choose(pages, "孩子能否主动完成作业？", "有时");
        // Back with unsaved answers opens a confirm dialog; frame lets it show before
        // dialog_confirm is tapped.
        answer.onBackPressed();
        frame();
        answer.findViewById(R.id.dialog_confirm).performClick();
        waitFor("saved", () -> "答题已保存".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject item = firstItem();
        // The option 有时 is stored as "B" under question id 7001, and ans_status 2 marks the
        // questionnaire as started but not submitted.
        assertEquals("B", item.getJSONObject("answers").getString("7001"));
        assertEquals(2, item.getIntValue("ans_status"));

        // continued where it was left: the saved answer is checked again, the rest answered and submitted
        Intent resume = new Intent(app, AnswerTestNewActivity.class)
                .putExtra("eduid", item.getIntValue("id")).putExtra("euid", item.getIntValue("eu_id")).putExtra("position", 1);
        // eduid is the questionnaire item's id and euid is its evaluation's, so the screen reloads
        // the saved answer.
        AnswerTestNewActivity again = launch(AnswerTestNewActivity.class, resume);
        ViewPager pages2 = again.findViewById(R.id.view_pager);
        waitFor("the questions", () -> pages2.getAdapter() != null && pages2.getAdapter().getCount() == 3);
        choose(pages2, "孩子遇到难题时会坚持思考吗？", "总是");
        choose(pages2, "孩子每天阅读课外书吗？", "偶尔");
        again.findViewById(R.id.start_test).performClick();
        // The screen finishes only after a successful submit, so this wait doubles as the success
        // check.
        waitFor("submitted", () -> again.isFinishing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // ans_status 3 marks it submitted, with answers for all three questions.
        assertEquals(3, firstItem().getIntValue("ans_status"));
        assertEquals(3, firstItem().getJSONObject("answers").size());

        // the blurred report and the pay button
        TestResultWaitPayNewActivity gate = launchStarted(TestResultWaitPayNewActivity.class);
        // The gate's url is the blurred mask image for questionnaire group 601.
        assertTrue(gate.getIntent().getStringExtra("url").endsWith("/static/yx_mask_601.png"));
        assertTrue(shows(gate, "立即购买完整报告"));

        // the list now leads to pay, not to the report
        YxTestQuestionListActivity groups = launch(YxTestQuestionListActivity.class,
                new Intent(app, YxTestQuestionListActivity.class).putExtra("euid", item.getIntValue("eu_id")));
        RecyclerView rows = groups.findViewById(R.id.xrecycler_view);
        // While unpaid, the submitted questionnaire's row shows 去支付 in place of a result.
        waitFor("the questionnaires", () -> rows.getAdapter().getItemCount() == 2 && rowTexts(rows).get(0).contains("去支付"));
        row(rows, 0).findViewById(R.id.start_ceping).performClick();
        Intent toPay = nextStarted();
        // The row's button sends an unpaid user back to the pay gate, not to the report.
        assertEquals(TestResultWaitPayNewActivity.class.getName(), toPay.getComponent().getClassName());
    }

    /** Submitting before every question is answered: the server refuses it and the test stays open and unsubmitted. */
    @Test
    public void submittingWithUnansweredQuestionsIsRefused() throws Exception {
        signIn("13800000000", "123456");
        // The prepared item has one answer (7001) and ans_status 2.
        JSONObject item = submittedItem(false);
        AnswerTestNewActivity answer = launch(AnswerTestNewActivity.class,
                new Intent(app, AnswerTestNewActivity.class).putExtra("eduid", item.getIntValue("id")).putExtra("euid", item.getIntValue("eu_id")));
        ViewPager pages = answer.findViewById(R.id.view_pager);
        waitFor("the questions", () -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3);
        // This re-answers 7001, so there is still one answer out of three when submitting.
        choose(pages, "孩子能否主动完成作业？", "总是");
        answer.findViewById(R.id.start_test).performClick();
        settle();
        // A refused submit leaves the screen open and starts nothing.
        assertFalse(answer.isFinishing());
        assertNull(nextStarted());
        // The stored item stays started (2) with its one answer, since the server refused the
        // submit.
        assertEquals(2, item.getIntValue("ans_status"));
        assertEquals(1, item.getJSONObject("answers").size());
    }

    // ---- pay for the report ----

    @Test
    public void payingWithADiscountCodeAnswersNotPaidAndAPaidOrderOpensTheReport() throws Exception {
        signIn("13800000000", "123456");
        // submittedItem(true) gives a fully answered questionnaire, so the gate goes straight to
        // buying.
        JSONObject item = submittedItem(true);
        TestResultWaitPayNewActivity gate = launch(TestResultWaitPayNewActivity.class, new Intent(app, TestResultWaitPayNewActivity.class)
                .putExtra("euid", item.getIntValue("eu_id")).putExtra("eduid", item.getIntValue("id")).putExtra("url", "/static/yx_mask_601.png"));
        gate.findViewById(R.id.buy_now).performClick();
        YxPayNewActivity pay = launchStarted(YxPayNewActivity.class);
        TextView price = pay.findViewById(R.id.orgprice);
        // ￥166 is the order's price before any code; ￥298 below is shown next to it.
        waitFor("the order", () -> "￥166".equals(price.getText().toString()));
        assertTrue(shows(pay, "完整测评报告") && shows(pay, "专家一对一解读建议") && shows(pay, "￥298"));

        // a wrong code: refused, the buy button stays off
        EditText code = pay.findViewById(R.id.homesearch_input_et);
        TextView tip = pay.findViewById(R.id.yhtgm);
        View buy = pay.findViewById(R.id.confirm_buy_submit);
        code.setText("YH0000WRONG000");
        pay.findViewById(R.id.yanzheng_tv).performClick();
        waitFor("the refusal", () -> tip.getText().toString().equals("推广码(或优惠码)无效"));
        // An invalid code keeps confirm_buy_submit disabled and the price at ￥166.
        assertFalse(buy.isEnabled());
        assertEquals("￥166", price.getText().toString());

        // a discount code: the lower price, then Alipay, which is left without paying
        code.setText("YH2026DISCOUNT");
        pay.findViewById(R.id.yanzheng_tv).performClick();
        // The valid code brings the price to ￥59 and enables the buy button.
        waitFor("the discount", () -> "￥59".equals(price.getText().toString()));
        assertTrue(buy.isEnabled());
        buy.performClick();
        // frame lets the payment choice appear before the payment option is tapped.
        frame();
        pay.findViewById(R.id.alipay).performClick();
        settle();
        // The order records the discounted amount "59" but stays unpaid (1), because the payment
        // is left without paying.
        JSONObject order = eval(item).getJSONObject("order");
        assertEquals("59", order.getString("amount"));
        assertEquals(1, order.getIntValue("payment_status"));
        assertFalse(pay.isFinishing());
        assertNull(nextStarted());

        // once the order is paid the questionnaire opens the H5 report
        order.put("payment_status", 3);
        // With the order marked paid (3) in the store, the reloaded list shows the result instead
        // of pay.
        YxTestQuestionListActivity groups = launch(YxTestQuestionListActivity.class,
                new Intent(app, YxTestQuestionListActivity.class).putExtra("euid", item.getIntValue("eu_id")));
        RecyclerView rows = groups.findViewById(R.id.xrecycler_view);
        waitFor("the report", () -> rows.getAdapter().getItemCount() == 2 && rowTexts(rows).get(0).contains("查看结果"));
        row(rows, 0).findViewById(R.id.start_ceping).performClick();
        Intent report = nextStarted();
        assertEquals(YxTestWebViewContainerActivity.class.getName(), report.getComponent().getClassName());
        // The report URL's euId parameter carries the questionnaire item's id.
        assertTrue(report.getStringExtra("linkUrl").endsWith("/mesosphere?type=1&euId=" + item.getIntValue("id")));
    }

    /** Signed out, starting a test asks to log in and joins nothing. */
    @Test
    public void signedOutStartingATestAsksToLogIn() {
        // openIntro opens the intro while signed out, as no signIn precedes it.
        YxTestINtroduceNewActivity intro = openIntro();
        intro.findViewById(R.id.zhuanyb).performClick();
        waitFor("the login prompt", () -> loginPromptShows(intro));
        intro.findViewById(R.id.dialog_confirm).performClick();
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The refused start leaves yx_evals empty: no evaluation was joined.
        assertTrue(server.store.all("yx_evals").isEmpty());
    }

    // ---- the age-based baby assessment ----

    @Test
    public void startsAnAgeGroupTestAndAsksWhenOneIsUnfinished() throws Exception {
        signIn("13800000000", "123456");
        MainActivity main = launch(MainActivity.class, new Intent(app, MainActivity.class));
        main.findViewById(com.evdafen.business.R.id.main_tab_mine).performClick();
        frame();
        // The age-based test has its own entry in the Mine tab, found by its label string.
        mineRow(main, app.getString(com.evdafen.business.R.string.main_mine_yxtest_age)).performClick();
        // The one-element array lets the lambda hand back the intent it found; started(cls) skips
        // intents for other screens.
        Intent[] next = new Intent[1];
        waitFor("the intro", () -> (next[0] = started(YxTestINtroduceActivity.class)) != null);
        YxTestINtroduceActivity intro = launch(YxTestINtroduceActivity.class, next[0]);
        intro.findViewById(R.id.tiyanban).performClick();
        YxExpActivity ages = launchStarted(YxExpActivity.class);
        ViewGroup groups = ages.findViewById(R.id.scz);
        // Two age groups are seeded, and each becomes a child view of scz.
        waitFor("the age groups", () -> groups.getChildCount() == 2);
        assertTrue(shows(groups.getChildAt(0), "0-3岁") && shows(groups.getChildAt(0), "/婴幼儿"));

        groups.getChildAt(0).performClick();
        waitFor("the test", () -> (next[0] = started(YxTestForBabyActivity.class)) != null);
        // ageId 801 is the seeded 0-3岁 group, and one age evaluation now exists.
        assertEquals(801, next[0].getExtras().getInt("ageId"));
        assertEquals(1, server.store.all("yx_age_evals").size());
        // The first evaluation's id is kept to prove below that restarting replaces it.
        int first = server.store.all("yx_age_evals").getJSONObject(0).getIntValue("id");
        YxTestForBabyActivity tests = launch(YxTestForBabyActivity.class, next[0]);
        RecyclerView list = tests.findViewById(R.id.recycler_view);
        waitFor("my age-group tests", () -> list.getAdapter().getItemCount() == 1);
        String row = rowTexts(list).get(0);
        assertTrue(row, row.contains("0-3岁") && row.contains("0/2"));

        // the same group again: it is unfinished, so the app asks; starting over replaces it
        groups.getChildAt(0).performClick();
        // Tapping the same group again while it is unfinished shows this question instead of
        // starting a test.
        waitFor("the question", () -> shows(ages, "该受测者有尚未完成的测评项目"));
        viewShowing(ages.getWindow().getDecorView(), "重新开始").performClick();
        waitFor("restarted", () -> started(YxTestForBabyActivity.class) != null);
        assertEquals(1, server.store.all("yx_age_evals").size());
        // Restarting keeps one age evaluation, but with a new id, so the old one was replaced.
        assertTrue(server.store.all("yx_age_evals").getJSONObject(0).getIntValue("id") != first);
    }

    // ---- an old test of the professional version, answered question by question ----

    @Test
    public void answersAnOldTestInOrderSubmitsItAndItsPayAnswersNotPaid() throws Exception {
        signIn("13800000000", "123456");
        // The old test runs under a test subject, so a subject is added before its test is
        // started.
        YxTestActivity testers = addTestSubject();
        YxTestForBabyActivity tests = startTest(testers);
        openTest(tests, "婴幼儿发育评估");
        AnswerTestActivity answer = launchStarted(AnswerTestActivity.class);
        ViewPager pages = answer.findViewById(R.id.view_pager);

        // each page holds its own question: one tap answers it and turns to the next
        answer(pages, "1. 宝宝能独立坐稳吗？", "A. 能");
        // The prefix "2." finds the second page's question; answer waits until the pager has
        // turned there.
        answer(pages, "2. 宝宝会叫爸爸妈妈吗？", "B. 不会");
        // The submit button is found by its visible label.
        viewShowing(answer.getWindow().getDecorView(), "提交答案").performClick();
        waitFor("submitted", answer::isFinishing);
        JSONObject eval = server.store.all("yx_age_evals").getJSONObject(0);
        // Item 901 is the 婴幼儿发育评估 test within the age evaluation.
        JSONObject record = server.store.where("yx_age_eval_items", i -> i.getIntValue("item_id") == 901).get(0);
        // Answers are keyed by question id: A for 9101 and B for 9102, the two options tapped.
        assertEquals(JSONObject.parseObject("{\"9101\":\"A\",\"9102\":\"B\"}"), record.getJSONObject("answers"));
        assertEquals(3, record.getIntValue("ans_status"));
        TestResultWaitPayActivity wait = launchStarted(TestResultWaitPayActivity.class);
        // The wait-pay screen receives the submitted record's id as eduid.
        assertEquals(record.getIntValue("id"), wait.getIntent().getExtras().getInt("eduid"));

        // the gate's pay: a wrong code is refused, Alipay is left without paying, the test stays unpaid
        wait.findViewById(R.id.buy_now).performClick();
        YxPayActivity pay = launchStarted(YxPayActivity.class);
        EditText code = pay.findViewById(R.id.homesearch_input_et);
        TextView tip = pay.findViewById(R.id.yhtgm);
        // The old pay screen's code field rejects a wrong code in the same way as the new one.
        code.setText("2026WRONG");
        viewShowing(pay.getWindow().getDecorView(), "验证").performClick();
        waitFor("the refusal", () -> tip.getText().toString().equals("推广码(或优惠码)无效"));
        // The field is cleared so the purchase goes ahead without a code; frame runs pending
        // main-thread work first.
        code.setText("");
        frame();
        viewShowing(pay.getWindow().getDecorView(), "购买").performClick();
        frame();
        pay.findViewById(R.id.alipay).performClick();
        settle();
        // With no code the evaluation records the full amount "98" and stays unpaid (1).
        assertEquals("98", eval.getString("amount"));
        assertEquals(1, eval.getIntValue("payment_status"));
        assertFalse(pay.isFinishing());
        assertNull(nextStarted());

        // once the test is paid, the subject's unfinished test goes on and the answered one shows what it scored
        eval.put("payment_status", 3);
        ((ViewGroup) testers.findViewById(R.id.tester_container)).getChildAt(0).performClick();
        // Tapping the subject again finds its unfinished evaluation and asks whether to continue.
        waitFor("the question", () -> shows(testers, "该受测者有尚未完成的测评项目"));
        viewShowing(testers.getWindow().getDecorView(), "继续测评").performClick();
        // Continuing reopens the subject's test list, and tapping the answered test opens its
        // report.
        openTest(launchStarted(YxTestForBabyActivity.class), "婴幼儿发育评估");
        TestResultActivity report = launchStarted(TestResultActivity.class);
        TextView mentalAge = report.findViewById(R.id.xlnl);
        // xlnl shows the result the server computed from the submitted answers, here 19个月.
        waitFor("the report", () -> "19个月".equals(mentalAge.getText().toString()));
    }

    // ---- a test subject, and its professional test ----

    @Test
    public void addsATestSubjectAndStartsItsProfessionalTest() throws Exception {
        signIn("13800000000", "123456");
        YxTestActivity testers = addTestSubject();
        JSONObject tester = server.store.all("yx_testers").getJSONObject(0);
        assertEquals("小明", tester.getString("name"));
        // sex 1 is stored for the boy chosen in addTestSubject (sex_nan).
        assertEquals(1, tester.getIntValue("sex"));
        assertEquals("13800000001", tester.getString("phone"));
        View row = ((ViewGroup) testers.findViewById(R.id.tester_container)).getChildAt(0);
        // The row shows the sex and then the stored birthday, joined as "男 | birthday".
        assertEquals("男 | " + tester.getString("birthday"), ((TextView) row.findViewById(R.id.tester_info)).getText().toString());

        YxTestForBabyActivity tests = startTest(testers);
        JSONObject eval = server.store.all("yx_age_evals").getJSONObject(0);
        // A type of 0 marks the subject's professional test, linked to the subject by tester_id.
        assertEquals(0, eval.getIntValue("type"));
        assertEquals(tester.getIntValue("id"), eval.getIntValue("tester_id"));
        String listed = rowTexts(tests.findViewById(R.id.recycler_view)).get(0);
        // The listed test shows as 专业测评 with progress 0/2.
        assertTrue(listed, listed.contains("专业测评") && listed.contains("0/2"));
    }

    /** Editing a subject: the year wheel opens on its saved birthday, so two years back from it is what is stored. */
    @Test
    public void editingASubjectsBirthdayMovesFromTheSavedYear() throws Exception {
        signIn("13800000000", "123456");
        YxTestActivity testers = addTestSubject();
        // The birthday is split on "-" into year, month and day, so only the year is compared
        // after moving it.
        String[] saved = server.store.all("yx_testers").getJSONObject(0).getString("birthday").split("-");
        ViewGroup rows = testers.findViewById(R.id.tester_container);
        rows.getChildAt(0).findViewById(R.id.tester_edit).performClick();
        AddBabyForYxTestActivity edit = launch(AddBabyForYxTestActivity.class, nextStarted());
        // The wheel starts at the saved year, so -2 gives the saved year minus two, with month and
        // day unchanged.
        pickBirthday(edit, -2);
        edit.findViewById(R.id.commit).performClick();
        waitFor("saved", edit::isFinishing);
        // For a saved year Y, the stored birthday becomes (Y - 2) with the same month and day
        // strings.
        assertEquals((Integer.parseInt(saved[0]) - 2) + "-" + saved[1] + "-" + saved[2],
                server.store.all("yx_testers").getJSONObject(0).getString("birthday"));
    }

    // ---- helpers ----

    private YxTestINtroduceNewActivity openIntro() {
        MainActivity main = launch(MainActivity.class, new Intent(app, MainActivity.class));
        main.findViewById(com.evdafen.business.R.id.main_tab_mine).performClick();
        frame();
        // The intro used by the professional flows is opened from its own Mine tab entry.
        mineRow(main, app.getString(com.evdafen.business.R.string.main_mine_yxtest)).performClick();
        return launchStarted(YxTestINtroduceNewActivity.class);
    }

    /** Mine tab → 优学专测 → professional version → start → the category's project: joined, the test list open. */
    private YxTestQuestionsActivity joinFromMine(String project) {
        YxTestINtroduceNewActivity intro = openIntro();
        intro.findViewById(R.id.zhuanyb).performClick();
        YxTestProfessionalActivity professional = launchStarted(YxTestProfessionalActivity.class);
        // Tapping start before mCategoryDatas is loaded would leave the project chooser empty.
        waitFor("the categories", () -> ReflectionHelpers.getField(professional, "mCategoryDatas") != null);
        professional.findViewById(R.id.start_ceping).performClick();
        frame();
        // The project chooser is a popup, so it is searched from the window's decor view by the
        // project's title.
        View choice = viewShowing(professional.getWindow().getDecorView(), project);
        assertNotNull("category " + project, choice);
        choice.performClick();
        // Joining is seen first in the store, and only then is the test list intent looked for.
        waitFor("joined", () -> !server.store.all("yx_evals").isEmpty());
        Intent[] list = new Intent[1];
        waitFor("the test list", () -> (list[0] = started(YxTestQuestionsActivity.class)) != null);
        return launch(YxTestQuestionsActivity.class, list[0]);
    }

    /** Mine tab → 优学专测 → 完整版 → 添加受测者: refused without a name, then without a birthday, then 小明, a boy, born three years ago; the subjects listed again. */
    private YxTestActivity addTestSubject() {
        YxTestINtroduceNewActivity intro = openIntro();
        intro.findViewById(R.id.wanzb).performClick();
        YxTestActivity testers = launchStarted(YxTestActivity.class);
        testers.findViewById(R.id.add_tester).performClick();
        // The intent is kept because the result is handed back to testers against it below.
        Intent toAdd = nextStarted();
        AddBabyForYxTestActivity add = launch(AddBabyForYxTestActivity.class, toAdd);
        add.findViewById(R.id.commit).performClick();
        // The first commit is refused for the missing name, and nothing is saved.
        assertEquals("请填写受测人姓名", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.all("yx_testers").isEmpty());
        ((EditText) add.findViewById(R.id.add_baby_name)).setText("小明");
        ((RadioButton) add.findViewById(R.id.sex_nan)).setChecked(true);
        ((EditText) add.findViewById(R.id.lxrxm)).setText("王女士");
        ((EditText) add.findViewById(R.id.lxdh)).setText("13800000001");
        frame();
        add.findViewById(R.id.commit).performClick();
        // The second commit is refused for the missing birthday, with the name, sex and contact
        // filled.
        assertEquals("请选择出生日期", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.all("yx_testers").isEmpty());
        // -3 moves the wheel three years back from where it opens.
        pickBirthday(add, -3);
        add.findViewById(R.id.commit).performClick();
        waitFor("saved", add::isFinishing);
        // The two screens were launched separately, so the add screen's result is handed to the
        // list by hand; the list then reloads.
        shadowOf(testers).receiveResult(toAdd, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        ViewGroup rows = testers.findViewById(R.id.tester_container);
        waitFor("the subject", () -> rows.getChildCount() == 1);
        return testers;
    }

    /** Opens the birthday wheels, moves the year by the given number of years and confirms. */
    private static void pickBirthday(Activity screen, int years) {
        // csrq_dk opens the date picker; frame lets its wheels appear before they are looked up.
        screen.findViewById(R.id.csrq_dk).performClick();
        frame();
        WheelView year = screen.getWindow().getDecorView().findViewById(R.id.year);
        // Moves the year wheel relative to its current item; a negative count moves it back.
        year.setCurrentItem(year.getCurrentItem() + years);
        screen.getWindow().getDecorView().findViewById(R.id.set).performClick();
        frame();
    }

    /** Taps the subject: its professional test is started and listed. */
    private YxTestForBabyActivity startTest(YxTestActivity testers) {
        ((ViewGroup) testers.findViewById(R.id.tester_container)).getChildAt(0).performClick();
        // Tapping a subject creates its test, so the list intent is waited for among the started
        // ones.
        Intent[] next = new Intent[1];
        waitFor("the test list", () -> (next[0] = started(YxTestForBabyActivity.class)) != null);
        YxTestForBabyActivity tests = launch(YxTestForBabyActivity.class, next[0]);
        RecyclerView list = tests.findViewById(R.id.recycler_view);
        // The subject's list holds exactly one evaluation, the professional test.
        waitFor("the professional test", () -> list.getAdapter().getItemCount() == 1);
        return tests;
    }

    /** Opens the evaluation's tests (the list's first) and taps the named one. */
    private static void openTest(YxTestForBabyActivity tests, String title) {
        // Waits for at least one evaluation before tapping the first row's look_goto.
        RecyclerView list = tests.findViewById(R.id.recycler_view);
        waitFor("the evaluations", () -> list.getAdapter().getItemCount() > 0);
        row(list, 0).findViewById(R.id.look_goto).performClick();
        frame();
        // The test titles appear in a popup, so the title is searched from the window's decor
        // view.
        View item = viewShowing(tests.getWindow().getDecorView(), title);
        assertNotNull(title, item);
        ((View) item.getParent().getParent()).performClick();
    }

    /** Waits for the page the pager turns to (its current item; it scrolls there as it draws) to hold the question, then taps the option on it. */
    private static void answer(ViewPager pages, String question, String option) {
        // page[0] is left on the page that matched once waitFor succeeds, and the option is then
        // tapped on it.
        View[] page = new View[1];
        waitFor(question, () -> {
            for (int i = 0; i < pages.getChildCount(); i++) {
                page[0] = pages.getChildAt(i);
                // For example, with current item 1 and a pager 1080 wide, the page at left 1080 is
                // the current one; pages of width 0 are not laid out yet and are skipped.
                if (page[0].getWidth() > 0 && page[0].getLeft() == pages.getCurrentItem() * pages.getWidth()) {
                    return shows(page[0], question);
                }
            }
            return false;
        });
        // The option is looked up within that page only, so the same label on other pages is not
        // tapped.
        View tap = viewShowing(page[0], option);
        assertNotNull(option, tap);
        tap.performClick();
        // frame lets the tap's page turn run before the next question is looked for.
        frame();
    }

    /** The next started intent for the screen, passing over the others started meanwhile (an external page). */
    private Intent started(Class<? extends Activity> cls) {
        // Each call drains the started intents until one matches; the others are printed and
        // dropped.
        for (Intent next = nextStarted(); next != null; next = nextStarted()) {
            if (next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
            System.out.println("also started: " + next);
        }
        // Returns null when none matched, so waitFor callers poll again.
        return null;
    }

    private YxTestQuestionListActivity openGroups(RecyclerView tests) {
        row(tests, 0).findViewById(R.id.look_goto).performClick();
        YxTestQuestionListActivity groups = launchStarted(YxTestQuestionListActivity.class);
        RecyclerView items = groups.findViewById(R.id.xrecycler_view);
        // Waits for both questionnaires of project 501 before the caller reads rows.
        waitFor("the questionnaires", () -> items.getAdapter().getItemCount() == 2);
        return groups;
    }

    /** Taps the option on the page of the question. */
    private static void choose(ViewPager pages, String question, String option) {
        // Only pages that are current pager children are searched; a question on any other page
        // ends in the AssertionError.
        for (int i = 0; i < pages.getChildCount(); i++) {
            View page = pages.getChildAt(i);
            if (question.equals(((TextView) page.findViewById(R.id.question_name)).getText().toString())) {
                // The option is searched within options_view, so the question text itself is never
                // tapped.
                View tap = viewShowing(page.findViewById(R.id.options_view), option);
                assertNotNull(option, tap);
                tap.performClick();
                frame();
                return;
            }
        }
        throw new AssertionError("no page " + question);
    }

    private JSONObject onlyEval() {
        // Fails unless exactly one evaluation exists, so later lookups by its id are unambiguous.
        assertEquals(1, server.store.all("yx_evals").size());
        return server.store.all("yx_evals").getJSONObject(0);
    }

    private JSONObject eval(JSONObject item) {
        // Looks the evaluation up by the item's eu_id, as the store holds it.
        return server.store.byId("yx_evals", item.get("eu_id"));
    }

    private JSONObject firstItem() {
        int euId = onlyEval().getIntValue("id");
        // Returns the first stored item of the only evaluation, the one for group 601.
        return server.store.where("yx_eval_items", i -> i.getIntValue("eu_id") == euId).get(0);
    }

    /** A joined test of project 501 whose first questionnaire is submitted (or only started with one answer). */
    private JSONObject submittedItem(boolean submitted) {
        // Reads the signed-in account from preferences, so signIn must run first.
        JSONObject user = JSONObject.parseObject(PreferencesUtils.getString(app, Constants.SP_KEY_ACCOUNT));
        JSONObject eval = new JSONObject();
        eval.put("user_id", user.getIntValue("id"));
        eval.put("project_id", 501);
        eval.put("type", 1);
        eval.put("eval_at", "2026-12-01 10:00:00");
        JSONObject order = new JSONObject();
        order.put("payment_status", 1);
        eval.put("order", order);
        // The id read from eval after this insert is the one the store gave the row.
        server.store.insert("yx_evals", eval);
        JSONObject first = null;
        for (int group : new int[]{601, 602}) {
            JSONObject item = new JSONObject();
            item.put("eu_id", eval.getIntValue("id"));
            item.put("eqg_id", group);
            JSONObject answers = new JSONObject();
            // Only group 601 gets answers: 7001 always, and 7002 and 7003 too when submitted.
            if (group == 601) {
                answers.put("7001", "A");
                if (submitted) {
                    answers.put("7002", "A");
                    answers.put("7003", "B");
                }
            }
            item.put("answers", answers);
            // ans_status 3 means submitted, 2 started and 1 untouched, so group 602 is always 1.
            item.put("ans_status", group == 601 ? (submitted ? 3 : 2) : 1);
            // ret_status is 3 only for a submitted 601 and 1 otherwise.
            item.put("ret_status", group == 601 && submitted ? 3 : 1);
            server.store.insert("yx_eval_items", item);
            if (first == null) {
                first = item;
            }
        }
        // Returns the group 601 item, the first one inserted.
        return first;
    }
}
