/*
 * Wraps a single shared AMapLocationClient. It applies the settings from a LocationBuilder and
 * turns each AMap result into a LocationData for an OnLocationListener. getInstance creates the
 * manager with default options. build swaps in new settings and reapplies them to the same client.
 * startLocation registers the listener and starts the client. The callback forwards each result to
 * the current listener and stops the client after the first result when isOkStop is true. The
 * listener and builder fields are shared between these calls and the callback.
 */
package com.evdafen.location.gaode;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.evdafen.location.data.LocationData;

public class LocationManager {
    public AMapLocationClient mlocationClient;
    /**
     * The one instance, created lazily on the first getInstance call.
     */
    private static LocationManager mLocatoinManager;
    private Context mContext;
    OnLocationListener mOnLocationListener;
    LocationBuilder mLocationBuilder;

    private LocationManager(Context context) {
        // Keeps the application context, so the manager does not hold an activity.
        mContext = context.getApplicationContext();
        initLocation();
    }

    /**
     * Keeps the application context of the first caller's context for the life of the instance;
     * later context arguments are ignored.
     */
    public static LocationManager getInstance(Context context) {
        if (mLocatoinManager == null) {
            mLocatoinManager = new LocationManager(context);
        }
        return mLocatoinManager;
    }


    /**
     * Replaces the settings and reapplies them to the existing client. It returns the shared
     * instance so calls can be chained.
     */
    public LocationManager build(LocationBuilder builder) {
        mLocationBuilder = builder;
        initLocation();
        return mLocatoinManager;
    }

    private void initLocation() {
        // Falls back to default settings: an interval of 2000 ms, no mode, and stop after the
        // first result.
        if (mLocationBuilder == null) {
            mLocationBuilder = new LocationBuilder();
        }
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(mContext);
        }
        // A fresh option object is used each time. When locMode is null, none of the branches
        // match and the option's default mode is kept.
        AMapLocationClientOption mLocationOptions = new AMapLocationClientOption();
        //按构建参数设置定位模式
        if (mLocationBuilder.getLocMode() == LocationBuilder.LocationMode.Battery_Saving) {
            mLocationOptions.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        } else if (mLocationBuilder.getLocMode() == LocationBuilder.LocationMode.Device_Sensors) {
            mLocationOptions.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
        } else if (mLocationBuilder.getLocMode() == LocationBuilder.LocationMode.Hight_Accuracy) {
            mLocationOptions.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        }
        //设置定位间隔,单位毫秒,默认为2000ms
        mLocationOptions.setInterval(mLocationBuilder.getInterval());
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOptions);
        // Each call installs a new callback, which replaces the client's previous one.
        mlocationClient.setLocationListener(new LocationListenerCallback());
    }

    public void startLocation(OnLocationListener onLocationListener) {
        // Only one listener is kept, so a later call redirects results away from the earlier
        // caller.
        mOnLocationListener = onLocationListener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(mContext);
        }
        mlocationClient.startLocation();

    }

    public class LocationListenerCallback implements AMapLocationListener {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Results that arrive while no listener is registered are dropped.
            if (mOnLocationListener != null) {
                // Error code and message are copied along with coordinates and address parts, so
                // failed fixes are also delivered through onLocationSuccess.
                LocationData locationData = new LocationData(aMapLocation.getErrorCode(),
                        aMapLocation.getErrorInfo(),
                        aMapLocation.getLatitude(),
                        aMapLocation.getLongitude(),
                        aMapLocation.getAccuracy(),
                        aMapLocation.getAddress(),
                        aMapLocation.getCountry(),
                        aMapLocation.getProvince(),
                        aMapLocation.getCity(),
                        aMapLocation.getDistrict(),
                        aMapLocation.getStreet(),
                        aMapLocation.getStreetNum(),
                        aMapLocation.getCityCode(),
                        aMapLocation.getAdCode(),
                        aMapLocation.getAoiName()
                );
                mOnLocationListener.onLocationSuccess(locationData);
                // Stopping right after delivery makes a location request one-shot when isOkStop is
                // set.
                if (mLocationBuilder != null && mLocationBuilder.isOkStop()) {
                    mlocationClient.stopLocation();
                }
            }


        }

    }
}
