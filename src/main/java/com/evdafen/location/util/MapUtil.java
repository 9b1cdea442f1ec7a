/*
 * Each open method builds that app's URI scheme string, adding the origin only when slat is
 * nonzero. It then calls open, which sends an ACTION_VIEW intent limited to that app's package.
 * Names pass through name and Uri.encode, so null becomes empty and reserved characters cannot
 * break the query. startActivity throws ActivityNotFoundException when no activity in the package
 * handles the intent, so callers should use the matching install check first.
 */
package com.evdafen.location.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.evdafen.base.app.BaseAppication;

/**
 * Hands a route to an installed map app (Baidu, Gaode or Tencent). A start of 0/0 means the
 * user's own position. Gaode and Tencent take GCJ-02 coordinates, Baidu BD-09 (see GCJ02ToBD09).
 */
public class MapUtil {
    private static final String PN_BAIDU = "com.baidu.BaiduMap";
    private static final String PN_GAODE = "com.autonavi.minimap";
    private static final String PN_TENCENT = "com.tencent.map";

    public static boolean isBaiduMapInstalled() {
        return isInstalled(PN_BAIDU);
    }

    public static boolean isGdMapInstalled() {
        return isInstalled(PN_GAODE);
    }

    public static boolean isTencentMapInstalled() {
        return isInstalled(PN_TENCENT);
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not on the device, and
     * that exception is read as not installed.
     */
    private static boolean isInstalled(String packageName) {
        try {
            BaseAppication.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Driving route in Baidu Map; coordinates in BD-09. */
    public static void openBaiDuNavi(Context context, double slat, double slon, String sname,
                                     double dlat, double dlon, String dname) {
        StringBuilder uri = new StringBuilder("baidumap://map/direction?");
        // Only latitude is tested: a start at latitude 0, with any longitude, counts as the user's
        // own position.
        if (slat != 0) {
            uri.append("origin=latlng:").append(slat).append(',').append(slon)
                    .append("|name:").append(Uri.encode(name(sname))).append('&');
        }
        uri.append("destination=latlng:").append(dlat).append(',').append(dlon)
                .append("|name:").append(Uri.encode(name(dname)))
                .append("&coord_type=bd09ll&mode=driving&src=").append(context.getPackageName());
        open(context, PN_BAIDU, uri.toString());
    }

    /** Driving route in Gaode (AMap); coordinates in GCJ-02. */
    public static void openGaoDeNavi(Context context, double slat, double slon, String sname,
                                     double dlat, double dlon, String dname) {
        StringBuilder uri = new StringBuilder("amapuri://route/plan/?sourceApplication=")
                .append(context.getPackageName());
        if (slat != 0) {
            uri.append("&slat=").append(slat).append("&slon=").append(slon)
                    .append("&sname=").append(Uri.encode(name(sname)));
        }
        uri.append("&dlat=").append(dlat).append("&dlon=").append(dlon)
                .append("&dname=").append(Uri.encode(name(dname))).append("&dev=0&t=0");
        open(context, PN_GAODE, uri.toString());
    }

    /** Driving route in Tencent Map; coordinates in GCJ-02. */
    public static void openTencentMap(Context context, double slat, double slon, String sname,
                                      double dlat, double dlon, String dname) {
        StringBuilder uri = new StringBuilder("qqmap://map/routeplan?type=drive");
        if (slat != 0) {
            uri.append("&from=").append(Uri.encode(name(sname)))
                    .append("&fromcoord=").append(slat).append(',').append(slon);
        } else {
            uri.append("&fromcoord=CurrentLocation");
        }
        uri.append("&to=").append(Uri.encode(name(dname)))
                .append("&tocoord=").append(dlat).append(',').append(dlon)
                .append("&referer=").append(context.getPackageName());
        open(context, PN_TENCENT, uri.toString());
    }

    /**
     * Null and empty both become "", so Uri.encode never receives null.
     */
    private static String name(String name) {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    private static void open(Context context, String packageName, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(packageName);
        // Without an activity to start from, Android requires FLAG_ACTIVITY_NEW_TASK, otherwise
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** GCJ-02 (AMap, Tencent) to BD-09 (Baidu). */
    public static LatLng GCJ02ToBD09(LatLng gcj) {
        // Takes the point's radius and angle in longitude/latitude space, perturbs each by a small
        // sine or cosine term, converts back and shifts by fixed offsets. LatLng takes latitude
        // first, so the sine part becomes latitude.
        double xPi = Math.PI * 3000.0 / 180.0;
        double x = gcj.longitude;
        double y = gcj.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * xPi);
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }
}
