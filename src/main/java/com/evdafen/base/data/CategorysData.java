package com.evdafen.base.data;

import java.io.Serializable;

/**
 * A category tile of the home or channel page (passed between screens as the "category" extra).
 * type: 3 assessments, 4 platform lives, 5 all categories, others a category; cates holds the
 * category path c1/c2/c3, which tells a third-level category (agency list) from a channel.
 */
public class CategorysData implements Serializable {

    private int type;
    private String name;
    private String full_icon;
    private int cate_id;
    private String cate_name;
    private CatesBean cates;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFull_icon() {
        return full_icon;
    }

    public void setFull_icon(String full_icon) {
        this.full_icon = full_icon;
    }

    public int getCate_id() {
        return cate_id;
    }

    public void setCate_id(int cate_id) {
        this.cate_id = cate_id;
    }

    public String getCate_name() {
        return cate_name;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public CatesBean getCates() {
        return cates;
    }

    public void setCates(CatesBean cates) {
        this.cates = cates;
    }

    public static class CatesBean implements Serializable {

        private int c1;
        private int c2;
        private int c3;

        public int getC1() {
            return c1;
        }

        public void setC1(int c1) {
            this.c1 = c1;
        }

        public int getC2() {
            return c2;
        }

        public void setC2(int c2) {
            this.c2 = c2;
        }

        public int getC3() {
            return c3;
        }

        public void setC3(int c3) {
            this.c3 = c3;
        }
    }
}
