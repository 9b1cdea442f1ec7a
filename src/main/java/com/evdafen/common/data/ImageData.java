package com.evdafen.common.data;

import java.io.Serializable;

/**
 * A file uploaded to OSS: its url and storage path, its type (2 video, else image) and, for a video,
 * the path of its cover.
 */
public class ImageData implements Serializable {
    private String url;
    private String path;
    private String cover;
    private int type;

    public ImageData(String url, String path, String cover, int type) {
        this.url = url;
        this.path = path;
        this.cover = cover;
        this.type = type;
    }

    public ImageData(String url, String path, int type) {
        this(url, path, null, type);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
