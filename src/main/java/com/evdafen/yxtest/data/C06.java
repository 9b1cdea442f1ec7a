/*
 * Holds a three-level tree of plain mutable values: an outer object with a status code, a message
 * and one DataBean, which carries ids, codes, text timestamps, an untyped content value and one
 * ParseInfoBean. Every accessor only reads or writes its own field, so nothing is validated,
 * derived or copied. The types share no state beyond the references they hold, and a caller may
 * set fields in any order. A field that is never set keeps the Java default: 0 for ints and null
 * for references.
 */
package com.evdafen.yxtest.data;

import java.util.List;

/**
 * Neither C06 nor its nested classes implement Serializable, so writing an instance with
 * ObjectOutputStream throws NotSerializableException instead of producing bytes.
 */
public class C06 {

    /**
     * Stays null until setData is called; getData returns the same DataBean reference it was
     * given, so edits made through that reference change what this object holds.
     */
    private DataBean data;
    /**
     * A primitive int, so a value that was never set reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    private int status_code;
    private String message;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The accessor names keep the underscore (getStatus_code, setStatus_code), so the bean
     * property they expose is status_code, spelled like the field.
     */
    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested type, so it can be created without an outer C06 and is tied to one only
     * through setData.
     */
    public static class DataBean {

        private int id;
        /**
         * Declared as Object, so any value type can be stored; getContent returns it uncast, and
         * readers must check its runtime type before casting.
         */
        private Object content;
        /**
         * Both timestamps are kept as text exactly as given, with no parsing or format check here.
         */
        private String created_at;
        private String updated_at;
        /**
         * item_id and parse_id are plain ints set on their own, so nothing keeps parse_id equal to
         * parse_info.getId().
         */
        private int item_id;
        private String prodcode;
        private String subjectcode;
        /**
         * seqno is a String rather than a number, so leading zeros and non-digit characters are
         * kept exactly as given.
         */
        private String seqno;
        private int parse_id;
        private ParseInfoBean parse_info;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getContent() {
            return content;
        }

