package com.evdafen;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.evdafen.activity.AgencyMediaAlbumActivity;
import com.evdafen.business.R;
import com.evdafen.fragment.AgencyBrandFragment;
import com.evdafen.fragment.AgencyImageFragment;
import com.evdafen.fragment.AgencyVideoFragment;
import com.evdafen.fragment.CourseVideoFragment;
import com.evdafen.fragment.TeacherProfilesFragment;
import com.evdafen.location.activity.AgencyLocationMapActivity;
import com.evdafen.location.activity.RelocationActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An agency's photos and videos; the agency on the map and navigating there with a map app. */
public class AgencyMediaMapJobsTest extends JobTestBase {

    /** What AgencyDetailActivity puts for agency 1 (琴韵钢琴艺术中心): StrUtil.addressDetail, its coordinates. */
    private static final String ADDRESS = "武汉市江汉区江汉路128号琴韵大厦3楼";

    @Before
    public void freshProcess() {
        freshFragments();
        AgencyMediaAlbumActivity.mOrgid = null;
    }

    // ---- photos and videos ----

    @Test
    public void browseAnAgencysPhotosAndVideos() {
        // AgencyDetail's "photos" button
        AgencyMediaAlbumActivity album = openAlbum(0, "1");
        assertTrue(shows(album, "照片"));
        assertTrue(shows(album, "视频"));
        XRecyclerView photos = album.findViewById(R.id.image_recyclerview);
        waitFor("the 5 photos", () -> photos.getAdapter().getItemCount() == 5);

        // a photo opens the viewer at that photo
        row(photos, 2).performClick();
        frame();
        assertTrue(shows(album, "3/5"));
        album.onBackPressed();
        frame();
        assertFalse(shows(album, "3/5"));

        // the videos: brand, course and teacher pages, each the agency's own
        tapText(album, "视频");
        assertTrue(shows(album, "品牌介绍") && shows(album, "课程视频") && shows(album, "教研风采"));
        assertFalse(AgencyImageFragment.getInstance().isVisible());
        assertEquals(Arrays.asList("琴韵十五年", "年度汇报演出"), videoNames(AgencyBrandFragment.getInstance().getView()));
        tapText(album, "课程视频");
        assertEquals(Arrays.asList("钢琴启蒙体验课实录", "考级曲目示范：小奏鸣曲", "少儿合唱班汇报"),
                videoNames(CourseVideoFragment.getInstance().getView()));
        tapText(album, "教研风采");
        assertEquals(Arrays.asList("王琴：启蒙课如何识谱", "刘畅：声乐发声练习"),
                videoNames(TeacherProfilesFragment.getInstance().getView()));

        // back to the photos: the same grid, not a second one
        tapText(album, "照片");
        assertTrue(AgencyImageFragment.getInstance().isVisible());
        assertEquals(1, album.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AgencyImageFragment).count());
    }

    /** AgencyDetail's "videos" button opens on the videos; what the store holds for the agency is what shows. */
    @Test
    public void videosButtonOpensOnTheVideos() {
        server.store.remove("course_videos", v -> v.getIntValue("course_id") == 108);
        AgencyMediaAlbumActivity album = openAlbum(1, "3");
        assertTrue(AgencyVideoFragment.getInstance().isVisible());
        assertNull(album.getSupportFragmentManager().findFragmentByTag("agency_image"));
        assertEquals(Collections.singletonList("小码王的课堂"), videoNames(AgencyBrandFragment.getInstance().getView()));
        assertEquals(Collections.singletonList("Scratch 小游戏制作"), videoNames(CourseVideoFragment.getInstance().getView()));
        tapText(album, "教研风采");
        assertEquals(Collections.singletonList("李程：编程思维公开课"), videoNames(TeacherProfilesFragment.getInstance().getView()));
    }

    /** An agency without photos or videos, and an unknown one: empty pages, no error; server down: a toast. */
    @Test
    public void emptyAlbumAndUnknownAgencyShowEmptyPages() {
        AgencyMediaAlbumActivity empty = openAlbum(0, "5");
        XRecyclerView photos = empty.findViewById(R.id.image_recyclerview);
        waitFor("the album's reply", () -> answered(photos));
        assertEquals(0, photos.getAdapter().getItemCount());
        tapText(empty, "视频");
        assertEquals(Collections.emptyList(), videoNames(AgencyBrandFragment.getInstance().getView()));
        assertEquals(Collections.emptyList(), videoNames(CourseVideoFragment.getInstance().getView()));
        assertNull(ShadowToast.getTextOfLatestToast());

        // the first album closed, an agency that does not exist
        freshFragments();
        AgencyMediaAlbumActivity unknown = openAlbum(1, "999");
        tapText(unknown, "教研风采");
        assertEquals(Collections.emptyList(), videoNames(TeacherProfilesFragment.getInstance().getView()));
        assertEquals(Collections.emptyList(), videoNames(CourseVideoFragment.getInstance().getView()));
        assertNull(ShadowToast.getTextOfLatestToast());

        freshFragments();
        server.stop();
        openAlbum(1, "1");
        waitFor("the error toast", () -> "网络异常，稍后再试".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- location and navigation ----

    @Test
    public void mapShowsTheAgencyAndTheRouteThere() {
        AgencyLocationMapActivity map = openMap();
        assertEquals(ADDRESS, text(map, R.id.agency_location));
        assertEquals("我的位置", text(map, R.id.my_location));
        // the route from where the device is to the agency
        waitFor("the route", () -> "全程共计2.0公里，预计".equals(text(map, R.id.distance)));
        assertEquals(View.VISIBLE, map.findViewById(R.id.botton_view).getVisibility());
        assertEquals("4分钟", text(map, R.id.time));

        map.findViewById(R.id.jump_to_map).performClick();
        assertEquals("您的手机还没有安装地图应用哦", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    /** The popup lists the installed map apps only; each starts its own route intent towards the agency. */
    @Test
    public void choosingAMapAppStartsItsNavigation() {
        install("com.autonavi.minimap");
        install("com.baidu.BaiduMap");
        AgencyLocationMapActivity map = openMap();
        waitFor("the route", () -> map.findViewById(R.id.botton_view).getVisibility() == View.VISIBLE);

        map.findViewById(R.id.jump_to_map).performClick();
        frame();
        assertTrue(shows(map, "高德地图") && shows(map, "百度地图"));
        assertFalse(shows(map, "腾讯地图"));
        tapText(map, "高德地图");
        Intent gaode = nextStarted();
        assertEquals(Intent.ACTION_VIEW, gaode.getAction());
        assertEquals("com.autonavi.minimap", gaode.getPackage());
        Uri uri = gaode.getData();
        assertEquals("amapuri", uri.getScheme());
        assertEquals(30.58, Double.parseDouble(uri.getQueryParameter("dlat")), 1e-5);
        assertEquals(114.29, Double.parseDouble(uri.getQueryParameter("dlon")), 1e-5);
        assertEquals(ADDRESS, uri.getQueryParameter("dname"));
        assertFalse("the popup is gone", shows(map, "高德地图"));

        // Baidu takes BD-09 coordinates
        map.findViewById(R.id.jump_to_map).performClick();
        frame();
        tapText(map, "百度地图");
        Intent baidu = nextStarted();
        assertEquals("com.baidu.BaiduMap", baidu.getPackage());
        String[] to = baidu.getData().getQueryParameter("destination").split("[:,|]");
        assertEquals(30.58570, Double.parseDouble(to[1]), 1e-5);
        assertEquals(114.29656, Double.parseDouble(to[2]), 1e-5);
        assertEquals(ADDRESS, to[4]);
    }

    /**
     * "My location" opens the place picker; the place picked becomes the route's start. A start with no route keeps
     * the route on the map.
     */
    @Test
    public void pickingAStartPointReplansTheRoute() {
        AgencyLocationMapActivity map = openMap();
        waitFor("the route", () -> "全程共计2.0公里，预计".equals(text(map, R.id.distance)));
        map.findViewById(R.id.my_location).performClick();
        Intent pick = nextStarted();
        assertEquals(RelocationActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(1, pick.getIntExtra("type", 0));

        Intent picked = new Intent().putExtra("lat", 30.6178).putExtra("lng", 114.4209).putExtra("address", "武汉站");
        shadowOf(map).receiveResult(pick, Activity.RESULT_OK, picked);
        waitFor("the new route", () -> "全程共计13.2公里，预计".equals(text(map, R.id.distance)));
        assertEquals("武汉站", text(map, R.id.my_location));
        assertEquals("27分钟", text(map, R.id.time));

        // a start abroad, where no route is planned: the route there stays, its end marker on the agency
        map.findViewById(R.id.my_location).performClick();
        Intent again = nextStarted();
        shadowOf(map).receiveResult(again, Activity.RESULT_OK,
                new Intent().putExtra("lat", 35.6812).putExtra("lng", 139.7671).putExtra("address", "东京站"));
        settle();
        assertEquals("东京站", text(map, R.id.my_location));
        MapView view = map.findViewById(R.id.agency_mapview);
        List<Marker> markers = ReflectionHelpers.getField(view.getMap(), "markers");
        assertTrue("no marker on the agency", markers.stream().map(m -> (LatLng) ReflectionHelpers.getField(m, "position"))
                .anyMatch(p -> Math.abs(p.latitude - 30.58) < 1e-5 && Math.abs(p.longitude - 114.29) < 1e-5));
    }

    // ---- helpers ----

    /** The album as AgencyDetailActivity starts it: type 0 photos / 1 videos, and the agency id. */
    private AgencyMediaAlbumActivity openAlbum(int type, String orgId) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("orgid", orgId);
        AgencyMediaAlbumActivity album = launch(AgencyMediaAlbumActivity.class,
                new Intent(app, AgencyMediaAlbumActivity.class).putExtras(bundle).putExtra("bundle", bundle));
        settle();
        return album;
    }

    /**
     * The map as AgencyDetailActivity starts it for agency 1 (CourseDetailActivity puts the same extras), the user
     * allowing location, the device near Wuhan's centre.
     */
    private AgencyLocationMapActivity openMap() {
        deviceAt(30.5950, 114.3010);
        Bundle bundle = new Bundle();
        bundle.putString("lat", "30.5800");
        bundle.putString("lng", "114.2900");
        bundle.putString("address", ADDRESS);
        return launch(AgencyLocationMapActivity.class,
                new Intent(app, AgencyLocationMapActivity.class).putExtras(bundle).putExtra("bundle", bundle));
    }

    /** The album's pages are app-wide singletons: a new screen (or process) starts without them. */
    private static void freshFragments() {
        for (Class<?> fragment : new Class<?>[]{AgencyImageFragment.class, AgencyVideoFragment.class,
                AgencyBrandFragment.class, CourseVideoFragment.class, TeacherProfilesFragment.class}) {
            ReflectionHelpers.setStaticField(fragment, "mInstance", null);
        }
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Whether the list's refresh has had its reply (the header stops spinning on success and failure alike). */
    private static boolean answered(XRecyclerView list) {
        return !(Boolean) ReflectionHelpers.getField(list, "mRefreshing");
    }

    /** The names of a video page's rows, once its reply has come. */
    private static List<String> videoNames(View page) {
        XRecyclerView list = page.findViewById(R.id.home_fragment_comunity_list);
        waitFor("the page's reply", () -> answered(list));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(list, i).findViewById(R.id.spname)).getText().toString());
        }
        return names;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the visible view showing exactly the text, then lets the replies arrive. */
    private static void tapText(Activity activity, String text) {
        View view = viewShowing(activity.getWindow().getDecorView(), text);
        assertNotNull("nothing shows " + text, view);
        view.performClick();
        settle();
    }
}
