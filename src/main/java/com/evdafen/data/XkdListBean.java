/*
 * Groups one agency's id and name with its list of Course1Bean items, using plain getters and
 * setters. It is Serializable. courses is null until set, so check it before iterating, and
 * setCourses keeps the caller's list itself.
 */
package com.evdafen.data;

import java.io.Serializable;
import java.util.List;

/**
 * The cart items of one agency.
 */
public class XkdListBean implements Serializable {
    private int agency_id;
    private String agency_name;
    private List<Course1Bean> courses;

    public int getAgency_id() {
        return agency_id;
    }

    public void setAgency_id(int agency_id) {
        this.agency_id = agency_id;
    }

    public String getAgency_name() {
        return agency_name;
    }

    public void setAgency_name(String agency_name) {
        this.agency_name = agency_name;
    }

    public List<Course1Bean> getCourses() {
        return courses;
    }

    public void setCourses(List<Course1Bean> courses) {
        this.courses = courses;
    }
}
