/*
 * Holds the settings LocationManager reads when it configures the AMap client: the update interval
 * in milliseconds, the location mode, and whether to stop after the first result. The setters for
 * interval and mode return the builder so calls can be chained.
 */
package com.evdafen.location.gaode;

public class LocationBuilder {
    public enum LocationMode {
        /**
         * These values map one to one onto AMapLocationClientOption's modes inside
         * LocationManager.
         */
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }

    private long interval = 2000;
    private LocationMode locMode;
    /**
     * When true, which is the default, location stops after the first delivered result. When
     * false, updates keep arriving every interval.
     */
    private boolean isOkStop = true;


    public boolean isOkStop() {
        return isOkStop;
    }

    public void setOkStop(boolean okStop) {
        isOkStop = okStop;
    }

    public long getInterval() {
        return interval;
    }

    public LocationBuilder setInterval(long interval) {
        this.interval = interval;
        return this;
    }


    public LocationMode getLocMode() {
        return locMode;
    }

    public LocationBuilder setLocMode(LocationMode locMode) {
        this.locMode = locMode;
        return this;
    }
}
