/*
 * Serializable record of ids and answer counters for one entry, holding a nested QgroupBean, which
 * in turn holds a StaticImageBean result. Accessors only store and return their fields. Nested
 * beans are therefore shared by reference, and any that are never set stay null.
 */
package com.evdafen.yxtest.data;

import java.io.Serializable;

public class TestItemBean implements Serializable {

    private int id;
    private int eqg_id;
    private int eu_id;
    private int ans_num;
    private int ans_status;
    /**
     * ans_status and ret_status are independent ints with no checks; 0 is both the default and a
     * value that can be stored on purpose.
     */
    private int ret_status;
    private QgroupBean qgroup;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getEqg_id() {
        return eqg_id;
    }

    public void setEqg_id(int eqg_id) {
        this.eqg_id = eqg_id;
    }

    public int getEu_id() {
        return eu_id;
    }

    public void setEu_id(int eu_id) {
        this.eu_id = eu_id;
    }

    public int getAns_num() {
        return ans_num;
    }

    public void setAns_num(int ans_num) {
        this.ans_num = ans_num;
    }

    public int getAns_status() {
        return ans_status;
    }

    public void setAns_status(int ans_status) {
        this.ans_status = ans_status;
    }

    public int getRet_status() {
        return ret_status;
    }

    public void setRet_status(int ret_status) {
        this.ret_status = ret_status;
    }

    public QgroupBean getQgroup() {
        return qgroup;
    }

    public void setQgroup(QgroupBean qgroup) {
        this.qgroup = qgroup;
    }

    /**
     * Serializing a TestItemBean walks into this QgroupBean and its result, so the StaticImageBean
     * stored there must be serializable at runtime.
     */
    public static class QgroupBean implements Serializable {

        private int id;
        private String title;
        /**
         * summary is the only reference field here that starts non-null: a new QgroupBean returns
         * "" from getSummary while title and note return null, and setSummary(null) still stores
         * null.
         */
        private String summary="";
        private String note;
        private int eval_obj;
        /**
         * max_num is a plain int with no link to ans_num in the outer bean, and nothing here caps
         * one by the other.
         */
        private int max_num;
        private StaticImageBean result;

        /**
         * Declared before the other accessors but works the same way, returning the stored
         * reference unchanged.
         */
        public StaticImageBean getResult() {
            return result;
        }

        public void setResult(StaticImageBean result) {
            this.result = result;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public int getEval_obj() {
            return eval_obj;
        }

        public void setEval_obj(int eval_obj) {
            this.eval_obj = eval_obj;
        }

        public int getMax_num() {
            return max_num;
        }

        public void setMax_num(int max_num) {
            this.max_num = max_num;
        }
    }
}
