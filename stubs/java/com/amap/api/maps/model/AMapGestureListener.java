/* Stand-in for the AMap 3D map SDK (com.amap.api.maps), served as a jar but drawing through native code that the
   jar does not carry: the members this app calls, written from its callers. */
package com.amap.api.maps.model;

/**
 * Touches on the map, in the map view's pixels, reported by MapView; onScroll gets the drag distance (last minus
 * current position).
 */
public interface AMapGestureListener {
    void onDoubleTap(float x, float y);

    void onSingleTap(float x, float y);

    void onFling(float velocityX, float velocityY);

    void onScroll(float dx, float dy);

    void onLongPress(float x, float y);

    void onDown(float x, float y);

    void onUp(float x, float y);

    void onMapStable();
}
