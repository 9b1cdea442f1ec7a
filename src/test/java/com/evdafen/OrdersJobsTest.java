/*
 * Robolectric tests that drive the app's course purchase, cart, order, refund and after-sale
 * screens against a local test server, reading and editing the server's in-memory store
 * (server.store) to check and steer outcomes. Each test signs in, seeds babies, cart rows or
 * orders through api(), which calls the same server with the saved token, then launches
 * activities, taps views and waits for the screens to load. The pay SDKs never complete a payment,
 * so the tests flip an order's stored status to "paid" themselves. freshOrderLists() runs before
 * every test and again mid-test whenever a second orders screen is opened. Sign-in has to come
 * before any api() call because api() sends the stored token.
 */
package com.evdafen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evdafen.account.activity.AddBabyActivity;
import com.evdafen.account.activity.FwtkWebViewActivity;
import com.evdafen.activity.AgencyDetailActivity;
import com.evdafen.activity.BuyCourseNowActivity;
import com.evdafen.activity.CourseDetailActivity;
import com.evdafen.activity.MyOrdersActivity;
import com.evdafen.activity.OrderDetailActivity;
import com.evdafen.activity.PaySuccessActivity;
import com.evdafen.activity.SqkfActivity;
import com.evdafen.activity.SqtkActivity;
import com.evdafen.activity.XuankdActivity;
import com.evdafen.business.R;
import com.evdafen.common.Constants;
import com.evdafen.fragment.MyCourseAllFragment;
import com.evdafen.fragment.MyCourseNoPayFragment;
import com.evdafen.fragment.MyCoursePaiedFragment;
import com.evdafen.util.PreferencesUtils;
import com.evdafen.yxzs.pay.PayHelper;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Buying a course (the pay SDKs never pay), the course cart, my orders, an order's detail (pay, cancel,
 * attendance code, confirming the course finished), refunds and customer service.
 */
public class OrdersJobsTest extends JobTestBase {

    /**
     * Course 106's name: the checkout started for course 106 waits for it, and the paid detail of
     * course 106's order shows it as the course name.
     */
    private static final String SCRATCH = "Scratch 图形化编程(32课时)";
    /**
     * The second coding course. The cart holds courses 106, 108 and 112, and 112 is the one left
     * in the basketball group, so this is course 108's name.
     */
    private static final String LEGO = "乐高机器人搭建课";

    /** The order lists are app-wide singletons (getInstance()), as is the pay helper. */
    @Before
    public void freshOrderLists() {
        // Each tab fragment caches itself in the static mInstance. Nulling it makes the next
        // getInstance() build a new fragment instead of handing back one still tied to an earlier
        // test's screen.
        for (Class<?> fragment : new Class<?>[]{MyCourseNoPayFragment.class, MyCoursePaiedFragment.class, MyCourseAllFragment.class}) {
            ReflectionHelpers.setStaticField(fragment, "mInstance", null);
        }
        // The pay helper is reset the same way, so no payment state carries over from an earlier
        // test.
        ReflectionHelpers.setStaticField(PayHelper.class, "mInstance", null);
    }

    // ---- buy a course ----

