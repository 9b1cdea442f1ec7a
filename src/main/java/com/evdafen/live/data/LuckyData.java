package com.evdafen.live.data;

import java.util.List;

/**
 * A live room's lottery. status 1 means running until expire (epoch seconds); lottery_type 1
 * means sending lottery_text as danmaku takes part, otherwise any danmaku; is_fire 1 allows
 * repeated danmaku. num prizes of lottery_prize go to lottery_user. On the lottery MQTT topic only
 * state comes (800 started, 810 drawn), parsed with fastjson.
 */
public class LuckyData {
    private int status;
    private int state;
    private long expire;
    private int is_fire;
    private int lottery_type;
    private String lottery_text;
    private String lottery_prize;
    private int num;
    private List<LuckyUser> lottery_user;

    public int getStatus() {
        return status;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getExpire() {
        return expire;
    }

    public int getIs_fire() {
        return is_fire;
    }

    public int getLottery_type() {
        return lottery_type;
    }

    public String getLottery_text() {
        return lottery_text;
    }

    public String getLottery_prize() {
        return lottery_prize;
    }

    public int getNum() {
        return num;
    }

    public List<LuckyUser> getLottery_user() {
        return lottery_user;
    }
}
