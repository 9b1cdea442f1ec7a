package com.evdafen;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdafen.account.activity.LoginActivity;
import com.evdafen.activity.AgencyDetailActivity;
import com.evdafen.activity.AgencyLiveActivity;
import com.evdafen.activity.AgencyMediaAlbumActivity;
import com.evdafen.activity.AllCommentActivity;
import com.evdafen.activity.CourseDetailActivity;
import com.evdafen.activity.MoreFAQActivity;
import com.evdafen.activity.OrgTeachersActivity;
import com.evdafen.activity.StkcActivity;
import com.evdafen.activity.TeacherDetailActivity;
import com.evdafen.business.R;
import com.evdafen.location.activity.AgencyLocationMapActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An agency's detail page, opened from the home list, and what its buttons do. */
public class AgencyDetailJobsTest extends JobTestBase {

    @Test
    public void agencyFromTheHomeListShowsItsDetail() {
        AgencyDetailActivity detail = openFirstAgency();
        waitFor("the agency's sections", () -> shows(detail, "【试听】少儿街舞体验课") && shows(detail, "林韵")
                && shows(detail, "老师专业，考级一次通过。") && shows(detail, "芭蕾 · 街舞"));
        assertTrue(shows(detail, "武汉市江岸区车站路车站路42号"));
        assertTrue(shows(detail, "【正式】中国舞考级班"));
        assertTrue(shows(detail, "上课需要穿什么？"));
        assertTrue(shows(detail, "舞之韵舞台集锦"));
        assertTrue(shows(detail, "09:00-21:00"));

        // a teacher opens the teacher's page, a course the course's page
        ((LinearLayout) detail.findViewById(R.id.lin_jsjscon)).getChildAt(0).performClick();
        Intent teacher = nextStarted();
        assertEquals(TeacherDetailActivity.class.getName(), teacher.getComponent().getClassName());
        assertEquals("209", teacher.getStringExtra("teacherid"));
        assertEquals("7", teacher.getStringExtra("orgid"));
        courseRow(detail, R.id.org_detail_zskc).performClick();
        assertStarted(CourseDetailActivity.class, "cource_id", "115");
        tap(detail.findViewById(R.id.agends_stkc_all));
        assertStarted(StkcActivity.class, "orgid", "7");
        tap(detail.findViewById(R.id.teachers_all));
        assertStarted(OrgTeachersActivity.class, "orgname", "舞之韵舞蹈艺术学校");
        tap(detail.findViewById(R.id.cjwd_ckqb));
        assertStarted(MoreFAQActivity.class, "orgid", "7");
        tap(detail.findViewById(R.id.rmpl_ckqb));
        assertStarted(AllCommentActivity.class, "orgid", "7");
        tap(detail.findViewById(R.id.agency_detail_zp));
        assertEquals(0, assertStarted(AgencyMediaAlbumActivity.class, "orgid", "7").getIntExtra("type", -1));
        tap(detail.findViewById(R.id.agency_location));
        assertEquals("30.6000", assertStarted(AgencyLocationMapActivity.class, "address", "武汉市江岸区车站路车站路42号")
                .getStringExtra("lat"));
        // the projects line opens the list of the agency's categories
        tap(detail.findViewById(R.id.org_detail_zyxm));
        waitFor("the projects sheet", () -> shows(detail, "芭蕾") && detail.findViewById(R.id.item_chip_tv) != null);
    }

