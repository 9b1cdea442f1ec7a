package com.evdafen.live.data;

/**
 * A message of a live room's MQTT topics, read and written as JSON with fastjson (so every field
 * has a getter for writing and a setter for reading). Danmaku carry name and message; the state
 * topic carries state (20 host away, 40 ended, 50 room closed, 60/70 landscape/portrait, 100
 * retry). publishTopic "custom" marks a notice the client adds itself.
 */
public class MessageContent {
    private String name;
    private String message;
    private String publishTopic;
    private int state;
    /** 1 danmaku, 2 like or entering the room. */
    private int type;
    private String user_id;
    private String appType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPublishTopic() {
        return publishTopic;
    }

    public void setPublishTopic(String publishTopic) {
        this.publishTopic = publishTopic;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }
}
