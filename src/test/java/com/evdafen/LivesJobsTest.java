/*
 * Robolectric tests drive the app's live-course screens end to end against the stub server's store
 * and a local MQTT broker: platform and agency live lists, subscribing, a live plan, a live room
 * with danmaku, likes and reports, and replays. Each test opens screens, polls with waitFor until
 * lists or texts appear, taps, and then checks both the screen and the rows the server wrote to
 * its store. startBroker resets the static singletons and MQTT state and points the app's MQTT
 * preference at a broker on a free port. stopBroker tears them down in reverse. The helpers at the
 * end find a screen's ViewPager and its fragments' lists, read row titles, start the MQTT service
 * the way the system would, and click through ButterKnife's debouncer.
 */
package com.evdafen;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.evdafen.account.activity.LoginActivity;
import com.evdafen.account.activity.MySubsLiveActivity;
import com.evdafen.account.fragment.LivingEndedFragment;
import com.evdafen.account.fragment.LivingFragment;
import com.evdafen.account.fragment.LivingNotPlayFragment;
import com.evdafen.activity.AgencyDetailActivity;
import com.evdafen.activity.AgencyLiveActivity;
import com.evdafen.activity.ComplaintLiveActivity;
import com.evdafen.activity.LivePlanDetailActivity;
import com.evdafen.activity.PlayVideoActivity;
import com.evdafen.activity.VideoHistoryActivity;
import com.evdafen.activity.YxLiveActivity;
import com.evdafen.base.app.BaseAppication;
import com.evdafen.business.R;
import com.evdafen.data.LiveHistoryBean;
import com.evdafen.fragment.AgencyLiveDetailFragment;
import com.evdafen.fragment.AgencyLivePlanFragment;
import com.evdafen.fragment.AgencyLivingEndedFragment;
import com.evdafen.fragment.AgencyLivingNotPlayFragment;
import com.evdafen.fragment.AgencyLivingNowFragment;
import com.evdafen.fragment.LivingNowFragment;
import com.evdafen.fragment.LivingWaitFragment;
import com.evdafen.live.mqtt.service.MqttAndroidClient;
import com.evdafen.live.mqtt.service.MqttManager;
import com.evdafen.live.mqtt.service.StartMqttService;
import com.evdafen.live.ui.activity.LivePlayerActivity;
import com.evdafen.live.util.ViewFastUtil;
import com.evdafen.live.widget.ChristmasView;
import com.evdafen.util.PreferencesUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.MqttBroker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Platform and agency lives, a live plan, a live room (danmaku and likes through the broker), replays, my subscriptions. */
public class LivesJobsTest extends JobTestBase {
    /**
     * Built on the same store as the stub server, so a danmaku or like published through it can be
     * asserted on the store's tables.
     */
    private MqttBroker broker;
    /**
     * Set only by connectMqtt; it stays null in tests that never connect, which is why stopBroker
     * checks it.
     */
    private ServiceController<StartMqttService> mqttService;

    @Before
    public void startBroker() throws Exception {
        // the live lists and the plan pages are app-wide singletons, like the home page
        for (Class<?> fragment : new Class<?>[]{LivingNowFragment.class, LivingWaitFragment.class, AgencyLivingNowFragment.class,
                AgencyLivingNotPlayFragment.class, AgencyLivingEndedFragment.class, AgencyLivePlanFragment.class,
                AgencyLiveDetailFragment.class, LivingFragment.class, LivingNotPlayFragment.class, LivingEndedFragment.class}) {
            // Without this a fragment created under an earlier test's activity would be handed
            // back, and the lists found by list() would belong to a dead screen.
            ReflectionHelpers.setStaticField(fragment, "mInstance", null);
        }
        // a danmaku within a second of the last one is refused, timed on a clock that restarts with each test
        ReflectionHelpers.setStaticField(ViewFastUtil.class, "sLastClickTime", 0L);
        // The MQTT client and connected flag are static too; cleared so connectMqtt's wait cannot
        // pass on a previous test's connection.
        MqttManager.setMqttClient(null);
        MqttManager.setIsConnected(false);
        // Port 0 lets the system pick a free port; broker.port() then reports the one actually
        // bound.
        broker = new MqttBroker(server.store).start(0);
        // Written before any screen or service is launched, so a connection made during the test
        // can use this broker's port.
        PreferencesUtils.putString(app, "mqtt_server_uri", "tcp://127.0.0.1:" + broker.port());
    }

