/* Stand-in for the AMap 3D map SDK (com.amap.api.maps), served as a jar but drawing through native code that the
   jar does not carry: the members this app calls, written from its callers. */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/** A camera move made by CameraUpdateFactory, applied by AMap.moveCamera/animateCamera. */
public final class CameraUpdate {
    interface Move {
        /** The new camera, from the current one and the map view's size in pixels. */
        CameraPosition apply(CameraPosition camera, int width, int height, float density);
    }

    final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }
}
