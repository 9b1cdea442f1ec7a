/* Stand-in for the AMap 3D map SDK (com.amap.api.maps), served as a jar but drawing through native code that the
   jar does not carry: the members this app calls, written from its callers. */
package com.amap.api.maps.model;

/**
 * How AMap shows the user's position: type 0 only shows the dot, any other type also centres the map on the
 * first fix.
 */
public final class MyLocationStyle {
    private int type = 1;

    public MyLocationStyle myLocationType(int type) {
        this.type = type;
        return this;
    }

    public int getMyLocationType() {
        return type;
    }
}