    @After
    public void stopBroker() throws Exception {
        // The client is closed before the broker stops, so no connection from this test survives
        // into the next.
        MqttAndroidClient client = MqttManager.getMqttClient();
        if (client != null) {
            // The Paho client inside MqttAndroidClient is reached by reflection through its
            // mClient field.
            MqttAsyncClient paho = ReflectionHelpers.getField(client, "mClient");
            // Both timeouts are in milliseconds: 100 to let in-flight work quiesce, then 100 to
            // wait for the disconnect; close() then releases the client's resources.
            paho.disconnectForcibly(100, 100);
            paho.close();
        }
        if (mqttService != null) {
            mqttService.destroy();
        }
        broker.stop();
    }

    // ---- platform lives, subscribe, my subscribed lives ----

    @Test
    public void homeTileListsLivesAndASubscriptionShowsInMySubscribedLives() throws Exception {
        // Signs in as user 1, the id the subscription row is checked against below.
        signIn("13800000000", "123456");
        MainActivity main = openHome();
        tapTile(main, "直播课堂");
        YxLiveActivity lives = launchStarted(YxLiveActivity.class);
        assertNotNull("a back arrow", ((Toolbar) lives.findViewById(R.id.sub_live_toolbar)).getNavigationIcon());
        XRecyclerView now = list(lives, 0);
        waitFor("the lives on air", () -> now.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("钢琴启蒙公开课", "亲子游泳安全课"), titles(now));
        assertTrue(rowTexts(now).get(0).contains("琴韵钢琴艺术中心"));

        // swks_con switches the screen to its second page, the upcoming lives.
        tap(lives.findViewById(R.id.swks_con));
        XRecyclerView upcoming = list(lives, 1);
        waitFor("the upcoming lives", () -> upcoming.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("考级曲目精讲", "Scratch 游戏制作直播", "冬泳体能训练营说明会"), titles(upcoming));
        assertTrue(rowTexts(upcoming).get(0).contains("未订阅"));
        row(upcoming, 0).findViewById(R.id.had_subs).performClick();
        waitFor("the subscription shown", () -> rowTexts(upcoming).get(0).contains("已订阅"));
        // Exactly one row for course 702 and user 1, so a duplicated request would fail here as
        // well as a missing one.
        assertEquals(1, server.store.where("live_subscriptions", s -> s.getIntValue("live_course_id") == 702
                && s.getIntValue("user_id") == 1).size());
        assertEquals(19, server.store.byId("lives", 702).getIntValue("subscriptions"));

        // the mine tab's row opens my subscribed lives: the new one is among the upcoming
        ((RadioGroup) main.findViewById(R.id.main_tabs)).check(R.id.main_tab_mine);
        mineRow(main, "直播").performClick();
        MySubsLiveActivity mine = launchStarted(MySubsLiveActivity.class);
        assertNotNull("a back arrow", ((Toolbar) mine.findViewById(R.id.sub_live_toolbar)).getNavigationIcon());
        XRecyclerView onAir = list(mine, 0);
        // settle lets pending loads finish, so the empty list asserted next is the answer and not
        // a list still loading.
        settle();
        assertEquals(0, onAir.getAdapter().getItemCount());
        // The second page is selected before its list is looked up, so the pager creates that
        // fragment and its view.
        findPager(mine.getWindow().getDecorView()).setCurrentItem(1);
        XRecyclerView subscribed = list(mine, 1);
        waitFor("my upcoming subscription", () -> subscribed.getAdapter().getItemCount() == 1);
        assertTrue(rowTexts(subscribed).get(0), rowTexts(subscribed).get(0).contains("考级曲目精讲"));
    }

    @Test
    public void subscribingSignedOutAsksToLogIn() {
        // Launched without signIn, so there is no session and subscribing must ask to log in.
        YxLiveActivity lives = launch(YxLiveActivity.class, new Intent(app, YxLiveActivity.class));
        tap(lives.findViewById(R.id.swks_con));
        XRecyclerView upcoming = list(lives, 1);
        waitFor("the upcoming lives", () -> upcoming.getAdapter().getItemCount() == 3);
        row(upcoming, 0).findViewById(R.id.had_subs).performClick();
        waitFor("the login prompt", () -> loginPromptShows(lives));
        // Confirming the prompt must start LoginActivity, and no subscription row may have been
        // written.
        lives.findViewById(R.id.dialog_confirm).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(server.store.all("live_subscriptions").isEmpty());
    }

