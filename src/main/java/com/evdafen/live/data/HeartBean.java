package com.evdafen.live.data;

/**
 * The heartbeat a viewer publishes to the room's heartbeat topic (as JSON through fastjson's
 * getters): action "in" on entering, then "heartbeat" every 5 s.
 */
public class HeartBean {
    private String action;
    private String id;
    private String device_id;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }
}