    /** An agency with lives (enable_live 1) shows them in its live banner; "all lives" opens its lives screen. */
    @Test
    public void agencyWithLivesShowsThemInItsLiveBanner() {
        AgencyDetailActivity detail = open("1");
        waitFor("the live banner", () -> shows(detail, "钢琴启蒙公开课"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.org_detail_live).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.no_zhibo).getVisibility());
        assertTrue(shows(detail, "进入直播间"));
        tap(detail.findViewById(R.id.quanbukc));
        assertStarted(AgencyLiveActivity.class, "agencyid", "1");
    }

    @Test
    public void unknownAgencyToastsAndCloses() {
        AgencyDetailActivity detail = launch(AgencyDetailActivity.class, detailIntent("999"));
        waitFor("the screen to close", detail::isFinishing);
        assertEquals("机构不存在", ShadowToast.getTextOfLatestToast());
    }

    /** Signed out, favouriting asks to log in (the login screen, as an in-app prompt) and stores nothing. */
    @Test
    public void favouriteSignedOutAsksToLogIn() {
        AgencyDetailActivity detail = open("7");
        tap(detail.findViewById(R.id.favorite));
        waitFor("the login prompt", () -> loginPromptShows(detail));
        detail.findViewById(R.id.dialog_confirm).performClick();
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(1, login.getExtras().getInt("login_module"));
        assertTrue(server.store.all("agency_favorites").isEmpty());
    }

    /** Signed in, the favourite and a like are stored on the server, shown, and shown again on a new visit; calling lists the hotline. */
    @Test
    public void favouriteAndLikeSignedInAreStoredAndShown() throws Exception {
        signIn("13800000000", "123456");
        AgencyDetailActivity detail = open("7");
        ImageButton favourite = detail.findViewById(R.id.favorite);
        tap(favourite);
        waitFor("the favourite stored", () -> !server.store.where("agency_favorites",
                f -> f.getIntValue("agency_id") == 7 && f.getIntValue("user_id") == 1).isEmpty());
        waitFor("the favourite shown", () -> icon(favourite) == R.mipmap.icon_favorite_favoried);
        TextView like = detail.findViewById(R.id.aopis);
        assertEquals("7", like.getText().toString());
        like.performClick();
        waitFor("the like shown", () -> "8".equals(like.getText().toString()));
        assertEquals(8, server.store.byId("ratings", 314).getIntValue("like_num"));

        // calling: the sheet lists the agency's hotline
        tap(detail.findViewById(R.id.call_ia));
        waitFor("the phone sheet", () -> detail.findViewById(R.id.item_call_tv) != null);
        assertEquals("027-85550707", ((TextView) detail.findViewById(R.id.item_call_tv)).getText().toString());

        AgencyDetailActivity again = open("7");
        ImageButton favouriteAgain = again.findViewById(R.id.favorite);
        assertEquals(R.mipmap.icon_favorite_favoried, icon(favouriteAgain));
        tap(favouriteAgain);
        waitFor("the favourite removed", () -> server.store.all("agency_favorites").isEmpty()
                && icon(favouriteAgain) == R.mipmap.icon_favorite_normal);
    }

    // ---- helpers ----

    private Intent detailIntent(String orgid) {
        return new Intent(app, AgencyDetailActivity.class).putExtra("orgid", orgid);
    }

    /** The detail page of an agency, as the lists start it, once its name and ratings have come. */
    private AgencyDetailActivity open(String orgid) {
        AgencyDetailActivity detail = launch(AgencyDetailActivity.class, detailIntent(orgid));
        String name = server.store.byId("agencies", orgid).getString("name");
        waitFor("the agency's detail", () -> shows(detail, name)
                && ((LinearLayout) detail.findViewById(R.id.org_detail_jgpj)).getChildCount() > 0);
        settle();
        return detail;
    }

    /** The next started activity, checked to be cls with the extra; returned for more checks. */
    private Intent assertStarted(Class<?> cls, String extra, String value) {
        Intent intent = nextStarted();
        assertNotNull(cls.getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        assertEquals(value, intent.getStringExtra(extra));
        return intent;
    }

    /** The first course row of a course section. */
    private static View courseRow(AgencyDetailActivity detail, int sectionId) {
        return ((LinearLayout) ((ViewGroup) detail.findViewById(sectionId)).getChildAt(0)).getChildAt(0);
    }

    /** A tap as the user makes it: ButterKnife's listeners drop any tap until the main thread has run since the last one. */
    private static void tap(View view) {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
    }

    private static int icon(ImageButton button) {
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }
}
