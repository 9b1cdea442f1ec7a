package com.evdafen.live.data;

/**
 * The agency of a live room or video: name, logo, hotline, its IM account and the distance to the
 * user in metres.
 */
public class AgencyDataBean {
    private int id;
    private String name;
    private String logo;
    private String hotline;
    private String im_user_id;
    private double distance;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getHotline() {
        return hotline;
    }

    public String getIm_user_id() {
        return im_user_id;
    }

    public double getDistance() {
        return distance;
    }
}