    /** Buy now: an unpaid order is stored; Alipay pays nothing, so the order's detail opens, still unpaid. */
    @Test
    public void buyNowCreatesAnUnpaidOrderThatAlipayLeavesUnpaid() throws Exception {
        // User id 1 is this account; later queries filter the store's orders and carts by user_id
        // == 1.
        signIn("13800000000", "123456");
        // Sex 1 appears on the order detail as 男, as the assertion further down expects.
        addBaby("豆豆", 1, "2018-03-15");
        BuyCourseNowActivity buy = buyNowFromCourseDetail();
        XRecyclerView rows = buy.findViewById(R.id.buy_now_recyclerview);
        // A row count of 1 is not enough: the baby's name must also be bound before the row text
        // is read, or the assertions below could see a half-filled row.
        waitFor("the course and the baby", () -> rows.getAdapter().getItemCount() == 1 && rowTexts(rows).get(0).contains("豆豆"));
        String row = rowTexts(rows).get(0);
        // The price parts add up: a list price of 5600.00 less the 800.00 discount gives the
        // 4800.00 that is paid.
        for (String part : new String[]{"小码王少儿编程(光谷校区)", SCRATCH, "正式课", "Scratch", "32课时", "￥5600.00", "8.6折", "-800.00", "￥4800.00"}) {
            assertTrue(row, row.contains(part));
        }
        // With a single course, the checkout's total equals that row's price.
        assertEquals("￥4800.00", text(buy, R.id.my_courecycler_realj));

        // The pay button stores the order before the payment choice appears, so the store is only
        // checked after that wait.
        tap(buy.findViewById(R.id.item_mycource_qzf));
        waitFor("the payment choice", () -> shows(buy, "支付宝支付"));
        List<JSONObject> orders = server.store.where("orders", o -> o.getIntValue("user_id") == 1);
        assertEquals(1, orders.size());
        JSONObject order = orders.get(0);
        assertEquals("unpaid", order.getString("status"));
        assertEquals("4800.00", order.getString("amount"));
        // One child record per bought course. It carries the course, the baby's name and age, and
        // later the attendance code, the sign-in and refund fields.
        JSONObject child = server.store.where("order_childs", c -> c.getIntValue("order_id") == order.getIntValue("id")).get(0);
        assertEquals(106, child.getIntValue("course_id"));
        assertEquals("豆豆", child.getString("baby_name"));
        // Placing the order took one place: course 106 has 10 quotas untouched (see the no-baby
        // test) and 9 after.
        assertEquals(9, server.store.byId("courses", 106).getIntValue("quotas"));

        // The SDK pays nothing, so the checkout finishes itself and starts the order detail
        // instead of a success page.
        tap(buy.findViewById(R.id.alipay));
        waitFor("the way back from Alipay", () -> buy.isFinishing());
        Intent started = nextStarted();
        assertEquals(OrderDetailActivity.class.getName(), started.getComponent().getClassName());
        // Type 2 opens the detail as an unpaid order, keyed by the order id; openUnpaid() uses the
        // same pair.
        assertEquals(2, started.getIntExtra("type", 0));
        assertEquals(order.getString("id"), started.getStringExtra("id"));
        // Records taken from server.store are the live objects the server answers from. Reading
        // again shows the stored state, and the put() calls in later tests change what the app is
        // told.
        assertEquals("unpaid", order.getString("status"));

        OrderDetailActivity detail = launch(OrderDetailActivity.class, started);
        waitFor("the unpaid order", () -> shows(detail, order.getString("order_uuid")));
        assertTrue(shows(detail, SCRATCH));
        // The baby line joins name, sex label and age as stored on the child record, with two
        // spaces before the sex.
        assertTrue(shows(detail, "豆豆  男 | " + child.getString("baby_age") + "岁"));
        // The detail formats the total with one decimal (4800.0), unlike the checkout's two.
        assertEquals("￥4800.0", text(detail, R.id.text_total_price));

        // the course's agency (id 3) opens from its name
        tap(viewShowing(detail.findViewById(R.id.dzfa_container), "小码王少儿编程(光谷校区)"));
        AgencyDetailActivity agency = launchStarted(AgencyDetailActivity.class);
        // The agency id travels as a String extra under "orgid", as it does into the course
        // detail.
        assertEquals("3", agency.getIntent().getStringExtra("orgid"));
        waitFor("the agency", () -> shows(agency, "小码王少儿编程(光谷校区)"));
    }

