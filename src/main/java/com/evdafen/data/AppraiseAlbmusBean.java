package com.evdafen.data;

import java.io.Serializable;

/**
 * A picture (type 1) or video (cover and path) attached to a review.
 */
public class AppraiseAlbmusBean implements Serializable {
    private int type;
    private String path;
    private String cover;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
