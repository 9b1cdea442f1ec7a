/*
 * Gathers, for one unrated teacher, the teacher's own fields, the agency and course the teacher
 * was bought with, and the order item and payment time. All are plain fields with getters and
 * setters. It is Serializable and does no checks.
 */
package com.evdafen.data;

import java.io.Serializable;

/**
 * A teacher of a bought course that the user has not rated yet.
 */
public class NotCommentTeacherBean implements Serializable {
    /**
     * teacher_id is a String, unlike the int agency_id and order_child_id, so comparing it with an
     * int id needs a conversion first.
     */
    private String teacher_id;
    private String teahcer_name;
    private String teacher_albums;
    private int agency_id;
    private String agency_name;
    private String course_name;
    private String category_text;
    /**
     * This is an int, while OrderData declares order_child_id as a String. Passing it on to that
     * request body needs a conversion such as String.valueOf.
     */
    private int order_child_id;
    /**
     * pay_at is kept as text, not as epoch milliseconds like ReplyCommentBean.reply_at.
     */
    private String pay_at;

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getTeahcer_name() {
        return teahcer_name;
    }

    public void setTeahcer_name(String teahcer_name) {
        this.teahcer_name = teahcer_name;
    }

    public String getTeacher_albums() {
        return teacher_albums;
    }

    public void setTeacher_albums(String teacher_albums) {
        this.teacher_albums = teacher_albums;
    }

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

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getCategory_text() {
        return category_text;
    }

    public void setCategory_text(String category_text) {
        this.category_text = category_text;
    }

    public int getOrder_child_id() {
        return order_child_id;
    }

    public void setOrder_child_id(int order_child_id) {
        this.order_child_id = order_child_id;
    }

    public String getPay_at() {
        return pay_at;
    }

    public void setPay_at(String pay_at) {
        this.pay_at = pay_at;
    }
}
