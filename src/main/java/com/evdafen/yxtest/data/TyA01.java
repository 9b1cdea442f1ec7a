/*
 * Holds one parsed report response as a tree of plain beans. The outer object carries status_code
 * and message alongside a data object, and data nests a parse_info object of integer star fields
 * and a mental_age string. Every level only stores values and returns them through getters and
 * setters, with no validation or derived state, so whatever the deserializer or a caller sets is
 * exactly what is read back.
 */
package com.evdafen.yxtest.data;

import java.io.Serializable;

/**
 * loadTyaA01 returns this class directly instead of wrapping it in BasicResponse, so the status
 * and message fields live here. Serializable is declared on this class and on both nested classes
 * because Java serialization of the whole tree fails with NotSerializableException if any object
 * it references is not serializable.
 */
public class TyA01 implements Serializable {


    /**
     * Null when the response has no data object, so callers must check it before reading nested
     * values.
     */
    private DataBean data;
    /**
     * An absent key leaves the Java default of 0, which cannot be told apart from a literal zero.
     */
    private int status_code;
    private String message;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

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

    public static class DataBean implements Serializable {

        private int id;
        private String content;
        private int parse_id;
        private String created_at;
        private String subjectcode;
        private String report_at_text;
        /**
         * May be null even when data is present, so reaching a star value needs two null checks,
         * first getData() and then getParse_info().
         */
        private ParseInfoBean parse_info;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getParse_id() {
            return parse_id;
        }

        public void setParse_id(int parse_id) {
            this.parse_id = parse_id;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getSubjectcode() {
            return subjectcode;
        }

        public void setSubjectcode(String subjectcode) {
            this.subjectcode = subjectcode;
        }

        public String getReport_at_text() {
            return report_at_text;
        }

        public void setReport_at_text(String report_at_text) {
            this.report_at_text = report_at_text;
        }

        public ParseInfoBean getParse_info() {
            return parse_info;
        }

        public void setParse_info(ParseInfoBean parse_info) {
            this.parse_info = parse_info;
        }

        /**
         * The _star fields all have identical accessors, and their names keep the underscores as
         * they stand. Renaming one may stop it being filled if the converter maps keys by field
         * name.
         */
        public static class ParseInfoBean implements Serializable {

            private int id;
            private int yw_star;
            private int sx_star;
            private int zw_star;
            private int sj_star;
            private int zr_star;
            private int rj_star;
            private int zt_star;
            private int yy_star;
            /**
             * The only non-int field in this bean; it is kept as a String and is never parsed or
             * converted in this class.
             */
            private String mental_age;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getYw_star() {
                return yw_star;
            }

            public void setYw_star(int yw_star) {
                this.yw_star = yw_star;
            }

            public int getSx_star() {
                return sx_star;
            }

            public void setSx_star(int sx_star) {
                this.sx_star = sx_star;
            }

            public int getZw_star() {
                return zw_star;
            }

            public void setZw_star(int zw_star) {
                this.zw_star = zw_star;
            }

            public int getSj_star() {
                return sj_star;
            }

            public void setSj_star(int sj_star) {
                this.sj_star = sj_star;
            }

            public int getZr_star() {
                return zr_star;
            }

            public void setZr_star(int zr_star) {
                this.zr_star = zr_star;
            }

            public int getRj_star() {
                return rj_star;
            }

            public void setRj_star(int rj_star) {
                this.rj_star = rj_star;
            }

            public int getZt_star() {
                return zt_star;
            }

            public void setZt_star(int zt_star) {
                this.zt_star = zt_star;
            }

            public int getYy_star() {
                return yy_star;
            }

            public void setYy_star(int yy_star) {
                this.yy_star = yy_star;
            }

            public String getMental_age() {
                return mental_age;
            }

            public void setMental_age(String mental_age) {
                this.mental_age = mental_age;
            }
        }
    }
}
