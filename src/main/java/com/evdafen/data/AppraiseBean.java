/*
 * Holds five star ratings as strings, each with a plain getter and setter and no checks, so any
 * text or null is stored as given. Implementing Serializable lets the bean be written and read
 * back by Java serialization.
 */
package com.evdafen.data;

import java.io.Serializable;

public class AppraiseBean implements Serializable {
    /**
     * These ratings are String here, unlike the float star fields of CommentBean, so numeric use
     * needs parsing first.
     */
    private String zy_star;
    private String zh_star;
    private String zl_star;
    private String hj_star;
    private String fw_star;

    public String getZy_star() {
        return zy_star;
    }

    public void setZy_star(String zy_star) {
        this.zy_star = zy_star;
    }

    public String getZh_star() {
        return zh_star;
    }

    public void setZh_star(String zh_star) {
        this.zh_star = zh_star;
    }

    public String getZl_star() {
        return zl_star;
    }

    public void setZl_star(String zl_star) {
        this.zl_star = zl_star;
    }

    public String getHj_star() {
        return hj_star;
    }

    public void setHj_star(String hj_star) {
        this.hj_star = hj_star;
    }

    public String getFw_star() {
        return fw_star;
    }

    public void setFw_star(String fw_star) {
        this.fw_star = fw_star;
    }
}
