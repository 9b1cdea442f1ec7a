package com.evdafen.network.retrofit;

import java.util.List;

/**
 * JSON body of the POST/PUT/DELETE calls that take one (@Body): each call fills the fields it
 * needs; unset (null) fields are left out of the JSON.
 */
public class BodyParam {

    public String agency_id;
    public String appraise_id;
    public String baby_id;
    public String comment_id;
    public String course_id;
    public int[] course_ids;
    public List<OrderParam> courses;
    public Integer id;
    public String post_id;
    public String reply_id;
    public String type;
    public String uuid;

    /** One course of an order: its cart row ("" when bought directly), the course and the child. */
    public static class OrderParam {

        public String cart_id;
        public String course_id;
        public String baby_id;

        public OrderParam(String cartId, String courseId, String babyId) {
            this.cart_id = cartId;
            this.course_id = courseId;
            this.baby_id = babyId;
        }
    }
}