    // ---- an agency's lives ----

    @Test
    public void agencyLivesByState() {
        AgencyDetailActivity detail = openAgency("1");
        // quanbukc opens the agency's lives screen, whose pages 0, 1 and 2 hold the on-air,
        // upcoming and ended lists.
        tap(detail.findViewById(R.id.quanbukc));
        AgencyLiveActivity lives = launchStarted(AgencyLiveActivity.class);
        XRecyclerView now = list(lives, 0);
        waitFor("the agency's live on air", () -> now.getAdapter().getItemCount() == 1);
        assertTrue(rowTexts(now).get(0).contains("钢琴启蒙公开课"));
        ViewPager pages = findPager(lives.getWindow().getDecorView());
        pages.setCurrentItem(1);
        XRecyclerView upcoming = list(lives, 1);
        waitFor("the agency's upcoming live", () -> upcoming.getAdapter().getItemCount() == 1);
        assertTrue(rowTexts(upcoming).get(0).contains("考级曲目精讲"));
        pages.setCurrentItem(2);
        XRecyclerView ended = list(lives, 2);
        waitFor("the agency's ended live", () -> ended.getAdapter().getItemCount() == 1);
        assertTrue(rowTexts(ended).get(0).contains("冬季汇报演出"));
    }

    /** Scrolled to its end, an agency's list of lives on air loads the next page once: every live shows, none twice. */
    @Test
    public void agencyLivesOnAirLoadTheirNextPage() {
        // The agency's own live comes first, then 16 clones of live 701 with ids 7101 to 7116 and
        // numbered titles, 17 on air in all.
        List<String> expected = new ArrayList<>(Arrays.asList("钢琴启蒙公开课"));
        for (int i = 1; i <= 16; i++) {
            // Cloned so each new row keeps 701's agency and on-air state and differs only in id
            // and title.
            JSONObject live = (JSONObject) server.store.byId("lives", 701).clone();
            live.put("id", 7100 + i);
            live.put("title", "钢琴启蒙公开课" + i);
            server.store.insert("lives", live);
            expected.add("钢琴启蒙公开课" + i);
        }
        AgencyDetailActivity detail = openAgency("1");
        tap(detail.findViewById(R.id.quanbukc));
        AgencyLiveActivity lives = launchStarted(AgencyLiveActivity.class);
        XRecyclerView now = list(lives, 0);
        waitFor("the first page", () -> now.getAdapter().getItemCount() > 0);
        // Each poll scrolls again, because a scroll made before the first page is laid out cannot
        // reach the list's end and trigger the next load.
        waitFor("the next page appended", () -> {
            now.scrollBy(0, 1000);
            return now.getAdapter().getItemCount() > 15;
        });
        // After settling, the whole title list must equal the expected one, which fails on a page
        // appended twice, a row missing or a changed order.
        settle();
        assertEquals(expected, titles(now));
    }

    // ---- live plan detail ----

    @Test
    public void planFromTheUpcomingListShowsOnEveryOpeningAndSubscribes() throws Exception {
        signIn("13800000000", "123456");
        MainActivity main = openHome();
        tapTile(main, "直播课堂");
        YxLiveActivity lives = launchStarted(YxLiveActivity.class);
        tap(lives.findViewById(R.id.swks_con));
        XRecyclerView upcoming = list(lives, 1);
        waitFor("the upcoming lives", () -> upcoming.getAdapter().getItemCount() == 3);
        // the plan's reply lands before or after the pager has made the pages, as the threads turn out
        LivePlanDetailActivity plan = null;
        // Four openings give the reply several chances to land both before and after the pages
        // exist; every opening must show the full plan.
        for (int opening = 0; opening < 4; opening++) {
            if (plan != null) {
                back(plan);
            }
            row(upcoming, 0).performClick();
            // shown is a second, effectively final reference so the lambdas below can capture it
            // while plan is reassigned on each pass.
            LivePlanDetailActivity shown = plan = launchStarted(LivePlanDetailActivity.class);
            waitFor("the header", () -> shows(shown, "考级曲目精讲") && shows(shown, "琴韵钢琴艺术中心"));
            waitFor("the course text", () -> shows(shown, "逐首讲解考级曲目的指法、节奏与乐句处理。"));
            XRecyclerView sessions = list(shown, 0);
            waitFor("the plan", () -> sessions.getAdapter() != null && sessions.getAdapter().getItemCount() == 2);
            List<String> rows = rowTexts(sessions);
            // The first session must show its title and its time line in the date·weekday
            // start~end form.
            assertTrue(rows.toString(), rows.get(0).contains("第一讲：音阶与琶音") && rows.get(0).contains("2026-12-20·周日19:00~20:00"));
            assertTrue(rows.toString(), rows.get(1).contains("第二讲：乐曲处理"));
        }
        tap(plan.findViewById(R.id.dingyue));
        // Copied into a final local for the lambda, as plan itself is not effectively final.
        LivePlanDetailActivity last = plan;
        waitFor("the subscription shown", () -> shows(last, "已订阅"));
        assertFalse(server.store.where("live_subscriptions", s -> s.getIntValue("live_course_id") == 702).isEmpty());
        tap(plan.findViewById(R.id.join_live_room));
        Intent room = nextStarted();
        assertEquals(LivePlayerActivity.class.getName(), room.getComponent().getClassName());
        // The room is passed as the string extra roomid, not as an int.
        assertEquals("702", room.getStringExtra("roomid"));
    }

