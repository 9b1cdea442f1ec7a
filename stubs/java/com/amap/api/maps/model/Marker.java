/* Stand-in for the AMap 3D map SDK (com.amap.api.maps), served as a jar but drawing through native code that the
   jar does not carry: the members this app calls, written from its callers. */
package com.amap.api.maps.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

import com.amap.api.maps.Projection;

import java.util.List;

/** A marker on the map; AMap.addMarker makes it, the MapView draws it. */
public final class Marker {
    private final LatLng position;
    private final Bitmap bitmap;
    private final List<Marker> owner;
    private final View map;

    public Marker(MarkerOptions options, List<Marker> owner, View map) {
        position = options.position;
        bitmap = (options.icon != null ? options.icon
                : BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)).bitmap;
        this.owner = owner;
        this.map = map;
    }

    public void remove() {
        owner.remove(this);
        map.invalidate();
    }

    /** Draws the picture with its bottom centre on the marker's point. */
    public void draw(Canvas canvas, Projection projection) {
        if (position == null) {
            return;
        }
        Point p = projection.toScreenLocation(position);
        canvas.drawBitmap(bitmap, p.x - bitmap.getWidth() / 2f, p.y - bitmap.getHeight(), null);
    }
}
