/* Stand-in for the AMap search SDK (com.amap.api.services), served as a jar but answering from its maker's servers:
   the members this app calls, written from its callers. */
package com.amap.api.services.core;

/** A coordinate (GCJ-02, as AMap uses). */
public class LatLonPoint {
    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
