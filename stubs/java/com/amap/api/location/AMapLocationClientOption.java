/* Stand-in for the AMap location SDK (com.amap.api.location), served as a jar but needing a real device and the
   maker's positioning service: the members this app calls, written from its callers. */
package com.amap.api.location;

/** How AMapLocationClient locates: which providers it asks, and how often it reports. */
public class AMapLocationClientOption {
    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private long interval = 2000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        locationMode = mode;
        return this;
    }

    /** Milliseconds between reports while the client runs. */
    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    AMapLocationMode getLocationMode() {
        return locationMode;
    }

    long getInterval() {
        return interval;
    }

    /** Battery_Saving asks the network provider, Device_Sensors the GPS, Hight_Accuracy both. */
    public enum AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }
}
