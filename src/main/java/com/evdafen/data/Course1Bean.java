/*
 * Holds one course line from the cart or the buy-now list: its identifiers, display text, price
 * strings and cover, plus the child picked on screen. All state sits in plain fields behind
 * getters and setters with no checks, so unset numbers are 0 and unset objects are null. CoverBean
 * reuses the carousel item shape, so a course cover can be either an image or a video with its own
 * cover and path.
 */
package com.evdafen.data;

import com.evdafen.common.data.BaByBean;

import java.io.Serializable;

/**
 * A course in the cart or the buy-now list, with the child it is bought for.
 */
public class Course1Bean implements Serializable {
    /**
     * The cart item.
     */
    private int id;
    /**
     * course_id is the course, distinct from the cart item id above. Code that needs one of them
     * must not read the other, because both are ints and a mix-up would not fail at compile time.
     */
    private int course_id;
    private String course_name;
    private String agency_name;
    private String address;
    private String category_tag;
    /**
     * 1 trial, 2 regular course.
     */
    private int type;
    private int lesson;
    /**
     * All five price fields are text, and nothing here relates them. Any discount or total has to
     * be parsed and computed by the caller, which must also handle null.
     */
    private String original_price;
    private String deleted_price;
    private String selling_price;
    private String platform_discount;
    private String platform_discount_price;
    /**
     * Has the same type as CourseBean's cover field, so a cover object can pass between the two
     * beans without conversion.
     */
    private CoverBean cover;
    /**
     * Chosen on the buy-now screen; not part of the server data.
     */
    private BaByBean baByBean;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCategory_tag() {
        return category_tag;
    }

    public void setCategory_tag(String category_tag) {
        this.category_tag = category_tag;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLesson() {
        return lesson;
    }

    public void setLesson(int lesson) {
        this.lesson = lesson;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getDeleted_price() {
        return deleted_price;
    }

    public void setDeleted_price(String deleted_price) {
        this.deleted_price = deleted_price;
    }

    public String getSelling_price() {
        return selling_price;
    }

    public void setSelling_price(String selling_price) {
        this.selling_price = selling_price;
    }

    public String getPlatform_discount() {
        return platform_discount;
    }

    public void setPlatform_discount(String platform_discount) {
        this.platform_discount = platform_discount;
    }

    public String getPlatform_discount_price() {
        return platform_discount_price;
    }

    public void setPlatform_discount_price(String platform_discount_price) {
        this.platform_discount_price = platform_discount_price;
    }

    public CoverBean getCover() {
        return cover;
    }

    public void setCover(CoverBean cover) {
        this.cover = cover;
    }

    public BaByBean getBaByBean() {
        return baByBean;
    }

    /**
     * baByBean is not marked transient, so it is written with the server fields when an instance
     * is serialized, and it stays null until this setter is called.
     */
    public void setBaByBean(BaByBean baByBean) {
        this.baByBean = baByBean;
    }

    /**
     * A course's cover: the shape of a carousel item (type "image"/"video", path, info).
     */
    public static class CoverBean extends AgencyDetailTopBanner {
    }
}
