/*
 * Holds one live room as read from parsed data, with a nested TopicBean holding the names of the
 * room's MQTT topics. All fields are filled by parsing. Only is_subscribe has a setter, so it is
 * the one value the client can change afterwards.
 */
package com.evdafen.live.data;

/**
 * A live room. live_status 2 means live now; play_mode 1 landscape, 2 portrait; has_back 1 means
 * replays exist; is_subscribe 1 means the user subscribed; type 2 has a course detail. topic names
 * the room's MQTT topics.
 */
public class LiveRoomBean {
    private int id;
    private int room_id;
    private String title;
    private int type;
    private int live_status;
    private int play_mode;
    private String play_url;
    private int has_back;
    private int is_subscribe;
    /**
     * Stays null unless the parsed data has a topic object, so callers of getTopic must check it
     * before reading a topic name.
     */
    private TopicBean topic;

    public int getId() {
        return id;
    }

    public int getRoom_id() {
        return room_id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getLive_status() {
        return live_status;
    }

    public int getPlay_mode() {
        return play_mode;
    }

    public String getPlay_url() {
        return play_url;
    }

    public int getHas_back() {
        return has_back;
    }

    public int getIs_subscribe() {
        return is_subscribe;
    }

    public void setIs_subscribe(int is_subscribe) {
        this.is_subscribe = is_subscribe;
    }

    public TopicBean getTopic() {
        return topic;
    }

    /** The room's MQTT topics. */
    public static class TopicBean {
        /**
         * The topic whose MessageContent messages carry danmaku.
         */
        private String message;
        private String like;
        /**
         * The topic whose MessageContent messages carry only a state code.
         */
        private String state;
        /**
         * The topic that HeartBean messages are published to.
         */
        private String heartbeat;
        private String views;
        /**
         * The topic whose messages are parsed as LuckyData.
         */
        private String lottery;

        public String getMessage() {
            return message;
        }

        public String getLike() {
            return like;
        }

        public String getState() {
            return state;
        }

        public String getHeartbeat() {
            return heartbeat;
        }

        public String getViews() {
            return views;
        }

        public String getLottery() {
            return lottery;
        }
    }
}
