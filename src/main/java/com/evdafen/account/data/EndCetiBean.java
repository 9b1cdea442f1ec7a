/*
 * Holds the data for a course's end record: a name, course title, agency name, a message, a date
 * string and a sign count, with plain getters and setters. Fields that were never set stay null,
 * and the count stays 0. It is Serializable, so it can be put into an Intent extra or a Bundle.
 */
package com.evdafen.account.data;

import java.io.Serializable;

public class EndCetiBean implements Serializable {

    //宝宝名称
    private String name;
    //课程标题
    private String course_title;
    //机构名字
    private String agency_name;
    //寄语自述
    private String grd_msg;
    /**
     * Kept as a string, so no date parsing or format check happens in this class.
     */
    private String grd_date;
    //签到数
    private int sign_num;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCourse_title() {
        return course_title;
    }

    public void setCourse_title(String course_title) {
        this.course_title = course_title;
    }

    public String getAgency_name() {
        return agency_name;
    }

    public void setAgency_name(String agency_name) {
        this.agency_name = agency_name;
    }

    public String getGrd_msg() {
        return grd_msg;
    }

    public void setGrd_msg(String grd_msg) {
        this.grd_msg = grd_msg;
    }

    public String getGrd_date() {
        return grd_date;
    }

    public void setGrd_date(String grd_date) {
        this.grd_date = grd_date;
    }

    public int getSign_num() {
        return sign_num;
    }

    public void setSign_num(int sign_num) {
        this.sign_num = sign_num;
    }
}
