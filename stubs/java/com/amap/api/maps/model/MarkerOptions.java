/* Stand-in for the AMap 3D map SDK (com.amap.api.maps), served as a jar but drawing through native code that the
   jar does not carry: the members this app calls, written from its callers. */
package com.amap.api.maps.model;

/** What AMap.addMarker places: a point and its picture. */
public final class MarkerOptions {
    LatLng position;
    BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /** Titles show in info windows, which this stand-in does not open. */
    public MarkerOptions title(String title) {
        return this;
    }

    /** Markers are not dragged here. */
    public MarkerOptions draggable(boolean draggable) {
        return this;
    }
}
