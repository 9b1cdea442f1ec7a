/* Stand-in for the AMap search SDK (com.amap.api.services), served as a jar but answering from its maker's servers:
   the members this app calls, written from its callers. */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/** One leg of a DrivePath. */
public class DriveStep {
    private final String instruction;
    private final List<LatLonPoint> polyline;
    private final List<TMC> tmcs;

    DriveStep(String instruction, List<LatLonPoint> polyline, List<TMC> tmcs) {
        this.instruction = instruction;
        this.polyline = polyline;
        this.tmcs = tmcs;
    }

    public String getInstruction() {
        return instruction;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    public List<TMC> getTMCs() {
        return tmcs;
    }
}
