package com.evdafen.data;

import java.io.Serializable;

/**
 * An item of an agency's or course's picture carousel: type "image" (path is the picture) or "video"
 * (info holds the video's cover and path).
 */
public class AgencyDetailTopBanner implements Serializable {
    private String type;
    private String path;
    private InfoBean info;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * A video's cover picture and file path.
     */
    public static class InfoBean implements Serializable {
        private String cover;
        private String path;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
