/* Stand-in for the AMap 3D map SDK (com.amap.api.maps), served as a jar but drawing through native code that the
   jar does not carry: the members this app calls, written from its callers. */
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * Screen pixels of the map view to coordinates and back: linear around the camera target, which sits at the view's
 * centre; at zoom z the world is 256 * 2^z dp wide, and a degree of latitude is 1/cos(latitude) times a degree of
 * longitude (as on a Mercator map near the target).
 */
public class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final double pixelsPerDegree;
    private final double cos;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        pixelsPerDegree = pixelsPerDegree(camera.zoom, density);
        cos = Math.cos(Math.toRadians(camera.target.latitude));
    }

    static double pixelsPerDegree(float zoom, float density) {
        return 256 * density * Math.pow(2, zoom) / 360;
    }

    public LatLng fromScreenLocation(Point point) {
        return fromScreen(point.x, point.y);
    }

    public Point toScreenLocation(LatLng latLng) {
        double x = width / 2.0 + (latLng.longitude - camera.target.longitude) * pixelsPerDegree;
        double y = height / 2.0 - (latLng.latitude - camera.target.latitude) * pixelsPerDegree / cos;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    LatLng fromScreen(double x, double y) {
        return new LatLng(camera.target.latitude - (y - height / 2.0) * cos / pixelsPerDegree,
                camera.target.longitude + (x - width / 2.0) / pixelsPerDegree);
    }
}