        public void setContent(Object content) {
            this.content = content;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public int getItem_id() {
            return item_id;
        }

        public void setItem_id(int item_id) {
            this.item_id = item_id;
        }

        public String getProdcode() {
            return prodcode;
        }

        public void setProdcode(String prodcode) {
            this.prodcode = prodcode;
        }

        public String getSubjectcode() {
            return subjectcode;
        }

        public void setSubjectcode(String subjectcode) {
            this.subjectcode = subjectcode;
        }

        public String getSeqno() {
            return seqno;
        }

        public void setSeqno(String seqno) {
            this.seqno = seqno;
        }

        public int getParse_id() {
            return parse_id;
        }

        public void setParse_id(int parse_id) {
            this.parse_id = parse_id;
        }

        public ParseInfoBean getParse_info() {
            return parse_info;
        }

        public void setParse_info(ParseInfoBean parse_info) {
            this.parse_info = parse_info;
        }

        /**
         * Holds seven parallel pairs of an int item_*_type and a String item_*_img, one pair per
         * tag (qt, lc, bs, sy, dz, zy, qx). It also holds one item_*_full_img String per tag and
         * three untyped lists. Nothing ties a type value to its image or to its full image; each
         * of the 26 fields is set and read independently.
         */
        public static class ParseInfoBean {

            private int id;
            /**
             * type stands apart from the seven tagged item_*_type fields and is read and written
             * on its own.
             */
            private int type;
            /**
             * Each item_*_type int defaults to 0 when never set, and its companion item_*_img
             * String defaults to null, so a pair can be half filled.
             */
            private int item_qt_type;
            private String item_qt_img;
            private int item_lc_type;
            private String item_lc_img;
            private int item_bs_type;
            private String item_bs_img;
            private int item_sy_type;
            private String item_sy_img;
            private int item_dz_type;
            private String item_dz_img;
            private int item_zy_type;
            private String item_zy_img;
            private int item_qx_type;
            private String item_qx_img;
            /**
             * The seven *_full_img fields use the same tags as the item_*_img fields above but are
             * stored separately, so setting one never fills the other.
             */
            private String item_qt_full_img;
            private String item_lc_full_img;
            private String item_bs_full_img;
            private String item_sy_full_img;
            private String item_dz_full_img;
            private String item_zy_full_img;
            private String item_qx_full_img;
            /**
             * Typed List<?>, so the setters accept a list of any element type and readers get each
             * element only as Object; a null list stays null and an empty list stays empty.
             */
            private List<?> sus_item;
            private List<?> suggest;
            private List<?> need_item;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getItem_qt_type() {
                return item_qt_type;
            }

            public void setItem_qt_type(int item_qt_type) {
                this.item_qt_type = item_qt_type;
            }

            public String getItem_qt_img() {
                return item_qt_img;
            }

            public void setItem_qt_img(String item_qt_img) {
                this.item_qt_img = item_qt_img;
            }

            public int getItem_lc_type() {
                return item_lc_type;
            }

            public void setItem_lc_type(int item_lc_type) {
                this.item_lc_type = item_lc_type;
            }

            public String getItem_lc_img() {
                return item_lc_img;
            }

            public void setItem_lc_img(String item_lc_img) {
                this.item_lc_img = item_lc_img;
            }

            public int getItem_bs_type() {
                return item_bs_type;
            }

            public void setItem_bs_type(int item_bs_type) {
                this.item_bs_type = item_bs_type;
            }

            public String getItem_bs_img() {
                return item_bs_img;
            }

            public void setItem_bs_img(String item_bs_img) {
                this.item_bs_img = item_bs_img;
            }

            public int getItem_sy_type() {
                return item_sy_type;
            }

            public void setItem_sy_type(int item_sy_type) {
                this.item_sy_type = item_sy_type;
            }

            public String getItem_sy_img() {
                return item_sy_img;
            }

            public void setItem_sy_img(String item_sy_img) {
                this.item_sy_img = item_sy_img;
            }

            public int getItem_dz_type() {
                return item_dz_type;
            }

            public void setItem_dz_type(int item_dz_type) {
                this.item_dz_type = item_dz_type;
            }

            public String getItem_dz_img() {
                return item_dz_img;
            }

            public void setItem_dz_img(String item_dz_img) {
                this.item_dz_img = item_dz_img;
            }

            public int getItem_zy_type() {
                return item_zy_type;
            }

            public void setItem_zy_type(int item_zy_type) {
                this.item_zy_type = item_zy_type;
            }

            public String getItem_zy_img() {
                return item_zy_img;
            }

            public void setItem_zy_img(String item_zy_img) {
                this.item_zy_img = item_zy_img;
            }

            public int getItem_qx_type() {
                return item_qx_type;
            }

            public void setItem_qx_type(int item_qx_type) {
                this.item_qx_type = item_qx_type;
            }

            public String getItem_qx_img() {
                return item_qx_img;
            }

            public void setItem_qx_img(String item_qx_img) {
                this.item_qx_img = item_qx_img;
            }

            public String getItem_qt_full_img() {
                return item_qt_full_img;
            }

            public void setItem_qt_full_img(String item_qt_full_img) {
                this.item_qt_full_img = item_qt_full_img;
            }

            public String getItem_lc_full_img() {
                return item_lc_full_img;
            }

            public void setItem_lc_full_img(String item_lc_full_img) {
                this.item_lc_full_img = item_lc_full_img;
            }

            public String getItem_bs_full_img() {
                return item_bs_full_img;
            }

            public void setItem_bs_full_img(String item_bs_full_img) {
                this.item_bs_full_img = item_bs_full_img;
            }

            public String getItem_sy_full_img() {
                return item_sy_full_img;
            }

            public void setItem_sy_full_img(String item_sy_full_img) {
                this.item_sy_full_img = item_sy_full_img;
            }

            public String getItem_dz_full_img() {
                return item_dz_full_img;
            }

            public void setItem_dz_full_img(String item_dz_full_img) {
                this.item_dz_full_img = item_dz_full_img;
            }

            public String getItem_zy_full_img() {
                return item_zy_full_img;
            }

            public void setItem_zy_full_img(String item_zy_full_img) {
                this.item_zy_full_img = item_zy_full_img;
            }

            public String getItem_qx_full_img() {
                return item_qx_full_img;
            }

            public void setItem_qx_full_img(String item_qx_full_img) {
                this.item_qx_full_img = item_qx_full_img;
            }

            /**
             * Returns the stored list itself, not a copy, so changes made through the returned
             * reference are seen by every holder of this object.
             */
            public List<?> getSus_item() {
                return sus_item;
            }

            public void setSus_item(List<?> sus_item) {
                this.sus_item = sus_item;
            }

            public List<?> getSuggest() {
                return suggest;
            }

            public void setSuggest(List<?> suggest) {
                this.suggest = suggest;
            }

            public List<?> getNeed_item() {
                return need_item;
            }

            public void setNeed_item(List<?> need_item) {
                this.need_item = need_item;
            }
        }
    }
}
