/* Stand-in for the AMap search SDK (com.amap.api.services), served as a jar but answering from its maker's servers:
   the members this app calls, written from its callers. */
package com.amap.api.services.core;

/** One place found by PoiSearch (made from StandInPlaces). */
public class PoiItem {
    private final String title;
    private final String snippet;
    private final String cityName;
    private final String adName;
    private final String adCode;
    private final String businessArea;
    private final LatLonPoint latLonPoint;
    private final int distance;

    PoiItem(String title, String snippet, String cityName, String adName, String adCode, String businessArea,
            LatLonPoint latLonPoint, int distance) {
        this.title = title;
        this.snippet = snippet;
        this.cityName = cityName;
        this.adName = adName;
        this.adCode = adCode;
        this.businessArea = businessArea;
        this.latLonPoint = latLonPoint;
        this.distance = distance;
    }

    /** The place's name. */
    public String getTitle() {
        return title;
    }

    /** The street address. */
    public String getSnippet() {
        return snippet;
    }

    public String getCityName() {
        return cityName;
    }

    /** The district. */
    public String getAdName() {
        return adName;
    }

    /** The district's administrative code. */
    public String getAdCode() {
        return adCode;
    }

    public String getBusinessArea() {
        return businessArea;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    /** Metres from the search's centre, or -1 when the search had no centre. */
    public int getDistance() {
        return distance;
    }
}
