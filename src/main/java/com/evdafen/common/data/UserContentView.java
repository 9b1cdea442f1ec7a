/*
 * Groups three editable profile fields of a user (username, signature and avatar), each held as
 * the same nested AvatarBean type. Each AvatarBean carries a field's name and type, its original
 * and current content, and a review status as both a code and a text with a message. Apart from
 * these getters and setters it has no logic, and unset references stay null.
 */
package com.evdafen.common.data;

import java.io.Serializable;

public class UserContentView implements Serializable {

    /**
     * The nested type is shared by all three fields, so username and signatures use the same shape
     * as the avatar even though their names differ.
     */
    private AvatarBean username;
    private AvatarBean signatures;
    private AvatarBean avatar;

    public AvatarBean getUsername() {
        return username;
    }

    public void setUsername(AvatarBean username) {
        this.username = username;
    }

    public AvatarBean getSignatures() {
        return signatures;
    }

    public void setSignatures(AvatarBean signatures) {
        this.signatures = signatures;
    }

    public AvatarBean getAvatar() {
        return avatar;
    }

    public void setAvatar(AvatarBean avatar) {
        this.avatar = avatar;
    }

    /**
     * Describes one profile field together with its review state; all values are stored exactly as
     * set, with no checks.
     */
    public static class AvatarBean {

        private String field_name;
        private int field_type;
        /**
         * original_content and content are separate, so the stored value and the changed value can
         * both be kept at the same time.
         */
        private String original_content;
        private String content;
        /**
         * The review state is held twice, as an int code and as review_status_text, and nothing
         * here keeps the two in agreement.
         */
        private int review_status;
        private String message;
        private String obj_type;
        private String review_status_text;

        public String getField_name() {
            return field_name;
        }

        public void setField_name(String field_name) {
            this.field_name = field_name;
        }

        public int getField_type() {
            return field_type;
        }

        public void setField_type(int field_type) {
            this.field_type = field_type;
        }

        public String getOriginal_content() {
            return original_content;
        }

        public void setOriginal_content(String original_content) {
            this.original_content = original_content;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getReview_status() {
            return review_status;
        }

        public void setReview_status(int review_status) {
            this.review_status = review_status;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getObj_type() {
            return obj_type;
        }

        public void setObj_type(String obj_type) {
            this.obj_type = obj_type;
        }

        public String getReview_status_text() {
            return review_status_text;
        }

        public void setReview_status_text(String review_status_text) {
            this.review_status_text = review_status_text;
        }
    }
}