    // ---- a live room ----

    @Test
    public void firstVisitToARoomOnAirGetsItsDanmakuAndLikesBackThroughTheBroker() throws Exception {
        signIn("13800000000", "123456");
        MainActivity main = openHome();
        // The service intent recorded when the main screen started it is replayed through a
        // Robolectric controller and connected to the broker.
        connectMqtt(startedMqttService());
        // in the foreground with an icon and a channel, as the platform requires from Android 8
        Notification foreground = shadowOf(mqttService.get()).getLastForegroundNotification();
        // Without a small icon or a channel id the foreground notification would be rejected; the
        // channel must also be registered with NotificationManager.
        assertNotNull("no icon", foreground.getSmallIcon());
        assertNotNull("no channel", foreground.getChannelId());
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(foreground.getChannelId()));
        tapTile(main, "直播课堂");
        YxLiveActivity lives = launchStarted(YxLiveActivity.class);
        XRecyclerView now = list(lives, 0);
        waitFor("the lives on air", () -> now.getAdapter().getItemCount() == 2);
        row(now, 0).performClick();
        LivePlayerActivity room = launchStarted(LivePlayerActivity.class);
        waitFor("the room", () -> shows(room, "ID：701") && shows(room, "琴韵钢琴艺术中心"));

        TextView input = room.findViewById(R.id.click_open_keyboard);
        input.setText("老师好");
        // The send button is driven by a raw ACTION_DOWN touch rather than performClick.
        room.findViewById(R.id.send_danmu).dispatchTouchEvent(down());
        // The danmaku may show either as text in the recycler's views or inside one of its rows,
        // so both are accepted.
        waitFor("the danmaku back from the broker", () -> shows(room.findViewById(R.id.recycler_view), "老师好")
                || rowTexts(room.findViewById(R.id.recycler_view)).toString().contains("老师好"));
        JSONObject stored = server.store.all("live_danmus").getJSONObject(0);
        assertEquals("老师好", stored.getString("message"));
        assertEquals(701, stored.getIntValue("live_course_id"));

        // a like floats a heart at once, and another when it comes back from the broker
        ChristmasView hearts = room.findViewById(R.id.appraise_view);
        // A one-element array so the anonymous listener can count the hearts added to the view.
        int[] floated = {0};
        hearts.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                floated[0]++;
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        tap(room.findViewById(R.id.thumb_btn));
        waitFor("the like counted", () -> server.store.byId("lives", 701).getIntValue("like_num") == 1);
        // Two hearts, one floated locally on the tap and one when the like returns through the
        // broker, alongside like_num reaching 1 in the store.
        waitFor("the like's heart from the broker", () -> floated[0] == 2);

