package com.evdafen.util;

import android.content.Context;
import android.location.LocationManager;

/**
 * Location service state.
 */
public class GpsUtil {

    /** True when satellite or network positioning is switched on. */
    public static boolean isOPen(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
