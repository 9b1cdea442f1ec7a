/*
 * Serializable holder with the same outer shape as C06: a status code, a message and one DataBean.
 * Its DataBean is smaller, keeps content as a String, and holds a ParseInfoBean with six int
 * fields. Every accessor only reads or writes its own field. Nested beans are linked by reference
 * through setData and setParse_info, and any link that is never set stays null.
 */
package com.evdafen.yxtest.data;

import java.io.Serializable;

public class TYA04 implements Serializable {

    private DataBean data;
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

    /**
     * Unlike C06.DataBean, this type and its ParseInfoBean implement Serializable, so a whole
     * TYA04 tree can be written with Java serialization whether its references are set or left
     * null.
     */
    public static class DataBean implements Serializable {

        private int id;
        /**
         * content is a String here, while C06.DataBean keeps it as Object, so the two DataBean
         * types cannot be used in place of each other.
         */
        private String content;
        /**
         * parse_id is set on its own and is not kept equal to parse_info.getId().
         */
        private int parse_id;
        private String created_at;
        private String subjectcode;
        /**
         * report_at_text and created_at are separate strings, and neither is computed from the
         * other.
         */
        private String report_at_text;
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
         * Holds an id and five ints named fyqd, jcd, bjx, syx and qxbz; each defaults to 0 and
         * accepts any int, including negatives, with no range check.
         */
        public static class ParseInfoBean implements Serializable {

            private int id;
            private int fyqd;
            private int jcd;
            private int bjx;
            private int syx;
            private int qxbz;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getFyqd() {
                return fyqd;
            }

            public void setFyqd(int fyqd) {
                this.fyqd = fyqd;
            }

            public int getJcd() {
                return jcd;
            }

            public void setJcd(int jcd) {
                this.jcd = jcd;
            }

            public int getBjx() {
                return bjx;
            }

            public void setBjx(int bjx) {
                this.bjx = bjx;
            }

            public int getSyx() {
                return syx;
            }

            public void setSyx(int syx) {
                this.syx = syx;
            }

            public int getQxbz() {
                return qxbz;
            }

            public void setQxbz(int qxbz) {
                this.qxbz = qxbz;
            }
        }
    }
}
