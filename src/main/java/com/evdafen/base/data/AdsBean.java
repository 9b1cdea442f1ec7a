/*
 * Plain Serializable holder for one banner: each field has a getter and setter, and the nested
 * ContentBean groups the ids a tap needs, so a whole banner can travel in an Intent extra or
 * Bundle.
 */
package com.evdafen.base.data;

import java.io.Serializable;

/**
 * A banner of the home page or a channel page. type: 1 web page (url_address), 2 agency,
 * 3 course, 4 assessments, 5 platform lives, 6 live room; content carries the ids for 2, 3 and 6.
 */
public class AdsBean implements Serializable {

    private int type;
    private String full_image;
    private String url_address;
    private ContentBean content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFull_image() {
        return full_image;
    }

    public void setFull_image(String full_image) {
        this.full_image = full_image;
    }

    public String getUrl_address() {
        return url_address;
    }

    public void setUrl_address(String url_address) {
        this.url_address = url_address;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * Must stay Serializable too, or serializing an AdsBean whose content is set throws
     * NotSerializableException.
     */
    public static class ContentBean implements Serializable {

        /**
         * Ids are kept as strings; a caller that needs a number must parse them and handle a null
         * or non-numeric value.
         */
        private String agency_id;
        private String course_id;

        public String getAgency_id() {
            return agency_id;
        }

        public void setAgency_id(String agency_id) {
            this.agency_id = agency_id;
        }

        public String getCourse_id() {
            return course_id;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }
    }
}
