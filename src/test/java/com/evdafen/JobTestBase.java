package com.evdafen;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evdafen.activity.AgencyDetailActivity;
import com.evdafen.base.app.BaseAppication;
import com.evdafen.common.Constants;
import com.evdafen.common.db.DatabaseCreator;
import com.evdafen.common.user.DialogLoginPop;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.post.fragment.LookAroundFragment;
import com.evdafen.post.fragment.MyCircleFragment;
import com.evdafen.post.fragment.QuanziMineFragment;
import com.evdafen.util.PreferencesUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import stubserver.ApiServer;
import stubserver.Store;

/**
 * Runs a job as the app does it: the backend stand-in in-process on a free port, the app's base-URL setting
 * pointed at it, and the main thread driven until the replies have been shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobTestBase.ShadowNumericAddressOnly.class)
public abstract class JobTestBase {
    protected ApiServer server;
    protected Application app;
    /** The activities started through launch(), destroyed after the test (screens hold app-wide singletons). */
    private final List<ActivityController<?>> launched = new ArrayList<>();

    /**
     * Robolectric's InetAddressUtils resolves host names, so every name counts as a numeric address; the OSS SDK
     * then treats the upload endpoint (a host name) as an IP. As on a device: literals only.
     */
    @Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false)
    public static class ShadowNumericAddressOnly {
        @Implementation
        protected static InetAddress parseNumericAddressNoThrow(String address) {
            if (address == null || !address.matches("[0-9.]+|\\[?[0-9a-fA-F:.]*:[0-9a-fA-F:.]*\\]?")) {
                return null;
            }
            try {
                return InetAddress.getByName(address);
            } catch (java.net.UnknownHostException e) {
                return null;
            }
        }
    }

    @Before
    public void startBackend() throws Exception {
        // a fresh process: the home page and the database are app-wide singletons that would outlive a test's app
        for (Class<?> fragment : new Class<?>[]{HomeFragment.class, QuanziMineFragment.class, LookAroundFragment.class,
                MyCircleFragment.class}) {
            ReflectionHelpers.setStaticField(fragment, "mInstance", null);
        }
        ReflectionHelpers.setStaticField(DatabaseCreator.class, "instance", null);
        ReflectionHelpers.setStaticField(com.evdafen.location.gaode.LocationManager.class, "mLocatoinManager", null);
        // the picker ignores a tap within 600 ms of the last one, timed on a clock that restarts with each test
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        // ButterKnife drops a tap until the main thread has run since the last one, app-wide
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        server = new ApiServer(Store.seeded()).start(0);
        app = RuntimeEnvironment.getApplication();
        PreferencesUtils.putString(app, RRetrofit.SP_API_BASE_URL, "http://127.0.0.1:" + server.port() + "/");
    }

    @After
    public void stopBackend() {
        // replies still on their way reach the screens that asked for them, not the next test's
        settle();
        for (int i = launched.size() - 1; i >= 0; i--) {
            launched.get(i).pause().stop().destroy();
        }
        server.stop();
    }

    /**
     * Creates, starts, resumes and shows the activity as the system would for the intent; destroyed after the
     * test. Not through setup(): showing a window there idles the main thread without moving its clock, and a
     * pull-to-refresh header animating meanwhile (a reply arriving) re-posts itself for ever.
     */
    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent)
                .create().start().postCreate(null).resume().postResume();
        launched.add(controller);
        // what visible() does, without its idle
        ReflectionHelpers.setField(controller.get(), "mDecor", controller.get().getWindow().getDecorView());
        ReflectionHelpers.callInstanceMethod(Activity.class, controller.get(), "makeVisible");
        frame();
        return controller.get();
    }

    /** The user goes back from the screen: it finishes and is destroyed, as the system does. */
    protected void back(Activity screen) {
        screen.onBackPressed();
        for (ActivityController<?> controller : launched) {
            if (controller.get() == screen) {
                launched.remove(controller);
                controller.pause().stop().destroy();
                return;
            }
        }
    }

    /** The activity for the intent the app started last, checked to be of the expected class, launched. */
    protected <T extends Activity> T launchStarted(Class<T> cls) {
        Intent intent = nextStarted();
        if (intent == null || intent.getComponent() == null || !cls.getName().equals(intent.getComponent().getClassName())) {
            fail("expected the app to start " + cls.getSimpleName() + ", got " + intent);
        }
        return launch(cls, intent);
    }

    /** The home page (device at the app's start point), then a tap on its first agency (舞之韵, id 7), as the app opens it. */
    protected AgencyDetailActivity openFirstAgency() {
        deviceAt(BaseAppication.lat, BaseAppication.lng);
        MainActivity main = launch(MainActivity.class, new Intent(app, MainActivity.class));
        XRecyclerView list = main.findViewById(com.evdafen.business.R.id.home_fragment_comunity_list);
        waitFor("the home list", () -> ((GridView) main.findViewById(com.evdafen.business.R.id.home_fragment_category_gridview)).getCount() > 0
                && list.getAdapter().getItemCount() > 0 && rowTexts(list).get(0).matches(".*\\| \\d+m \\|.*"));
        settle();
        row(list, 0).performClick();
        AgencyDetailActivity detail = launchStarted(AgencyDetailActivity.class);
        waitFor("the agency's detail", () -> shows(detail, "舞之韵舞蹈艺术学校")
                && ((LinearLayout) detail.findViewById(com.evdafen.business.R.id.org_detail_jgpj)).getChildCount() > 0);
        settle();
        return detail;
    }

    /** The user allows location and the device's GPS has a fix at the point. */
    protected void deviceAt(double lat, double lng) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setTime(System.currentTimeMillis());
        ShadowLocationManager gps = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        gps.simulateLocation(here);
    }

    /** Row position of a list as the user sees it when scrolled there: a view made and bound by its adapter. */
    @SuppressWarnings("unchecked")
    protected static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The page the banner shows: the one laid out where the pager has scrolled to. */
    protected static View currentPage(ViewPager pages) {
        for (int i = 0; i < pages.getChildCount(); i++) {
            View page = pages.getChildAt(i);
            if (page.getWidth() > 0 && page.getLeft() == pages.getScrollX()) {
                return page;
            }
        }
        return null;
    }

    /** The texts of a list's rows, each row's visible texts joined by " | ". */
    protected static List<String> rowTexts(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            List<String> texts = new ArrayList<>();
            collectTexts(row(list, i), texts);
            rows.add(String.join(" | ", texts));
        }
        return rows;
    }

    private static void collectTexts(View view, List<String> into) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                into.add(text);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** Runs the main thread in 16 ms frames until the condition holds; fails after 10 s. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            frame();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /**
     * The work due now on the main thread, then one frame of its clock. Bounded: the pull-to-refresh view
     * posts itself again until the clock moves, so an unbounded idle() would not return.
     */
    protected static void frame() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 200 && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
        ShadowSystemClock.advanceBy(16, TimeUnit.MILLISECONDS);
    }

    /** Runs frames until the main thread has had nothing to do for half a second (real time); at most 10 s. */
    protected static void settle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        while (quiet < 25 && System.currentTimeMillis() < end) {
            frame();
            quiet = looper.isIdle() ? quiet + 1 : 0;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Signs in through the server's password login and keeps what the app's login screen keeps. */
    protected void signIn(String mobile, String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/api/login").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("type=1&mobile=" + mobile + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        JSONObject data;
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            data = JSON.parseObject(in.useDelimiter("\\A").next()).getJSONObject("data");
        }
        PreferencesUtils.putString(app, Constants.SP_TOKEN, data.getString("token"));
        PreferencesUtils.putBoolean(app, Constants.SP_ISLOGIN, true);
        PreferencesUtils.putString(app, Constants.SP_KEY_ACCOUNT, data.getJSONObject("user").toJSONString());
        PreferencesUtils.putString(app, Constants.SP_KEY_USERID, data.getJSONObject("user").getString("id"));
    }

    /** The picture picker started for the screen returns the PNG files as the pictures chosen, as it does. */
    protected static void returnPicked(Activity screen, Intent picker, File... pngs) {
        List<LocalMedia> chosen = new ArrayList<>();
        for (File png : pngs) {
            LocalMedia media = new LocalMedia();
            media.setPath(png.getPath());
            media.setAndroidQToPath(png.getPath());
            media.setMimeType("image/png");
            chosen.add(media);
        }
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(chosen));
    }

    /** The video picker started for the screen returns a small MP4 file as the video chosen; its frame (the cover) is known. */
    protected static void returnPickedVideo(Activity screen, Intent picker, String name) throws IOException {
        File clip = new File(screen.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        }
        // where Robolectric's getFrameAtTime() looks
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        LocalMedia video = new LocalMedia();
        video.setPath(clip.getPath());
        video.setAndroidQToPath(clip.getPath());
        video.setMimeType("video/mp4");
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(
                new ArrayList<>(Collections.singletonList(video))));
    }

    /** The next activity the app started, or null. */
    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** The row of the main screen's mine tab whose text holds the part. */
    protected static View mineRow(Activity main, String part) {
        ViewGroup rows = main.findViewById(com.evdafen.business.R.id.main_mine_list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i)).getText().toString().contains(part)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no mine row " + part);
    }

    /** The visible TextView under root that shows exactly the text, the topmost first (a popup over the screen). */
    protected static View viewShowing(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = viewShowing(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether the app's login prompt shows over the screen: a DialogLoginPop with its confirm button. */
    protected static boolean loginPromptShows(Activity screen) {
        return loginPromptShows(screen.getWindow().getDecorView());
    }

    private static boolean loginPromptShows(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof DialogLoginPop) {
            View confirm = view.findViewById(com.evdafen.common.R.id.dialog_confirm);
            return confirm != null && confirm.getVisibility() == View.VISIBLE;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (loginPromptShows(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether some visible TextView under the activity shows the text. */
    protected static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    protected static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
