package com.evdafen.common.data;

import java.io.Serializable;

/**
 * An image (or video, by attr.type) of a description, with its pixel size when known.
 */
public class ImageBean implements Serializable {
    private String path;
    private AttrBean attr;

    /**
     * For JSON parsers (fastjson needs a no-argument constructor).
     */
    public ImageBean() {
    }

    public ImageBean(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public AttrBean getAttr() {
        return attr;
    }

    public void setAttr(AttrBean attr) {
        this.attr = attr;
    }

    /**
     * "image" or "video", and the size in pixels (0 when unknown).
     */
    public static class AttrBean implements Serializable {
        private String type;
        private int width;
        private int height;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
}
