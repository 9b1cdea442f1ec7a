package com.evdafen;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evdafen.account.activity.LoginActivity;
import com.evdafen.activity.AgencyDetailActivity;
import com.evdafen.activity.ChoiseCourseActivity;
import com.evdafen.activity.CourseDetailActivity;
import com.evdafen.activity.LivePlanDetailActivity;
import com.evdafen.base.app.BaseAppication;
import com.evdafen.business.R;
import com.evdafen.fragment.AgencyLiveDetailFragment;
import com.evdafen.fragment.AgencyLivePlanFragment;
import com.evdafen.common.Constants;
import com.evdafen.util.PreferencesUtils;
import com.evdafen.im.session.action.CourseAction;
import com.evdafen.location.activity.SelectLocationActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.impl.preference.UserPreferences;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 58-59: chatting with an agency from its detail page (the IM stand-in cannot log in), a course card, a place. */
public class ChatJobsTest extends JobTestBase {

    /** The UIKit stand-in keeps the last session asked for in a static; a new test starts without one. */
    @Before
    public void forgetSession() {
        ReflectionHelpers.setStaticField(NimUIKit.class, "sSessionAccount", null);
    }

    /** Signed out, chat asks to log in and records nothing. */
    @Test
    public void chatSignedOutAsksToLogIn() {
        AgencyDetailActivity detail = open("7");
        tap(detail.findViewById(R.id.chat_online));
        waitFor("the login prompt", () -> loginPromptShows(detail));
        detail.findViewById(R.id.dialog_confirm).performClick();
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(server.store.all("access_records").isEmpty());
        assertNull(NimUIKit.getSessionAccount());
    }

