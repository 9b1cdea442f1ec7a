/*
 * Holds one planned chapter of a live course as text and number fields, plus a list of nested
 * BackVideo replays. Every method is a plain getter or setter with no checks. The class and its
 * nested type implement Serializable, so Java serialization writes a chapter together with each
 * replay in back. Until a setter runs, the int fields read 0 and the string and list fields read
 * null.
 */
package com.evdafen.data;

import java.io.Serializable;
import java.util.List;

/**
 * A chapter of a live course's plan, with its recorded replays.
 */
public class CourseCapBean implements Serializable {
    private String title;
    /**
     * The date, weekday, start and hour of the session are each kept as ready-to-show text.
     * Nothing here parses them or checks them against one another.
     */
    private String play_time_date;
    private String play_time_week;
    private String start_at_text;
    private String play_time_hour;
    /**
     * Three status codes are kept as raw ints. This class gives their values no meaning, and 0 is
     * also what an unset status reads.
     */
    private int plan_status;
    private int live_status;
    private int back_status;
    /**
     * Null until setBack runs, so code that walks the replays must check for null as well as for
     * an empty list.
     */
    private List<BackVideo> back;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPlay_time_date() {
        return play_time_date;
    }

    public void setPlay_time_date(String play_time_date) {
        this.play_time_date = play_time_date;
    }

    public String getPlay_time_week() {
        return play_time_week;
    }

    public void setPlay_time_week(String play_time_week) {
        this.play_time_week = play_time_week;
    }

    public String getStart_at_text() {
        return start_at_text;
    }

    public void setStart_at_text(String start_at_text) {
        this.start_at_text = start_at_text;
    }

    public String getPlay_time_hour() {
        return play_time_hour;
    }

    public void setPlay_time_hour(String play_time_hour) {
        this.play_time_hour = play_time_hour;
    }

    public int getPlan_status() {
        return plan_status;
    }

    public void setPlan_status(int plan_status) {
        this.plan_status = plan_status;
    }

    public int getLive_status() {
        return live_status;
    }

    public void setLive_status(int live_status) {
        this.live_status = live_status;
    }

    public int getBack_status() {
        return back_status;
    }

    public void setBack_status(int back_status) {
        this.back_status = back_status;
    }

    public List<BackVideo> getBack() {
        return back;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show through
     * getBack.
     */
    public void setBack(List<BackVideo> back) {
        this.back = back;
    }

    /**
     * A replay of the chapter.
     */
    public static class BackVideo implements Serializable {
        private int agency_id;
        private int live_course_id;
        private String live_cover;
        private String play_url;
        private String creation_time_text;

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

        public String getCreation_time_text() {
            return creation_time_text;
        }

        public void setCreation_time_text(String creation_time_text) {
            this.creation_time_text = creation_time_text;
        }
    }
}
