/*
 * Carries one replay's ids, texts, cover, play URL and subscription flag as plain fields with
 * getters and setters and no logic. It is Serializable, and until set the ints read 0 and the
 * strings read null.
 */
package com.evdafen.data;

import java.io.Serializable;

/**
 * A recorded live lesson (replay).
 */
public class LiveHistoryBean implements Serializable {
    /**
     * Three separate int ids, none of them checked. An unset id reads 0, the same as a real 0
     * would.
     */
    private int id;
    private int agency_id;
    private int live_course_id;
    private String title;
    /**
     * c3_text and creation_time are stored exactly as given. creation_time is text rather than a
     * number, so any date arithmetic needs it parsed first.
     */
    private String c3_text;
    private String creation_time;
    private String live_cover;
    private String play_url;
    /**
     * 1 when the user subscribed to the live course.
     */
    private int is_subscribe;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAgency_id() {
        return agency_id;
    }

    public void setAgency_id(int agency_id) {
        this.agency_id = agency_id;
    }

    public int getLive_course_id() {
        return live_course_id;
    }

    public void setLive_course_id(int live_course_id) {
        this.live_course_id = live_course_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getC3_text() {
        return c3_text;
    }

    public void setC3_text(String c3_text) {
        this.c3_text = c3_text;
    }

    public String getCreation_time() {
        return creation_time;
    }

    public void setCreation_time(String creation_time) {
        this.creation_time = creation_time;
    }

    public String getLive_cover() {
        return live_cover;
    }

    public void setLive_cover(String live_cover) {
        this.live_cover = live_cover;
    }

    public String getPlay_url() {
        return play_url;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    /**
     * Returns the raw int. Per the field's rule, callers compare it with 1 rather than treat it as
     * a boolean, since any other value is passed through unchanged.
     */
    public int getIs_subscribe() {
        return is_subscribe;
    }

    public void setIs_subscribe(int is_subscribe) {
        this.is_subscribe = is_subscribe;
    }
}