        tap(room.findViewById(R.id.dingyue_top));
        waitFor("the subscription shown", () -> shows(room, "已订阅"));
        assertFalse(server.store.where("live_subscriptions", s -> s.getIntValue("live_course_id") == 701).isEmpty());
    }

    @Test
    public void reportFromTheRoomMenuIsStored() throws Exception {
        signIn("13800000000", "123456");
        // Opened straight from an intent rather than from a list, with the agency id set by
        // roomIntent.
        LivePlayerActivity room = launch(LivePlayerActivity.class, roomIntent("701"));
        waitFor("the room", () -> shows(room, "ID：701") && shows(room, "琴韵钢琴艺术中心"));
        tap(room.findViewById(R.id.click_menu));
        // The menu is looked up from the window's decor view, and settle lets it finish showing
        // before the complain item is clicked.
        waitFor("the menu", () -> room.getWindow().getDecorView().findViewById(R.id.complain) != null);
        settle();
        room.getWindow().getDecorView().findViewById(R.id.complain).performClick();
        ComplaintLiveActivity complaint = launchStarted(ComplaintLiveActivity.class);
        ((TextView) complaint.findViewById(R.id.input_et)).setText("画面有不当内容");
        tap(complaint.findViewById(R.id.commit));
        waitFor("the report stored", () -> !server.store.all("live_reports").isEmpty());
        JSONObject report = server.store.all("live_reports").getJSONObject(0);
        assertEquals("画面有不当内容", report.getString("content"));
        assertEquals(701, report.getIntValue("live_course_id"));
        // Submitting must also close the complaint form.
        waitFor("the form closed", complaint::isFinishing);
    }

    /** Signed out, a danmaku asks to log in and nothing is sent. */
    @Test
    public void danmakuSignedOutAsksToLogIn() throws Exception {
        // connected, as the main screen has it, so a danmaku sent would reach the store
        connectMqtt(new Intent(app, StartMqttService.class));
        LivePlayerActivity room = launch(LivePlayerActivity.class, roomIntent("701"));
        // Not signed in, yet connected, so an empty live_danmus table shows the app refused to
        // send rather than failing to deliver.
        waitFor("the room", () -> shows(room, "ID：701"));
        ((TextView) room.findViewById(R.id.click_open_keyboard)).setText("老师好");
        room.findViewById(R.id.send_danmu).dispatchTouchEvent(down());
        waitFor("the login prompt", () -> loginPromptShows(room));
        settle();
        // settle first, so a danmaku published late would already be in the store.
        assertTrue(server.store.all("live_danmus").isEmpty());
    }

    /** The service started again (the main screen again, or a room without a client) closes the client it had. */
    @Test
    public void aSecondStartOfTheMqttServiceClosesTheFirstClient() {
        connectMqtt(new Intent(app, StartMqttService.class));
        MqttAndroidClient first = MqttManager.getMqttClient();
        // A second start on the same service controller, with start id 2, as the system delivers a
        // repeated startService.
        mqttService.startCommand(0, 2);
        // A different client instance must be connected, and the first must then be disconnected.
        waitFor("the second connection", () -> MqttManager.getMqttClient() != first && MqttManager.isConnected());
        assertFalse("the first client is still connected", first.isConnected());
    }

    // ---- replays, and a live room that has ended ----

    @Test
    public void endedRoomOffersReplaysThatPlay() {
        // Room 703 is opened directly; the replay button gkhf must be visible.
        LivePlayerActivity room = launch(LivePlayerActivity.class, roomIntent("703"));
        waitFor("the ended room", () -> shows(room, "ID：703"));
        assertTrue(shows(room, "直播尚未开始"));
        assertEquals(View.VISIBLE, room.findViewById(R.id.gkhf).getVisibility());
        tap(room.findViewById(R.id.gkhf));
        VideoHistoryActivity history = launchStarted(VideoHistoryActivity.class);
        XRecyclerView replays = history.findViewById(R.id.my_recycle_view);
        waitFor("the replays", () -> replays.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("钢琴启蒙公开课·试听", "冬季汇报演出（上）"), titles(replays));
        row(replays, 1).performClick();
        PlayVideoActivity play = launchStarted(PlayVideoActivity.class);
        // The chosen replay reaches the player as a Serializable extra named data.
        LiveHistoryBean replay = (LiveHistoryBean) play.getIntent().getSerializableExtra("data");
        assertEquals("冬季汇报演出（上）", replay.getTitle());
        assertTrue(replay.getPlay_url().endsWith("/static/replay_703_1.mp4"));
        settle();
        // After settling, the player must still be open.
        assertFalse(play.isFinishing());
    }

    @Test
    public void unknownRoomShowsNothingOfARoom() {
        // Room 999 is opened; no ID line may appear and the activity must stay open.
        LivePlayerActivity room = launch(LivePlayerActivity.class, roomIntent("999"));
        settle();
        assertFalse(shows(room, "ID："));
        assertFalse(room.isFinishing());
    }

    // ---- helpers ----

    private MainActivity openHome() {
        // The device is placed at the app's default coordinates before the home screen loads its
        // tiles.
        deviceAt(BaseAppication.lat, BaseAppication.lng);
        MainActivity main = launch(MainActivity.class, new Intent(app, MainActivity.class));
        waitFor("the home tiles", () -> ((GridView) main.findViewById(R.id.ant_gridview)).getCount() > 0);
        settle();
        return main;
    }

    /**
     * Clicks the home grid tile whose label matches name, or throws AssertionError if no tile
     * matches.
     */
    private static void tapTile(MainActivity main, String name) {
        GridView grid = main.findViewById(R.id.ant_gridview);
        for (int i = 0; i < grid.getCount(); i++) {
            // A fresh view is built from the adapter to read each label, so tiles not yet laid out
            // as children can still be matched.
            TextView label = grid.getAdapter().getView(i, null, grid).findViewById(R.id.name_san);
            if (name.equals(label.getText().toString())) {
                // The tile's position is passed as both position and item id.
                grid.performItemClick(grid.getChildAt(i), i, i);
                return;
            }
        }
        throw new AssertionError("no tile " + name);
    }

    private AgencyDetailActivity openAgency(String orgid) {
        AgencyDetailActivity detail = launch(AgencyDetailActivity.class, new Intent(app, AgencyDetailActivity.class).putExtra("orgid", orgid));
        waitFor("the live banner", () -> shows(detail, "钢琴启蒙公开课"));
        settle();
        return detail;
    }

    private Intent roomIntent(String roomid) {
        // Every room opened this way belongs to agency 1.
        return new Intent(app, LivePlayerActivity.class).putExtra("roomid", roomid).putExtra("agencyid", "1");
    }

    /** The MQTT service the main screen started (beside LoadDataService). */
    private Intent startedMqttService() {
        // Drains the started-service queue, skipping other services such as LoadDataService, until
        // the MQTT one or the end; a null result fails the assertion below.
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null
                && !StartMqttService.class.getName().equals(started.getComponent().getClassName())) {
            // LoadDataService
        }
        assertNotNull("the main screen starts the MQTT service", started);
        return started;
    }

    /** The MQTT service run from the intent as the system runs a started service, and connected to the broker. */
    private void connectMqtt(Intent service) {
        // create() then startCommand with flags 0 and start id 1, the order the system uses;
        // connection is then awaited on MqttManager's static state.
        mqttService = Robolectric.buildService(StartMqttService.class, service).create().startCommand(0, 1);
        waitFor("the MQTT connection", () -> MqttManager.getMqttClient() != null && MqttManager.isConnected());
    }

    /** The list of the pager's page at the position (the pages are the screen's fragments). */
    private static XRecyclerView list(androidx.fragment.app.FragmentActivity activity, int position) {
        // Polls until the fragment manager holds more fragments than position and that page has a
        // view, since pages are created and laid out asynchronously.
        waitFor("page " + position, () -> activity.getSupportFragmentManager().getFragments().size() > position
                && fragmentList(activity, position) != null);
        return fragmentList(activity, position);
    }

    private static XRecyclerView fragmentList(androidx.fragment.app.FragmentActivity activity, int position) {
        ViewPager pager = findPager(activity.getWindow().getDecorView());
        // The adapter is asked for the page's fragment at that position, and its view is searched
        // for the shared list id.
        androidx.fragment.app.Fragment f = (androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, position);
        View root = f.getView();
        // Null while the fragment has no view yet, which is what list() keeps polling on.
        return root == null ? null : root.findViewById(R.id.my_courecycler_viwe);
    }

    /**
     * Depth-first search returning the first ViewPager in tree order, or null when the tree has
     * none.
     */
    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager p = findPager(((ViewGroup) view).getChildAt(i));
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }

    /** The titles of a list's rows (the ssbname line of the live rows). */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            TextView t = row.findViewById(R.id.ssbname);
            // Live rows carry the title in ssbname; rows without it fall back to live_title.
            titles.add((t != null ? t : (TextView) row.findViewById(R.id.live_title)).getText().toString());
        }
        return titles;
    }

    private static android.view.MotionEvent down() {
        // Down time, event time, x, y and meta state are all zero; only the ACTION_DOWN matters to
        // the send button.
        return android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0);
    }

    private static void tap(View view) {
        // ButterKnife's click listener disables clicks after one until the main looper re-enables
        // them; forcing the static flag back on lets taps in the same frame register.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
    }
}
