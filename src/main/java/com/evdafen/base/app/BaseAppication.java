package com.evdafen.base.app;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evdafen.common.data.AccountData;
import com.evdafen.im.IMManager;
import com.evdafen.util.PreferencesUtils;

/**
 * The application. Holds the app-wide state the screens share: the current location (lat/lng,
 * used by every nearby query), whether the IM service is logged in, and the logged-in account.
 * At start it sets up the router (ARouter paths) and the IM SDK, which logs in again by itself
 * with the saved IM account.
 */
public class BaseAppication extends Application {

    /** Keys under which RelocationActivity stores the place the user picked. */
    private static final String SP_LOCATION_LAT = "qua.edu.location.lat";
    private static final String SP_LOCATION_LNG = "qua.edu.location.lng";

    /** Wuhan's city centre, the location until a place is known. */
    private static final double DEFAULT_LAT = 30.5928;
    private static final double DEFAULT_LNG = 114.3055;

    private static BaseAppication sInstance;

    public static double lat = DEFAULT_LAT;
    public static double lng = DEFAULT_LNG;

    public static boolean isImLogined;
    public static AccountData mCurAccount;

    public static BaseAppication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // the state of a fresh process (an in-process test run starts the application again)
        lat = DEFAULT_LAT;
        lng = DEFAULT_LNG;
        isImLogined = false;
        mCurAccount = null;
        restoreLocation();
        ARouter.init(this);
        IMManager.initSDK(this);
        IMManager.init(this);
    }

    /** The last picked place, if any, replaces the default location. */
    private void restoreLocation() {
        String savedLat = PreferencesUtils.getString(this, SP_LOCATION_LAT);
        String savedLng = PreferencesUtils.getString(this, SP_LOCATION_LNG);
        if (TextUtils.isEmpty(savedLat) || TextUtils.isEmpty(savedLng)) {
            return;
        }
        try {
            double savedLatValue = Double.parseDouble(savedLat);
            double savedLngValue = Double.parseDouble(savedLng);
            lat = savedLatValue;
            lng = savedLngValue;
        } catch (NumberFormatException ignored) {
            // a malformed value keeps the current location
        }
    }
}
