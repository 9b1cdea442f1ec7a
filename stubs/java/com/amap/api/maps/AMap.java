/* Stand-in for the AMap 3D map SDK (com.amap.api.maps), served as a jar but drawing through native code that the
   jar does not carry: the members this app calls, written from its callers. */
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.model.AMapGestureListener;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map behind a MapView: the camera, the markers and lines added to it, the user's position when asked for;
 * any change redraws the view.
 */
public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    private static final float MIN_ZOOM = 3;
    private static final float MAX_ZOOM = 20;

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final Paint myLocationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Starts over central Wuhan, where the search stand-in's places are. */
    private CameraPosition camera = new CameraPosition(new LatLng(30.5928, 114.3055), 10, 0, 0);
    private MyLocationStyle myLocationStyle;
    private AMapLocationClient locationClient;
    private LatLng myLocation;
    AMapGestureListener gestureListener;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** The stand-in has no traffic data to show. */
    public void setTrafficEnabled(boolean enabled) {
    }

    /** The stand-in draws one plain style. */
    public void setMapType(int type) {
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers, view);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public final Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines, view);
        polylines.add(polyline);
        view.invalidate();
        return polyline;
    }

    /** Removes every marker and line (the user's position stays). */
    public final void clear() {
        markers.clear();
        polylines.clear();
        view.invalidate();
    }

    public final void moveCamera(CameraUpdate update) {
        CameraPosition next = update.move.apply(camera, view.getWidth(), view.getHeight(), density());
        camera = new CameraPosition(next.target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom)), next.tilt,
                next.bearing);
        view.invalidate();
    }

    /** Moves at once: the stand-in does not animate. */
    public final void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight(), density());
    }

    /** Draws the view into a bitmap and hands it to the listener on the main thread. */
    public void getMapScreenShot(OnMapScreenShotListener listener) {
        Bitmap shot = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        new Handler(Looper.getMainLooper()).post(() -> listener.onMapScreenShot(shot));
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    /** When enabled, locates once, shows the position as a blue dot and (see MyLocationStyle) centres on it. */
    public void setMyLocationEnabled(boolean enabled) {
        if (!enabled) {
            stopLocating();
            myLocation = null;
            view.invalidate();
            return;
        }
        if (locationClient != null) {
            return;
        }
        locationClient = new AMapLocationClient(view.getContext());
        locationClient.setLocationListener(location -> {
            stopLocating();
            if (location.getErrorCode() != 0) {
                return;
            }
            myLocation = new LatLng(location.getLatitude(), location.getLongitude());
            if (myLocationStyle == null || myLocationStyle.getMyLocationType() != 0) {
                moveCamera(CameraUpdateFactory.newCameraPosition(
                        new CameraPosition(myLocation, camera.zoom, camera.tilt, camera.bearing)));
            }
            view.invalidate();
        });
        locationClient.startLocation();
    }

    public void setAMapGestureListener(AMapGestureListener listener) {
        gestureListener = listener;
    }

    /** Moves the camera by a drag of (dx, dy) pixels (GestureDetector's distances: last minus current). */
    void scrollBy(float dx, float dy) {
        LatLng target = getProjection().fromScreen(view.getWidth() / 2.0 + dx, view.getHeight() / 2.0 + dy);
        camera = new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing);
        view.invalidate();
    }

    void draw(Canvas canvas) {
        Projection projection = getProjection();
        for (Polyline polyline : polylines) {
            polyline.draw(canvas, projection);
        }
        for (Marker marker : markers) {
            marker.draw(canvas, projection);
        }
        if (myLocation != null) {
            Point p = projection.toScreenLocation(myLocation);
            float density = density();
            myLocationPaint.setColor(Color.WHITE);
            canvas.drawCircle(p.x, p.y, 8 * density, myLocationPaint);
            myLocationPaint.setColor(Color.parseColor("#3486FF"));
            canvas.drawCircle(p.x, p.y, 6 * density, myLocationPaint);
        }
    }

    void stopLocating() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient = null;
        }
    }

    private float density() {
        return view.getResources().getDisplayMetrics().density;
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }
}
