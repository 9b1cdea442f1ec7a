package com.evdafen.post.data;

import java.io.Serializable;

/**
 * One medium of a post (its cover or an album entry). type 1 is an image at path; any other type
 * is a video at path with its still image at cover.
 */
public class CircleCoverBean implements Serializable {
    private int type;
    private String path;
    private String cover;

    public int getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public String getCover() {
        return cover;
    }
}
