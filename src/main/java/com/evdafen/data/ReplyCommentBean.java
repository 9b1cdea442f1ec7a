/*
 * Pairs the reply text with its time as a long, because epoch milliseconds exceed what an int
 * holds. Unset, the time reads 0, which is the epoch itself.
 */
package com.evdafen.data;

import java.io.Serializable;

/**
 * The agency's reply to a review.
 */
public class ReplyCommentBean implements Serializable {
    private String content;
    /**
     * Epoch milliseconds.
     */
    private long reply_at;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getReply_at() {
        return reply_at;
    }

    public void setReply_at(long reply_at) {
        this.reply_at = reply_at;
    }
}
