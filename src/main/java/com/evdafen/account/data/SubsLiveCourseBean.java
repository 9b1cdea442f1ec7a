/*
 * Holds one subscribed live course as read from the server, with the agency and the room topics
 * nested as their own objects. There are no setters, so the fields get values only through
 * reflection or Java serialization. Any field left unfilled reads 0 or null, so getAgency and
 * getTopic may return null.
 */
package com.evdafen.account.data;

import java.io.Serializable;

/**
 * A live course the user subscribed to, with its agency and the room's message topics.
 */
public class SubsLiveCourseBean implements Serializable {

    private int id;
    private int agency_id;
    private int room_id;
    private String title;
    private String c3_text;
    private String live_cover;
    private AgencyBean agency;
    private TopicBean topic;

    public int getId() {
        return id;
    }

    public int getAgency_id() {
        return agency_id;
    }

    public int getRoom_id() {
        return room_id;
    }

    public String getTitle() {
        return title;
    }

    public String getC3_text() {
        return c3_text;
    }

    public String getLive_cover() {
        return live_cover;
    }

    public AgencyBean getAgency() {
        return agency;
    }

    public TopicBean getTopic() {
        return topic;
    }

    /**
     * Implements Serializable, as TopicBean does, because serializing the outer object also writes
     * these nested objects and would fail if they were not Serializable.
     */
    public static class AgencyBean implements Serializable {
        private String name;
        private String logo_full_url;

        public String getName() {
            return name;
        }

        public String getLogo_full_url() {
            return logo_full_url;
        }
    }

    /**
     * The room's topics for bullet messages and for likes.
     */
    public static class TopicBean implements Serializable {
        private String message;
        private String like;

        public String getMessage() {
            return message;
        }

        public String getLike() {
            return like;
        }
    }
}
