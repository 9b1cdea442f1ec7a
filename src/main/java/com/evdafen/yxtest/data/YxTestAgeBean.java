package com.evdafen.yxtest.data;

/**
 * One age group of the age-based assessment (getYxTybAgesList).
 */
public class YxTestAgeBean {

    private int id;
    private String title;
    private String type_text;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType_text() {
        return type_text;
    }
}
