/* Stand-in for the AMap search SDK (com.amap.api.services), served as a jar but answering from its maker's servers:
   the members this app calls, written from its callers. */
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.StandInPlaces;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Driving routes without a road network: straight legs from the start through the way points to the end, with
 * haversine lengths and a time at an assumed city speed. The result comes on the main thread.
 */
public class RouteSearch {
    private static final int SUCCESS = 1000;
    /** Reported when a point lies outside China, where the maker's service plans no routes. */
    private static final int NO_ROUTE = -1;
    /** Metres per second (30 km/h), an assumed average city driving speed. */
    private static final double SPEED = 30 / 3.6;

    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        OnRouteSearchListener l = listener;
        if (l == null) {
            return;
        }
        List<LatLonPoint> points = new ArrayList<>();
        points.add(query.fromAndTo.from);
        if (query.passedBy != null) {
            points.addAll(query.passedBy);
        }
        points.add(query.fromAndTo.to);
        DriveRouteResult result = null;
        int code = NO_ROUTE;
        if (allInChina(points)) {
            result = new DriveRouteResult(query.fromAndTo.from, query.fromAndTo.to,
                    Collections.singletonList(path(points)));
            code = SUCCESS;
        }
        DriveRouteResult r = result;
        int c = code;
        new Handler(Looper.getMainLooper()).post(() -> l.onDriveRouteSearched(r, c));
    }

    private static DrivePath path(List<LatLonPoint> points) {
        List<DriveStep> steps = new ArrayList<>();
        float total = 0;
        for (int i = 1; i < points.size(); i++) {
            LatLonPoint a = points.get(i - 1);
            LatLonPoint b = points.get(i);
            float length = (float) StandInPlaces.distance(a.getLatitude(), a.getLongitude(), b.getLatitude(),
                    b.getLongitude());
            List<LatLonPoint> line = new ArrayList<>();
            line.add(a);
            line.add(b);
            // No traffic data: the whole leg is one stretch of unknown traffic.
            steps.add(new DriveStep("直行" + (int) length + "米", line,
                    Collections.singletonList(new TMC("未知", line))));
            total += length;
        }
        return new DrivePath(total, Math.round(total / SPEED), steps);
    }

    private static boolean allInChina(List<LatLonPoint> points) {
        for (LatLonPoint p : points) {
            if (p.getLatitude() < 3.8 || p.getLatitude() > 53.6
                    || p.getLongitude() < 73.5 || p.getLongitude() > 135.1) {
                return false;
            }
        }
        return true;
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    /** Start and end of a route. */
    public static class FromAndTo {
        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    /**
     * A driving route request: start and end, way points (may be null). The driving mode, areas and road to avoid
     * are taken but change nothing, since straight legs have no alternatives.
     */
    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;
        final List<LatLonPoint> passedBy;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedBy,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.passedBy = passedBy;
        }
    }
}