    /** No baby: paying is refused before anything is sent, and tapping the baby opens the add-baby screen. */
    @Test
    public void buyingWithoutABabyIsRefused() throws Exception {
        signIn("13800000000", "123456");
        BuyCourseNowActivity buy = buyNowFromCourseDetail();
        XRecyclerView rows = buy.findViewById(R.id.buy_now_recyclerview);
        waitFor("the course", () -> rows.getAdapter().getItemCount() == 1);
        // Pending loads are let finish first, so the refusal is tested against a fully loaded
        // checkout and not merely before its data arrived.
        settle();
        tap(buy.findViewById(R.id.item_mycource_qzf));
        // The refusal is a toast shown at once; no payment dialog follows.
        assertEquals("没有宝宝信息，请先填写宝宝信息", ShadowToast.getTextOfLatestToast());
        assertFalse(shows(buy, "支付宝支付"));
        // Settling gives any stray request time to land before the store is checked: no order
        // exists and course 106 still has all 10 places.
        settle();
        assertTrue(server.store.all("orders").isEmpty());
        assertEquals(10, server.store.byId("courses", 106).getIntValue("quotas"));

        // Without a baby, the row's baby field leads to the add-baby screen.
        row(rows, 0).findViewById(R.id.baby_name).performClick();
        assertEquals(AddBabyActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The gqxz view opens the terms page in a web view activity.
        tap(buy.findViewById(R.id.gqxz));
        Intent terms = nextStarted();
        assertEquals(FwtkWebViewActivity.class.getName(), terms.getComponent().getClassName());
    }

    // ---- the course cart ----

    /** The mine tab's cart: both courses listed under their agency; paying for them empties the cart. */
    @Test
    public void cartFromTheMineTabBuysTheSelectedCourses() throws Exception {
        signIn("13800000000", "123456");
        addBaby("豆豆", 1, "2018-03-15");
        // Cart rows are added as form bodies; the three courses belong to two agencies.
        api("POST", "/api/user/carts", "course_id=106");
        api("POST", "/api/user/carts", "course_id=108");
        api("POST", "/api/user/carts", "course_id=112");
        MainActivity main = launch(MainActivity.class, new Intent(app, MainActivity.class));
        ((RadioGroup) main.findViewById(R.id.main_tabs)).check(R.id.main_tab_mine);
        // The mine tab's "选课单" row opens the cart screen.
        mineRow(main, "选课单").performClick();
        XuankdActivity cart = launchStarted(XuankdActivity.class);
        XRecyclerView groups = cart.findViewById(R.id.xkd_recyclerview);
        // Two items because the cart groups courses by agency, one group per agency, not one row
        // per course.
        waitFor("the cart", () -> groups.getAdapter().getItemCount() == 2);
        List<String> texts = rowTexts(groups);
        assertTrue(texts.get(0), texts.get(0).startsWith("青山飞跃篮球训练营"));
        assertTrue(texts.get(1), texts.get(1).startsWith("小码王少儿编程(光谷校区)") && texts.get(1).contains(LEGO) && texts.get(1).contains(SCRATCH));

        // the coding agency's two courses ticked (its group box), then paid for together
        ((CheckBox) row(groups, 1).findViewById(R.id.item_xkd_main_ck)).setChecked(true);
        frame();
        assertEquals("￥7780.0", text(cart, R.id.text_total_price));
        // In the cart, the pay button does not pay; it starts the checkout for the ticked courses.
        tap(cart.findViewById(R.id.item_mycource_qzf));
        Intent buyIntent = nextStarted();
        assertEquals(BuyCourseNowActivity.class.getName(), buyIntent.getComponent().getClassName());
        BuyCourseNowActivity buy = launch(BuyCourseNowActivity.class, buyIntent);
        XRecyclerView rows = buy.findViewById(R.id.buy_now_recyclerview);
        // The second row's baby name is awaited so that both rows are fully bound before the total
        // is read.
        waitFor("both courses", () -> rows.getAdapter().getItemCount() == 2 && rowTexts(rows).get(1).contains("豆豆"));
        assertEquals("￥7780.00", text(buy, R.id.my_courecycler_realj));
        tap(buy.findViewById(R.id.item_mycource_qzf));
        waitFor("the payment choice", () -> shows(buy, "支付宝支付"));
        // Index 0 is used because no other order exists in this test.
        JSONObject order = server.store.all("orders").getJSONObject(0);
        assertEquals("7780.00", order.getString("amount"));
        // A single order holds both courses, one child record per course.
        assertEquals(2, server.store.where("order_childs", c -> c.getIntValue("order_id") == order.getIntValue("id")).size());
        // the bought rows left the cart, the basketball course stays; the cart shows it after the order event
        List<JSONObject> left = server.store.where("carts", c -> c.getIntValue("user_id") == 1);
        assertEquals(1, left.size());
        assertEquals(112, left.get(0).getIntValue("course_id"));
        waitFor("the cart refreshed", () -> groups.getAdapter().getItemCount() == 1);
    }

    /** Removing ticked courses and clearing the cart, as the server stores them. */
    @Test
    public void cartRemovesAndClears() throws Exception {
        signIn("13800000000", "123456");
        api("POST", "/api/user/carts", "course_id=106");
        api("POST", "/api/user/carts", "course_id=112");
        XuankdActivity cart = launch(XuankdActivity.class, new Intent(app, XuankdActivity.class));
        XRecyclerView groups = cart.findViewById(R.id.xkd_recyclerview);
        waitFor("the cart", () -> groups.getAdapter().getItemCount() == 2);
        // xuanke_manager switches the cart to its editing state, where the delete and clear
        // buttons are used below.
        tap(cart.findViewById(R.id.xuanke_manager));
        tap(cart.findViewById(R.id.item_mycource_delete_ord));
        // Deleting with nothing ticked is refused with a toast, before any dialog appears.
        assertEquals("没有选中任何课程哦~", ShadowToast.getTextOfLatestToast());

        // every row bound as when scrolled through, then the basketball agency's box ticked
        assertTrue(rowTexts(groups).get(0).startsWith("青山飞跃篮球训练营"));
        ((CheckBox) row(groups, 0).findViewById(R.id.item_xkd_main_ck)).setChecked(true);
        frame();
        tap(cart.findViewById(R.id.item_mycource_delete_ord));
        assertTrue(shows(cart, "确定要删除这些课程吗？"));
        // Here dialog_cancel is the button that goes ahead: the deletion and the success toast
        // follow it.
        tap(cart.findViewById(R.id.dialog_cancel));
        waitFor("one group left", () -> groups.getAdapter().getItemCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Only course 106's row is left, since the basketball group held just course 112.
        assertEquals(106, server.store.where("carts", c -> true).get(0).getIntValue("course_id"));

        // item_mycource_qksxkc clears the whole cart; the screen then shows its empty view.
        tap(cart.findViewById(R.id.item_mycource_qksxkc));
        waitFor("the empty cart", () -> cart.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertTrue(server.store.all("carts").isEmpty());
    }

    // ---- my orders, an order's detail ----

    /**
     * The mine tab's orders: the unpaid order; WeChat pays nothing; once the test marks it paid, paying answers
     * "paid", and the paid tab lists it with its attendance code.
     */
    @Test
    public void myOrdersPayAnswersNotPaidUntilMarkedPaid() throws Exception {
        signIn("13800000000", "123456");
        // The returned baby id is what createOrder() sends with each course.
        int baby = addBaby("豆豆", 1, "2018-03-15");
        JSONObject order = createOrder(106, baby);
        MainActivity main = launch(MainActivity.class, new Intent(app, MainActivity.class));
        ((RadioGroup) main.findViewById(R.id.main_tabs)).check(R.id.main_tab_mine);
        mineRow(main, "我的订单").performClick();
        MyOrdersActivity orders = launchStarted(MyOrdersActivity.class);
        // list() waits for the tab fragment's view, since the pager creates it only after the
        // screen starts.
        XRecyclerView unpaid = list(MyCourseNoPayFragment.getInstance());
        waitFor("the unpaid order", () -> unpaid.getAdapter().getItemCount() == 1);
        String row = rowTexts(unpaid).get(0);
        assertTrue(row, row.contains(SCRATCH) && row.contains("豆豆") && row.contains("￥4800.00"));

        // WeChat: the request is handed to the WeChat SDK, which has no WeChat app to pay with
        View pay = row(unpaid, 0).findViewById(R.id.item_mycource_qzf);
        pay.performClick();
        tap(orders.findViewById(R.id.wechat));
        settle();
        // Every intent started so far is drained. Each must be implicit (no component), meaning
        // the WeChat path opened none of the app's screens.
        for (Intent next = nextStarted(); next != null; next = nextStarted()) {
            assertNull(next.toString(), next.getComponent());
        }
        assertEquals("unpaid", order.getString("status"));

        // marked paid by the test: paying now answers "paid" and shows the success page
        order.put("status", "paid");
        pay.performClick();
        tap(orders.findViewById(R.id.alipay));
        // nextStartedIs() keeps the matching intent in the started field, which the next line
        // launches.
        waitFor("the success page", () -> nextStartedIs(PaySuccessActivity.class));
        PaySuccessActivity success = launch(PaySuccessActivity.class, started);
        assertEquals("￥4800.00", text(success, R.id.zfje_pay));
        tap(success.findViewById(R.id.ckdd));
        // The success page's ckdd view starts the orders screen with type 1, the paid tab.
        Intent paidTab = nextStarted();
        // the orders screen still open below holds the tabs, app-wide singletons: the new one gets its own
        freshOrderLists();
        assertEquals(1, paidTab.getIntExtra("type", 0));
        MyOrdersActivity again = launch(MyOrdersActivity.class, paidTab);
        // Type 1 selects pager page 1, the paid tab.
        assertEquals(1, ((ViewPager) again.findViewById(R.id.discover_view_pager)).getCurrentItem());
        XRecyclerView paid = list(MyCoursePaiedFragment.getInstance());
        waitFor("the paid order", () -> paid.getAdapter().getItemCount() == 1);
        row = rowTexts(paid).get(0);
        assertTrue(row, row.contains("已支付") && row.contains(SCRATCH) && row.contains("申请退款"));

        row(paid, 0).performClick();
        Intent detailIntent = nextStarted();
        assertEquals(1, detailIntent.getIntExtra("type", 0));
        OrderDetailActivity detail = launch(OrderDetailActivity.class, detailIntent);
        JSONObject child = server.store.where("order_childs", c -> c.getIntValue("order_id") == order.getIntValue("id")).get(0);
        // The attendance code image is generated after the data loads, so the wait is for a
        // BitmapDrawable; the check below expects it 240 pixels wide.
        waitFor("the attendance code", () -> ((ImageView) detail.findViewById(R.id.scam_code)).getDrawable() instanceof BitmapDrawable);
        assertEquals("已支付", text(detail, R.id.yzf_state));
        assertEquals(child.getString("confirm_code"), text(detail, R.id.sk_code));
        assertEquals(SCRATCH, text(detail, R.id.cource_name));
        assertEquals("￥4800.00", text(detail, R.id.sjzflks));
        // The code image is 240 pixels wide.
        assertEquals(240, ((BitmapDrawable) ((ImageView) detail.findViewById(R.id.scam_code)).getDrawable()).getBitmap().getWidth());
        // The confirm button stays hidden because the agency has not signed the child in yet.
        assertEquals(View.GONE, detail.findViewById(R.id.comfirm_course).getVisibility());
    }

    /** Cancelling an unpaid order gives its place back; an order paid meanwhile is not cancelled. */
    @Test
    public void cancelAnUnpaidOrderButNotAPaidOne() throws Exception {
        signIn("13800000000", "123456");
        int baby = addBaby("豆豆", 1, "2018-03-15");
        JSONObject first = createOrder(106, baby);
        JSONObject second = createOrder(108, baby);
        // Each order takes one place from its own course; course 106 drops from 10 to 9.
        assertEquals(9, server.store.byId("courses", 106).getIntValue("quotas"));

        OrderDetailActivity detail = openUnpaid(first);
        // qxdd_layo asks for confirmation first; dialog_cancel is again the button that proceeds.
        tap(detail.findViewById(R.id.qxdd_layo));
        assertTrue(shows(detail, "您确定要取消该订单吗"));
        tap(detail.findViewById(R.id.dialog_cancel));
        // String.valueOf turns a null latest toast into "null" so the poll does not throw. Only
        // the prefix is matched, so text after it does not matter.
        waitFor("the cancel answer", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("订单取消成功"));
        assertEquals("cancelled", first.getString("status"));
        // Cancelling returned the place: back to 10.
        assertEquals(10, server.store.byId("courses", 106).getIntValue("quotas"));

        OrderDetailActivity other = openUnpaid(second);
        // The screen was opened as unpaid and still offers cancel, but the server now sees the
        // order as paid and refuses.
        second.put("status", "paid");
        tap(other.findViewById(R.id.qxdd_layo));
        tap(other.findViewById(R.id.dialog_cancel));
        waitFor("the refusal", () -> "订单取消失败:已支付的订单不能取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("paid", second.getString("status"));
    }

    /** Confirming a course finished: refused until the agency has signed the child in with the code. */
    @Test
    public void confirmFinishedAfterTheAgencySignsIn() throws Exception {
        signIn("13800000000", "123456");
        int baby = addBaby("豆豆", 1, "2018-03-15");
        JSONObject order = createOrder(106, baby);
        order.put("status", "paid");
        JSONObject child = server.store.where("order_childs", c -> c.getIntValue("order_id") == order.getIntValue("id")).get(0);
        // The server rejects confirming with status_code 422 while the child record has no
        // signed_at.
        assertEquals(422, api("PUT", "/api/user/order/sign/up", "order_child_id=" + child.getIntValue("id")).getIntValue("status_code"));

        // Setting signed_at stands for the agency signing the child in with the code.
        child.put("signed_at", "2026-12-17 09:00:00");
        // A paid detail (type 1) is keyed by the child record's id, not the order's id as the
        // unpaid one is.
        OrderDetailActivity detail = launch(OrderDetailActivity.class, new Intent(app, OrderDetailActivity.class)
                .putExtra("type", 1).putExtra("id", child.getString("id")));
        waitFor("the paid order", () -> shows(detail, SCRATCH));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.comfirm_course).getVisibility());
        tap(detail.findViewById(R.id.comfirm_course));
        // The button hides once the server accepts; the record then carries confirmed_at.
        waitFor("the confirmation", () -> detail.findViewById(R.id.comfirm_course).getVisibility() == View.GONE);
        assertEquals("订单已确认", ShadowToast.getTextOfLatestToast());
        assertNotNull(child.getString("confirmed_at"));
    }

    // ---- refund and customer service ----

    /** A refund needs a reason; with one it is stored and the order moves to the refund tab. */
    @Test
    public void refundNeedsAReasonThenShowsUnderRefunds() throws Exception {
        signIn("13800000000", "123456");
        int baby = addBaby("豆豆", 1, "2018-03-15");
        JSONObject order = createOrder(106, baby);
        order.put("status", "paid");
        JSONObject child = server.store.where("order_childs", c -> c.getIntValue("order_id") == order.getIntValue("id")).get(0);
        // Type 1 opens the orders screen on its paid tab.
        launch(MyOrdersActivity.class, new Intent(app, MyOrdersActivity.class).putExtra("type", 1));
        XRecyclerView paid = list(MyCoursePaiedFragment.getInstance());
        waitFor("the paid order", () -> paid.getAdapter().getItemCount() == 1);
        row(paid, 0).findViewById(R.id.item_sqtk).performClick();
        Intent refundIntent = nextStarted();
        assertEquals(SqtkActivity.class.getName(), refundIntent.getComponent().getClassName());
        SqtkActivity refund = launch(SqtkActivity.class, refundIntent);
        LinearLayout reasons = refund.findViewById(R.id.jbly_con);
        // Six reasons are loaded into the layout as separate child views.
        waitFor("the reasons", () -> reasons.getChildCount() == 6);

        ((EditText) refund.findViewById(R.id.input_et)).setText("孩子课程时间调整");
        tap(refund.findViewById(R.id.btn_submit));
        assertEquals("请至少选择一个退款理由", ShadowToast.getTextOfLatestToast());
        settle();
        // After settling, the child record still has no refund entry.
        assertNull(child.get("refund"));

        // The ticked reason at index 1 is the one stored as refund_reason_type below.
        reasons.getChildAt(1).findViewById(R.id.item_jb_check).performClick();
        tap(refund.findViewById(R.id.btn_submit));
        waitFor("the refund to go through", refund::isFinishing);
        assertEquals("退款申请已提交，正在审核中.", ShadowToast.getTextOfLatestToast());
        JSONObject stored = child.getJSONObject("refund");
        assertEquals("时间安排冲突", stored.getString("refund_reason_type"));
        assertEquals("孩子课程时间调整", stored.getString("refund_reason"));
        // The refund asks for the full amount paid for this course.
        assertEquals("4800.00", stored.getString("refund_amount"));

        // the refund tab (a fresh screen) shows it as being refunded; the paid tab no longer does
        freshOrderLists();
        MyOrdersActivity fresh = launch(MyOrdersActivity.class, new Intent(app, MyOrdersActivity.class));
        ((ViewPager) fresh.findViewById(R.id.discover_view_pager)).setCurrentItem(2);
        XRecyclerView refunds = list(MyCourseAllFragment.getInstance());
        waitFor("the refund", () -> refunds.getAdapter().getItemCount() == 1);
        assertTrue(rowTexts(refunds).get(0), rowTexts(refunds).get(0).contains("退款中"));
        XRecyclerView paidNow = list(MyCoursePaiedFragment.getInstance());
        // The paid list is let finish loading first, so the zero count is not read before its data
        // arrives.
        settle();
        assertEquals(0, paidNow.getAdapter().getItemCount());
        row(refunds, 0).performClick();
        OrderDetailActivity detail = launchStarted(OrderDetailActivity.class);
        waitFor("the refund detail", () -> "退款中".equals(text(detail, R.id.yzf_state)));
        // The refund reason line joins the reason type and the free text with a full-width colon.
        assertEquals("时间安排冲突：孩子课程时间调整", text(detail, R.id.tkly));
    }

    /** Cancel on the refund page closes it, even with a reason ticked; no refund is asked for. */
    @Test
    public void refundCancelClosesWithoutARefund() throws Exception {
        signIn("13800000000", "123456");
        int baby = addBaby("豆豆", 1, "2018-03-15");
        JSONObject order = createOrder(106, baby);
        order.put("status", "paid");
        JSONObject child = server.store.where("order_childs", c -> c.getIntValue("order_id") == order.getIntValue("id")).get(0);
        MainActivity main = launch(MainActivity.class, new Intent(app, MainActivity.class));
        ((RadioGroup) main.findViewById(R.id.main_tabs)).check(R.id.main_tab_mine);
        mineRow(main, "我的订单").performClick();
        MyOrdersActivity orders = launchStarted(MyOrdersActivity.class);
        ((ViewPager) orders.findViewById(R.id.discover_view_pager)).setCurrentItem(1);
        XRecyclerView paid = list(MyCoursePaiedFragment.getInstance());
        waitFor("the paid order", () -> paid.getAdapter().getItemCount() == 1);
        row(paid, 0).findViewById(R.id.item_sqtk).performClick();
        SqtkActivity refund = launchStarted(SqtkActivity.class);
        LinearLayout reasons = refund.findViewById(R.id.jbly_con);
        waitFor("the reasons", () -> reasons.getChildCount() == 6);
        reasons.getChildAt(1).findViewById(R.id.item_jb_check).performClick();
        tap(refund.findViewById(R.id.btn_cancel));
        // Cancel finishes the screen at once, with no confirmation step.
        assertTrue(refund.isFinishing());
        // Settling lets any request the cancel might have sent land before the record is checked.
        settle();
        assertNull(child.get("refund"));
    }

    /** After the course is finished the row offers after-sale service: refund, complaint, the platform's phone. */
    @Test
    public void afterSaleServiceOffersRefundComplaintAndPhone() throws Exception {
        signIn("13800000000", "123456");
        int baby = addBaby("豆豆", 1, "2018-03-15");
        JSONObject order = createOrder(106, baby);
        order.put("status", "paid");
        JSONObject child = server.store.where("order_childs", c -> c.getIntValue("order_id") == order.getIntValue("id")).get(0);
        // With both signed_at and confirmed_at set, the course counts as finished. The row then
        // offers after-sale service, and item_sqtk opens that screen instead of the refund page.
        child.put("signed_at", "2026-12-17 09:00:00");
        child.put("confirmed_at", "2026-12-17 11:00:00");
        launch(MyOrdersActivity.class, new Intent(app, MyOrdersActivity.class).putExtra("type", 1));
        XRecyclerView paid = list(MyCoursePaiedFragment.getInstance());
        waitFor("the paid order", () -> paid.getAdapter().getItemCount() == 1);
        assertTrue(rowTexts(paid).get(0).contains("申请售后"));
        row(paid, 0).findViewById(R.id.item_sqtk).performClick();
        SqkfActivity service = launchStarted(SqkfActivity.class);

        // The lxkf view shows the platform's phone number in a dialog.
        tap(service.findViewById(R.id.lxkf));
        assertTrue(shows(service, "平台电话"));
        assertTrue(shows(service, "400-000-0000"));
        tap(service.findViewById(R.id.tsjg));
        Intent complaint = nextStarted();
        // The complaint screen gets the agency id (3) as subject_id.
        assertEquals("3", complaint.getExtras().getString("subject_id"));
        tap(service.findViewById(R.id.sqtk));
        Intent refund = nextStarted();
        assertEquals(SqtkActivity.class.getName(), refund.getComponent().getClassName());
        // The refund page is keyed by the child record's id.
        assertEquals(child.getString("id"), refund.getExtras().getString("id"));
    }

    // ---- helpers ----

    private Intent started;

    /**
     * Each call takes one started intent off the queue, so inside waitFor it drains intents until
     * the wanted screen shows up. Other intents taken this way are lost.
     */
    private boolean nextStartedIs(Class<? extends Activity> cls) {
        Intent next = nextStarted();
        if (next != null && cls.getName().equals(next.getComponent().getClassName())) {
            started = next;
            return true;
        }
        return false;
    }

    /** Course 106's detail (agency 3), its "buy now" tapped, and the checkout it starts. */
    private BuyCourseNowActivity buyNowFromCourseDetail() {
        // The course detail takes both ids as String extras ("cource_id" as spelled), while its
        // buy-now intent carries the course as an int array.
        Intent intent = new Intent(app, CourseDetailActivity.class).putExtra("orgid", "3").putExtra("cource_id", "106");
        CourseDetailActivity detail = launch(CourseDetailActivity.class, intent);
        waitFor("the course", () -> shows(detail, SCRATCH));
        // Pending loads settle before buy-now is tapped, so the tap acts on a fully loaded course.
        settle();
        tap(detail.findViewById(R.id.cource_detail_bugnow));
        Intent buy = nextStarted();
        assertEquals(BuyCourseNowActivity.class.getName(), buy.getComponent().getClassName());
        assertArrayEquals(new int[]{106}, buy.getIntArrayExtra("course_id"));
        return launch(BuyCourseNowActivity.class, buy);
    }

    /**
     * An unpaid detail is keyed by the order's id with type 2. It counts as loaded once the
     * order_uuid is shown.
     */
    private OrderDetailActivity openUnpaid(JSONObject order) {
        OrderDetailActivity detail = launch(OrderDetailActivity.class, new Intent(app, OrderDetailActivity.class)
                .putExtra("type", 2).putExtra("id", order.getString("id")));
        waitFor("the unpaid order", () -> shows(detail, order.getString("order_uuid")));
        return detail;
    }

    /** A baby of the signed-in user, added through the settings' endpoint; its id. */
    private int addBaby(String name, int sex, String birthday) throws Exception {
        JSONObject baby = new JSONObject();
        baby.put("name", name);
        baby.put("sex", sex);
        baby.put("birthday", birthday);
        // The body starts with "{", so api() sends it as JSON; the new baby's id comes back under
        // data.id.
        return api("POST", "/api/user/baby", baby.toJSONString()).getJSONObject("data").getIntValue("id");
    }

    /** An unpaid order of one course for the baby, made through the checkout's endpoint; the stored record. */
    private JSONObject createOrder(int courseId, int babyId) throws Exception {
        // One entry per course, with the ids written as strings and cart_id left empty.
        String body = "{\"courses\":[{\"cart_id\":\"\",\"course_id\":\"" + courseId + "\",\"baby_id\":\"" + babyId + "\"}]}";
        JSONObject reply = api("POST", "/api/user/carts/order", body);
        // The reply is the failure message, so a refused order shows the server's answer.
        assertEquals(reply.toJSONString(), 200, reply.getIntValue("status_code"));
        // The returned object is the store's live record, so tests can change its status directly.
        return server.store.byId("orders", reply.getJSONObject("data").getIntValue("order_id"));
    }

    /** A call as the signed-in app makes it: a JSON body when it starts with "{", else a form. */
    private JSONObject api(String method, String path, String body) throws Exception {
        // The server listens on the loopback address at a port it reports.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
        c.setRequestMethod(method);
        // The token is the one saved under Constants.SP_TOKEN at sign-in.
        c.setRequestProperty("Authorization", "Bearer " + PreferencesUtils.getString(app, Constants.SP_TOKEN));
        // Every method, PUT included, writes a body, so output is always enabled.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", body.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            // The \A delimiter makes the scanner return the whole response body as one token; an
            // empty body would make next() throw NoSuchElementException.
            return JSON.parseObject(in.useDelimiter("\\A").next());
        }
    }

    /** The list of an order tab, once its fragment's view exists. */
    private static XRecyclerView list(Fragment tab) {
        waitFor("the tab's list", () -> tab.getView() != null);
        // my_courecycler_viwe is the list id every order tab uses.
        return tab.getView().findViewById(R.id.my_courecycler_viwe);
    }

    /** A tap, and the frame after it (a ButterKnife-bound view takes the next tap only after that). */
    private static void tap(View view) {
        view.performClick();
        frame();
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException if the id is not a TextView; the text is copied out as a
        // String.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
