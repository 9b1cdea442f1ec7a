/*
 * Holds the date, weekday, start and end of one session as four ready-to-show strings with plain
 * getters and setters. It is Serializable and does no parsing.
 */
package com.evdafen.data;

import java.io.Serializable;

/**
 * The next planned session of a live course.
 */
public class PlanCaptureBean implements Serializable {
    private String play_time_date;
    private String play_time_week;
    /**
     * Start and end are separate texts, and nothing here checks that the end follows the start or
     * that both are set.
     */
    private String start_at_text;
    private String end_at_text;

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

    public String getEnd_at_text() {
        return end_at_text;
    }

    public void setEnd_at_text(String end_at_text) {
        this.end_at_text = end_at_text;
    }
}
