/* Stand-in for the AMap 3D map SDK (com.amap.api.maps), served as a jar but drawing through native code that the
   jar does not carry: the members this app calls, written from its callers. */
package com.amap.api.maps.model;

/**
 * Where the map looks: the point at its centre and the zoom level (tilt and bearing are kept; the map is drawn
 * flat and north-up).
 */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }
}
