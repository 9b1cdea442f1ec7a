package com.evdafen.data;

import java.io.Serializable;

/**
 * A live course of the platform's live list: a live course plus its room and the room's message topics.
 */
public class YxLiveCourseBean extends BLiveCourseBean {
    private int room_id;
    private TopicBean topic;

    public int getRoom_id() {
        return room_id;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public TopicBean getTopic() {
        return topic;
    }

    public void setTopic(TopicBean topic) {
        this.topic = topic;
    }

    /**
     * The MQTT topics of the room for bullet messages and for likes.
     */
    public static class TopicBean implements Serializable {
        private String message;
        private String like;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getLike() {
            return like;
        }

        public void setLike(String like) {
            this.like = like;
        }
    }
}
