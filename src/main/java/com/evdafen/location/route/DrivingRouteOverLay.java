/*
 * The constructor converts start and end to map LatLngs. addToMap walks the DrivePath steps once,
 * reading both flags as it goes, so the setters only matter if called before it. Every marker and
 * polyline handle it creates is kept in mMarkers and mLines, and removeFromMap takes exactly those
 * off. Calling addToMap twice draws everything twice. zoomToSpan recomputes bounds from the path
 * and moves the camera.
 */
package com.evdafen.location.route;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.TMC;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a driving route on an AMap: start (green) and end (red) markers, optional markers for
 * the way points and for each step, and the route line, either in one colour or coloured by the
 * traffic of each stretch (TMC status).
 */
public class DrivingRouteOverLay {
    /**
     * Used for the single-colour line, for steps without traffic data, and for unknown traffic
     * states.
     */
    private static final int COLOR_ROUTE = Color.parseColor("#3486FF");
    private static final int COLOR_SMOOTH = Color.parseColor("#4CAF50");
    private static final int COLOR_SLOW = Color.parseColor("#FFC107");
    private static final int COLOR_JAM = Color.parseColor("#F44336");
    private static final int COLOR_HEAVY_JAM = Color.parseColor("#8B0000");

    private final Context mContext;
    private final AMap mMap;
    private final DrivePath mPath;
    private final LatLng mStart;
    private final LatLng mEnd;
    private final List<LatLonPoint> mThroughPoints;
    /**
     * Handles of everything this overlay drew, so removal touches nothing else on the map.
     */
    private final List<Marker> mMarkers = new ArrayList<>();
    private final List<Polyline> mLines = new ArrayList<>();
    private boolean mNodeIconVisible = true;
    /**
     * False by default: the whole route is then one polyline through start, every step point and
     * end.
     */
    private boolean mColorful;

    public DrivingRouteOverLay(Context context, AMap map, DrivePath path, LatLonPoint start, LatLonPoint end,
                               List<LatLonPoint> throughPoints) {
        mContext = context;
        mMap = map;
        mPath = path;
        mStart = toLatLng(start);
        mEnd = toLatLng(end);
        mThroughPoints = throughPoints;
    }

    /** Whether each step of the route gets a marker (with its instruction as title). */
    public void setNodeIconVisibility(boolean visible) {
        mNodeIconVisible = visible;
    }

    /** Whether the line is coloured by traffic: green smooth, yellow slow, red jammed. */
    public void setIsColorfulline(boolean colorful) {
        mColorful = colorful;
    }

    public void addToMap() {
        // Line width of 6 dp in pixels, e.g. 18 px at density 3.
        float width = 6 * mContext.getResources().getDisplayMetrics().density;
        // Start, then every step point in order, then end; only the single-colour line uses this
        // list.
        List<LatLng> all = new ArrayList<>();
        all.add(mStart);
        for (DriveStep step : mPath.getSteps()) {
            List<LatLng> points = toLatLngs(step.getPolyline());
            // A step marker sits on the first point of its polyline, so steps with no geometry get
            // no marker.
            if (mNodeIconVisible && !points.isEmpty()) {
                addMarker(points.get(0), step.getInstruction(), BitmapDescriptorFactory.HUE_AZURE);
            }
            // In coloured mode each traffic segment becomes its own polyline and the step polyline
            // is not drawn; a step with null or empty TMC data falls back to its polyline in the
            // route colour.
            if (mColorful && step.getTMCs() != null && !step.getTMCs().isEmpty()) {
                for (TMC tmc : step.getTMCs()) {
                    addLine(toLatLngs(tmc.getPolyline()), colorOf(tmc.getStatus()), width);
                }
            } else if (mColorful) {
                addLine(points, COLOR_ROUTE, width);
            }
            all.addAll(points);
        }
        all.add(mEnd);
        // In coloured mode no line joins start and end to the first and last step.
        if (!mColorful) {
            addLine(all, COLOR_ROUTE, width);
        }
        if (mThroughPoints != null) {
            for (LatLonPoint point : mThroughPoints) {
                addMarker(toLatLng(point), "途经点", BitmapDescriptorFactory.HUE_ORANGE);
            }
        }
        addMarker(mStart, "起点", BitmapDescriptorFactory.HUE_GREEN);
        addMarker(mEnd, "终点", BitmapDescriptorFactory.HUE_RED);
    }

    /**
     * Removes and forgets every marker and line added here, so a later addToMap starts empty; a
     * second call does nothing.
     */
    public void removeFromMap() {
        for (Marker marker : mMarkers) {
            marker.remove();
        }
        for (Polyline line : mLines) {
            line.remove();
        }
        mMarkers.clear();
        mLines.clear();
    }

    /** Moves the camera so that the start, the end and the whole route are in view. */
    public void zoomToSpan() {
        // Bounds take start, end and step points; way points count only if they lie on the route.
        LatLngBounds.Builder builder = LatLngBounds.builder().include(mStart).include(mEnd);
        for (DriveStep step : mPath.getSteps()) {
            for (LatLng point : toLatLngs(step.getPolyline())) {
                builder.include(point);
            }
        }
        // Padding of 50 dp keeps edge markers from touching the screen border.
        int padding = (int) (50 * mContext.getResources().getDisplayMetrics().density);
        mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), padding));
    }

    private void addMarker(LatLng position, String title, float hue) {
        mMarkers.add(mMap.addMarker(new MarkerOptions().position(position).title(title)
                .icon(BitmapDescriptorFactory.defaultMarker(hue))));
    }

    private void addLine(List<LatLng> points, int color, float width) {
        // A polyline needs at least two points; shorter lists are skipped and nothing is added to
        // mLines.
        if (points.size() > 1) {
            mLines.add(mMap.addPolyline(new PolylineOptions().addAll(points).color(color).width(width)));
        }
    }

    /** AMap's traffic states: 畅通, 缓行, 拥堵, 严重拥堵; anything else (未知) in the route colour. */
    private static int colorOf(String status) {
        // Calling equals on the literal lets a null status fall through to the route colour.
        if ("畅通".equals(status)) {
            return COLOR_SMOOTH;
        } else if ("缓行".equals(status)) {
            return COLOR_SLOW;
        } else if ("拥堵".equals(status)) {
            return COLOR_JAM;
        } else if ("严重拥堵".equals(status)) {
            return COLOR_HEAVY_JAM;
        }
        return COLOR_ROUTE;
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * A null list gives an empty list, so callers can iterate without a null check.
     */
    private static List<LatLng> toLatLngs(List<LatLonPoint> points) {
        List<LatLng> result = new ArrayList<>();
        if (points != null) {
            for (LatLonPoint point : points) {
                result.add(toLatLng(point));
            }
        }
        return result;
    }
}