    /** Signed in while the IM login has failed (the stand-in's answer at start): a toast, no record, no session. */
    @Test
    public void chatWithoutImLoginToastsAndOpensNothing() throws Exception {
        signIn("13800000000", "123456");
        AgencyDetailActivity detail = open("7");
        assertEquals(false, BaseAppication.isImLogined);
        tap(detail.findViewById(R.id.chat_online));
        settle();
        assertEquals("IM还未登录，暂时无法聊天，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.all("access_records").isEmpty());
        assertNull(NimUIKit.getSessionAccount());
        assertNull(nextStarted());
    }

    /**
     * With the IM logged in (the flag set as the login callback sets it), chat records the access on the server and
     * opens the P2P session with the agency's IM account; the session's course action picks a course and sends it.
     */
    @Test
    public void chatWithImLoginRecordsAccessOpensSessionAndSendsACourse() throws Exception {
        signIn("13800000000", "123456");
        AgencyDetailActivity detail = openFirstAgency();
        BaseAppication.isImLogined = true;
        tap(detail.findViewById(R.id.chat_online));
        waitFor("the access record", () -> !server.store.all("access_records").isEmpty());
        JSONObject access = server.store.all("access_records").getJSONObject(0);
        assertEquals(1, access.getIntValue("user_id"));
        assertEquals("1", access.getString("obj_type"));
        assertEquals("7", access.getString("obj_id"));
        assertEquals("agency_7", NimUIKit.getSessionAccount());
        assertEquals("7", UserPreferences.getString("agencyId"));
        assertEquals("舞之韵舞蹈艺术学校", UserPreferences.getString("agencyName"));
        assertEquals("agency_7", UserPreferences.getString("contactId"));

        // the session's input panel (registered by SessionHelper at start): the course action opens the picker
        SessionCustomization p2p = ReflectionHelpers.getStaticField(NimUIKit.class, "sP2pCustomization");
        BaseAction action = p2p.actions.get(0);
        assertTrue(action instanceof CourseAction);
        List<IMMessage> sent = new ArrayList<>();
        action.setContainer(new Container(detail, "agency_7", SessionTypeEnum.P2P, sent::add));
        action.onClick();
        Intent pick = nextStarted();
        assertEquals(ChoiseCourseActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("7", pick.getStringExtra("orgid"));
        assertEquals("舞之韵舞蹈艺术学校", pick.getStringExtra("orgname"));

        ChoiseCourseActivity picker = launch(ChoiseCourseActivity.class, pick);
        XRecyclerView courses = picker.findViewById(R.id.recycler_view);
        waitFor("the agency's courses", () -> courses.getAdapter() != null && courses.getAdapter().getItemCount() > 0
                && !rowTexts(courses).isEmpty());
        assertTrue(rowTexts(courses).toString(), rowTexts(courses).get(0).contains("舞之韵舞蹈艺术学校"));
        row(courses, 0).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent picked = shadowOf(picker).getResultIntent();
        JSONObject course = JSON.parseObject(picked.getStringExtra("data"));
        action.onActivityResult(10, Activity.RESULT_OK, picked);
        assertEquals(1, sent.size());
        assertEquals("agency_7", sent.get(0).getSessionId());
        JSONObject card = JSON.parseObject(sent.get(0).getContent());
        assertEquals("1", card.getString("message_type"));
        assertEquals(course.getString("id"), card.getString("id"));
        assertEquals(course.getString("name"), card.getString("name"));
        assertEquals(course.getJSONObject("cover").getString("path"), card.getString("url"));
    }

    /** From a course's page the access is recorded for the course (type 2), and the session is the course's agency's. */
    @Test
    public void chatFromACourseRecordsTheCourse() throws Exception {
        signIn("13800000000", "123456");
        CourseDetailActivity course = launch(CourseDetailActivity.class, new Intent(app, CourseDetailActivity.class)
                .putExtra("orgid", "7").putExtra("cource_id", "115"));
        TextView title = course.findViewById(R.id.cource_detail_aooks);
        waitFor("the course", () -> title.getText().length() > 0);
        settle();
        tap(course.findViewById(R.id.chat_online));
        settle();
        assertEquals("IM还未登录，暂时无法聊天，请重新登录", ShadowToast.getTextOfLatestToast());
        assertNull(NimUIKit.getSessionAccount());

        BaseAppication.isImLogined = true;
        tap(course.findViewById(R.id.chat_online));
        waitFor("the access record", () -> !server.store.all("access_records").isEmpty());
        JSONObject access = server.store.all("access_records").getJSONObject(0);
        assertEquals("2", access.getString("obj_type"));
        assertEquals("115", access.getString("obj_id"));
        assertEquals("agency_7", NimUIKit.getSessionAccount());
    }

    /**
     * From a live plan the chat needs the IM contact id the login keeps (none here: a toast); with one, it opens the
     * session with the plan's agency's IM account.
     */
    @Test
    public void chatFromALivePlanNeedsTheImContactId() throws Exception {
        signIn("13800000000", "123456");
        Intent intent = new Intent(app, LivePlanDetailActivity.class).putExtra("orgid", "1")
                .putExtra("agencyname", "琴韵钢琴艺术中心").putExtra("courseid", "702");
        LivePlanDetailActivity plan;
        // the reply waits until the pages are up, as on a device (the screen hands the reply to both pages)
        synchronized (server.store) {
            plan = launch(LivePlanDetailActivity.class, intent);
            waitFor("the plan's pages", () -> AgencyLivePlanFragment.getInstance().getView() != null
                    && AgencyLiveDetailFragment.getInstance().getView() != null);
        }
        waitFor("the header", () -> shows(plan, "考级曲目精讲"));
        settle();
        plan.findViewById(R.id.contact_agency).performClick();
        assertEquals("token过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertNull(NimUIKit.getSessionAccount());

        PreferencesUtils.putString(app, Constants.SP_IM_CONTACTID, "user_1");
        plan.findViewById(R.id.contact_agency).performClick();
        assertEquals("agency_1", NimUIKit.getSessionAccount());
        assertEquals("1", UserPreferences.getString("agencyId"));
        assertEquals("琴韵钢琴艺术中心", UserPreferences.getString("agencyName"));
    }

    /** Sending a place: the nearest place is picked around the device, its map cover is uploaded and returned with it. */
    @Test
    public void sendingAPlaceUploadsItsMapCover() throws Exception {
        signIn("13800000000", "123456");
        deviceAt(30.5467, 114.3028);
        SelectLocationActivity select = launch(SelectLocationActivity.class, new Intent(app, SelectLocationActivity.class));
        TextView name = select.findViewById(R.id.location_name);
        waitFor("the nearest place", () -> "黄鹤楼".equals(name.getText().toString()));
        assertTrue(((TextView) select.findViewById(R.id.distance)).getText().toString().startsWith("武汉市-武昌区"));
        tap(select.findViewById(R.id.send_msg));
        waitFor("the cover uploaded and the place returned", select::isFinishing);
        JSONObject upload = server.store.all("uploads").getJSONObject(0);
        assertEquals(1, upload.getIntValue("user_id"));
        // stored under the folder the credentials were asked for (the app labels the file "appraise" in its callback vars)
        assertTrue(upload.getString("path"), upload.getString("path").startsWith("upload/user/mapcover/"));
        assertTrue(upload.getString("path").endsWith(".png"));
        assertTrue(upload.getIntValue("size") > 0);
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        JSONObject place = JSON.parseObject(shadowOf(select).getResultIntent().getStringExtra("json"));
        assertEquals("黄鹤楼", place.getString("adressName"));
        assertEquals("2", place.getString("message_type"));
        assertEquals("30.5467", place.getString("latitude"));
        String cover = place.getString("mapCover");
        assertNotNull(cover);
        assertTrue(cover, cover.endsWith(upload.getString("path")));
    }

    // ---- helpers ----

    /** The detail page of an agency, as the lists start it, once its name and ratings have come. */
    private AgencyDetailActivity open(String orgid) {
        AgencyDetailActivity detail = launch(AgencyDetailActivity.class,
                new Intent(app, AgencyDetailActivity.class).putExtra("orgid", orgid));
        String name = server.store.byId("agencies", orgid).getString("name");
        waitFor("the agency's detail", () -> shows(detail, name)
                && ((LinearLayout) detail.findViewById(R.id.org_detail_jgpj)).getChildCount() > 0);
        settle();
        return detail;
    }

    /** A tap as the user makes it: ButterKnife's listeners drop any tap until the main thread has run since the last one. */
    private static void tap(android.view.View view) {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
    }
}
