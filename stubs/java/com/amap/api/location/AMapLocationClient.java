/* Stand-in for the AMap location SDK (com.amap.api.location), served as a jar but needing a real device and the
   maker's positioning service: the members this app calls, written from its callers. */
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.StandInPlaces;

/**
 * Reports the device's last known position (from Android's LocationManager) to its listener on the main thread,
 * at once and then every interval until stopLocation. The address comes from the nearest of the search
 * stand-in's places.
 */
public class AMapLocationClient {
    /** Error codes of this stand-in (any code but 0 is a failure to the callers). */
    private static final int ERROR_NO_PERMISSION = 1;
    private static final int ERROR_NO_FIX = 2;
    /** Within this many metres of a known place the fix gets its city and district. */
    private static final int CITY_RANGE = 50000;
    /** … its name as the address ("X附近"). */
    private static final int ADDRESS_RANGE = 2000;
    /** … and its name as the area the fix lies in. */
    private static final int AOI_RANGE = 300;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable report = this::report;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
    }

    private void report() {
        if (!started) {
            return;
        }
        if (listener != null) {
            listener.onLocationChanged(locate());
        }
        // The listener may have stopped the client.
        if (started && option.getInterval() > 0) {
            handler.postDelayed(report, option.getInterval());
        }
    }

    private AMapLocation locate() {
        AMapLocation result = new AMapLocation();
        if (!granted(Manifest.permission.ACCESS_FINE_LOCATION)
                && !granted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            result.errorCode = ERROR_NO_PERMISSION;
            result.errorInfo = "缺少定位权限";
            return result;
        }
        Location best = null;
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            AMapLocationClientOption.AMapLocationMode mode = option.getLocationMode();
            if (mode != AMapLocationClientOption.AMapLocationMode.Battery_Saving) {
                best = newer(best, manager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
            }
            if (mode != AMapLocationClientOption.AMapLocationMode.Device_Sensors) {
                best = newer(best, manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
            }
        } catch (SecurityException | IllegalArgumentException e) {
            // A provider missing on this device, or a permission withdrawn meanwhile: no fix from it.
        }
        if (best == null) {
            result.errorCode = ERROR_NO_FIX;
            result.errorInfo = "暂时没有定位结果";
            return result;
        }
        result.latitude = best.getLatitude();
        result.longitude = best.getLongitude();
        result.accuracy = best.getAccuracy();
        PoiItem place = StandInPlaces.nearest(result.latitude, result.longitude);
        if (place.getDistance() <= CITY_RANGE) {
            result.country = StandInPlaces.COUNTRY;
            result.province = StandInPlaces.PROVINCE;
            result.city = place.getCityName();
            result.cityCode = StandInPlaces.CITY_CODE;
            result.district = place.getAdName();
            result.adCode = place.getAdCode();
        }
        if (place.getDistance() <= ADDRESS_RANGE) {
            result.address = place.getTitle() + "附近";
        }
        if (place.getDistance() <= AOI_RANGE) {
            result.aoiName = place.getTitle();
        }
        return result;
    }

    private boolean granted(String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static Location newer(Location a, Location b) {
        if (a == null) {
            return b;
        }
        return b != null && b.getTime() > a.getTime() ? b : a;
    }
}
