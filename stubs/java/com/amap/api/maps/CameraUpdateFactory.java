/* Stand-in for the AMap 3D map SDK (com.amap.api.maps), served as a jar but drawing through native code that the
   jar does not carry: the members this app calls, written from its callers. */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate((camera, width, height, density) -> position);
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((camera, width, height, density) ->
                new CameraPosition(camera.target, zoom, camera.tilt, camera.bearing));
    }

    /** Centres the bounds and picks the largest zoom at which they fit inside the view less padding pixels a side. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((camera, width, height, density) -> {
            LatLng centre = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                    (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
            double cos = Math.cos(Math.toRadians(centre.latitude));
            // Spans in degrees of longitude, the unit Projection scales by.
            double spanX = Math.max(bounds.northeast.longitude - bounds.southwest.longitude, 1e-9);
            double spanY = Math.max((bounds.northeast.latitude - bounds.southwest.latitude) / cos, 1e-9);
            double fit = Math.min(Math.max(1, width - 2 * padding) / spanX, Math.max(1, height - 2 * padding) / spanY);
            float zoom = (float) (Math.log(fit / Projection.pixelsPerDegree(0, density)) / Math.log(2));
            return new CameraPosition(centre, zoom, camera.tilt, camera.bearing);
        });
    }
}
