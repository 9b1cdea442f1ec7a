package com.evdafen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evdafen.account.activity.LoginActivity;
import com.evdafen.account.activity.LoginNextActivity;
import com.evdafen.account.activity.PasswordLoginActivity;
import com.evdafen.activity.AgencyDetailActivity;
import com.evdafen.activity.ChoiseCourseActivity;
import com.evdafen.activity.CourseDetailActivity;
import com.evdafen.base.app.BaseAppication;
import com.evdafen.business.R;
import com.evdafen.location.activity.SelectLocationActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chatting with an agency from its page (through the IM and chat screen stand-ins), a course card, a place. */
public class ChatJobsTest extends JobTestBase {

    /**
     * Signed out, 在线咨询 asks to log in; after the password login (which logs in to the IM with the account's IM id
     * and token) it records the access and opens the chat with the agency's IM account. There the course action's
     * picked course and the location button's place (with GPS off, once back from the location settings it offers; its
     * map cover uploaded) are sent and shown; the card opens the course, whose own 在线咨询 records the course and
     * reopens the chat with both messages.
     */
    @Test
    public void chatWithAnAgencySendsACourseCardAndAPlace() throws Exception {
        AgencyDetailActivity detail = openFirstAgency();
        tap(detail.findViewById(R.id.chat_online));
        waitFor("the login prompt", () -> loginPromptShows(detail));
        detail.findViewById(R.id.dialog_confirm).performClick();
        logInByPassword(launchStarted(LoginActivity.class));
        assertTrue(server.store.all("access_records").isEmpty());
        while (nextStarted() != null) {
            // whatever else the login started
        }

        tap(detail.findViewById(R.id.chat_online));
        P2PMessageActivity chat = launchStarted(P2PMessageActivity.class);
        assertTrue(shows(chat, "agency_7"));
        JSONObject access = server.store.all("access_records").getJSONObject(0);
        assertEquals(1, access.getIntValue("user_id"));
        assertEquals("1", access.getString("obj_type"));
        assertEquals("7", access.getString("obj_id"));

        // the course action: the agency's courses, the one picked comes back as a card
        viewShowing(chat.getWindow().getDecorView(), app.getString(com.evdafen.im.R.string.input_panel_course)).performClick();
        ChoiseCourseActivity picker = launchStarted(ChoiseCourseActivity.class);
        assertEquals("舞之韵舞蹈艺术学校", picker.getIntent().getStringExtra("orgname"));
        XRecyclerView courses = picker.findViewById(R.id.recycler_view);
        waitFor("the agency's courses", () -> courses.getAdapter() != null && courses.getAdapter().getItemCount() > 0
                && !rowTexts(courses).isEmpty());
        row(courses, 0).performClick();
        JSONObject course = JSON.parseObject(shadowOf(picker).getResultIntent().getStringExtra("data"));
        returnResult(chat, picker);
        assertTrue(shows(chat, course.getString("name")));

        // the location button with GPS off: the location settings offered; back from them with GPS on, the nearest
        // place around the device; its map cover uploaded
        ShadowLocationManager gps = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        gps.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        viewShowing(chat.getWindow().getDecorView(), "位置").performClick();
        SelectLocationActivity select = launchStarted(SelectLocationActivity.class);
        waitFor("the GPS prompt", () -> shows(select, "请先打开GPS"));
        viewShowing(select.getWindow().getDecorView(), "确定").performClick();
        Intent settings = nextStarted();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        deviceAt(30.5467, 114.3028);
        shadowOf(select).receiveResult(settings, Activity.RESULT_CANCELED, null);
        TextView name = select.findViewById(R.id.location_name);
        waitFor("the nearest place", () -> "黄鹤楼".equals(name.getText().toString()));
        tap(select.findViewById(R.id.send_msg));
        waitFor("the cover uploaded and the place returned", select::isFinishing);
        JSONObject upload = server.store.all("uploads").getJSONObject(0);
        assertTrue(upload.getString("path"), upload.getString("path").startsWith("upload/user/mapcover/"));
        assertTrue(upload.getIntValue("size") > 0);
        String cover = JSON.parseObject(shadowOf(select).getResultIntent().getStringExtra("json")).getString("mapCover");
        assertTrue(cover, cover.endsWith(upload.getString("path")));
        returnResult(chat, select);
        assertTrue(shows(chat, "黄鹤楼"));
        assertTrue(shows(chat, "武汉市-武昌区"));
        assertTrue(shows(chat, course.getString("name")));

        // the card opens its course; chat from there records the course and shows the chat's messages again
        View card = viewShowing(chat.getWindow().getDecorView(), course.getString("name"));
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        card.performClick();
        CourseDetailActivity detailOfCourse = launchStarted(CourseDetailActivity.class);
        assertEquals(course.getString("id"), detailOfCourse.getIntent().getStringExtra("cource_id"));
        TextView title = detailOfCourse.findViewById(R.id.cource_detail_aooks);
        waitFor("the course", () -> title.getText().toString().contains(course.getString("name")));
        settle();
        tap(detailOfCourse.findViewById(R.id.chat_online));
        P2PMessageActivity again = launchStarted(P2PMessageActivity.class);
        access = server.store.all("access_records").getJSONObject(1);
        assertEquals("2", access.getString("obj_type"));
        assertEquals(course.getString("id"), access.getString("obj_id"));
        assertTrue(shows(again, "agency_7"));
        assertTrue(shows(again, course.getString("name")) && shows(again, "黄鹤楼"));
    }

    /** Signed in while the IM is not logged in (signed in by an earlier run of the app): a toast, no record, no chat. */
    @Test
    public void chatWithoutImLoginToastsAndOpensNothing() throws Exception {
        signIn("13800000000", "123456");
        AgencyDetailActivity detail = openFirstAgency();
        assertEquals(false, BaseAppication.isImLogined);
        tap(detail.findViewById(R.id.chat_online));
        settle();
        assertEquals("IM还未登录，暂时无法聊天，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.all("access_records").isEmpty());
        assertNull(nextStarted());
    }

    // ---- helpers ----

    /** The login screen's password way, as the user goes it: the phone, the code step's password link, the password. */
    private void logInByPassword(LoginActivity login) {
        ((EditText) login.findViewById(R.id.login_input_tel)).setText("13800000000");
        login.findViewById(R.id.login_input_submit).performClick();
        launchStarted(LoginNextActivity.class).findViewById(R.id.login_next_passwordlogin).performClick();
        PasswordLoginActivity password = launchStarted(PasswordLoginActivity.class);
        ((EditText) password.findViewById(R.id.login_next_input)).setText("123456");
        password.findViewById(R.id.login_next_login_submit).performClick();
        waitFor("the password screen to close", password::isFinishing);
        settle();
    }

    /** The screen the app started for a result has finished: its result reaches the screen that started it. */
    private static void returnResult(Activity starter, Activity started) {
        shadowOf(starter).receiveResult(started.getIntent(), shadowOf(started).getResultCode(),
                shadowOf(started).getResultIntent());
        frame();
    }

    /** A tap as the user makes it: ButterKnife's listeners drop any tap until the main thread has run since the last one. */
    private static void tap(android.view.View view) {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
    }
}
