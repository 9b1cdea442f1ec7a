package com.evdafen.live.data;

/** A fresh play URL for a live room. */
public class LiveRefreshUrl {
    private String play_url;

    public String getPlay_url() {
        return play_url;
    }
}
