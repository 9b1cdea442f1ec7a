package com.evdafen.post.data;

/**
 * The answer of a toggle: the state the item is in now, "focus"/"unfocus", "like"/"unlike" or
 * "favorite"/"unfavorite".
 */
public class StatusBean {
    private String status;

    public String getStatus() {
        return status;
    }
}
