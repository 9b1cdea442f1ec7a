/*
 * Holds one course entry with its order child id, course type, agency and category codes and
 * texts, mirroring the keys in the sample comment. Every accessor only reads or replaces a field,
 * and the class implements Serializable.
 */
package com.evdafen.data;

import java.io.Serializable;

public class NotCommentCourseBean implements Serializable {

    /**
     * "course_id" => 292
     * "course_name" => "{site_name}课程002"
     * "course_label" => "哦哦"
     * "order_child_id" => 988
     * "course_type" => 1
     * "course_type_mean" => "在线课程"
     * "course_albums" =>
     * "agency_id" => 56
     * "agency_name" => "{site_name}测试机构"
     * "c1" => 35
     * "c2" =>
     * "c3" =>
     * "c1_text" => "语言"
     * "c2_text" =>
     * "c3_text" =>
     * "category_text" => "语言"
     * "pay_at" =>
     */

    private int course_id;
    private String course_name;
    private int order_child_id;
    /**
     * course_type is an int code and course_type_mean its text, as in the sample pair 1 and its
     * label. Both are set separately.
     */
    private int course_type;
    private String course_type_mean;
    /**
     * course_albums is held as one String, not a list, and the sample shows no value for it.
     */
    private String course_albums;
    /**
     * agency_id is a String although the sample shows the number 56. Numeric use needs
     * Integer.parseInt, which throws NumberFormatException on empty text.
     */
    private String agency_id;
    private String agency_name;
    /**
     * c2 and c3 are int, so when the sample leaves them blank they read 0, the same as an explicit
     * zero. The text fields are set separately, and nothing here keeps them in step with the
     * codes.
     */
    private int c1;
    private int c2;
    private int c3;
    private String c1_text;
    private String c2_text;
    private String c3_text;
    /**
     * In the sample category_text shows the same value as c1_text, but nothing here copies one
     * into the other.
     */
    private String category_text;
    /**
     * pay_at is a raw string, blank in the sample, and nothing here parses or checks its format.
     */
    private String pay_at;

    public String getAgency_id() {
        return agency_id;
    }

    public void setAgency_id(String agency_id) {
        this.agency_id = agency_id;
    }

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public int getOrder_child_id() {
        return order_child_id;
    }

    public void setOrder_child_id(int order_child_id) {
        this.order_child_id = order_child_id;
    }

    public int getCourse_type() {
        return course_type;
    }

    public void setCourse_type(int course_type) {
        this.course_type = course_type;
    }

    public String getCourse_type_mean() {
        return course_type_mean;
    }

    public void setCourse_type_mean(String course_type_mean) {
        this.course_type_mean = course_type_mean;
    }

    public String getCourse_albums() {
        return course_albums;
    }

    public void setCourse_albums(String course_albums) {
        this.course_albums = course_albums;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getAgency_name() {
        return agency_name;
    }

    public void setAgency_name(String agency_name) {
        this.agency_name = agency_name;
    }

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

    public String getC1_text() {
        return c1_text;
    }

    public void setC1_text(String c1_text) {
        this.c1_text = c1_text;
    }

    public String getC2_text() {
        return c2_text;
    }

    public void setC2_text(String c2_text) {
        this.c2_text = c2_text;
    }

    public String getC3_text() {
        return c3_text;
    }

    public void setC3_text(String c3_text) {
        this.c3_text = c3_text;
    }

    public String getCategory_text() {
        return category_text;
    }

    public void setCategory_text(String category_text) {
        this.category_text = category_text;
    }

    public String getPay_at() {
        return pay_at;
    }

    public void setPay_at(String pay_at) {
        this.pay_at = pay_at;
    }
}
