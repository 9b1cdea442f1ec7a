/*
 * Holds one review with its ids, text, star scores, like data, tags, photo list, replies, appended
 * replies and review status. Every accessor just reads or replaces a field with no checks. The
 * only built-in rules are therefore the field defaults: zero for numbers; null for strings, lists
 * and the CourseBean; and -1 for review_status. Field names mostly mirror the keys in the sample
 * comment, and the class implements Serializable.
 */
package com.evdafen.data;

import java.io.Serializable;
import java.util.List;

public class CommentBean implements Serializable {


    /**
     * id" => 1                                                       "item_id" => 
     * "course_id" => 145                                             "agency_id" => 
     * "user_id" => "u_1"                                             "teacher_id" => 
     * "content" => "优质课程"                                          "like_num" => 
     * "tags" => []                                                   "appraise_albmus" => []                                        "distance" => 
     * "append_content" => "数据" 
     * "append_at" => 
     * "zl_star" => 
     * "hj_star" => 
     * "fw_star" => 
     * "zy_star" => 
     * "jx_star" => 
     * "pay_at" => 
     * "order_child_id" => 
     * "operate_at" => 
     * "is_append" => 
     * "name" => "微信昵称" 
     * "logo" => ""
     * "course_name" => "baby课程001"                                 "agency_name" => "新零售测试机构"
     * "reply_num" => "0" 
     * "is_like" => 
     *
     */
    private int  id ;
    /**
     * course_id and agency_id are int, while teacher_id and user_id are String, matching the
     * quoted user_id value in the sample.
     */
    private int course_id;
    private int agency_id;

    private String teacher_id;


    private String user_id;
    /**
     * The sample lists name and logo, while these fields are named user_name and avatar. Their
     * values arrive only through the setters here.
     */
    private String user_name;
    private String avatar;


    private String teacher_name;
    private String content;
    private String course_name;
    private String agency_name;
    /**
     * is_append is an int flag. append_content and append_at are set separately, so nothing here
     * ties them to it.
     */
    private int is_append;
    private String append_content;
    private String append_at;

    /**
     * Scores are float, so half steps such as 4.5 can be held. Each reads 0.0 until set, which
     * looks the same as a real zero score. jx_star follows the same rule.
     */
    private float zy_star;
    private float zh_star;
    private float zl_star;
    private float hj_star;
    private float fw_star;

    private float jx_star;


    /**
     * distance is read and written as is, and nothing here computes it.
     */
    private double distance;
    private int order_child_id;

    /**
     * is_like is an int flag and like_num a count. Toggling a like means updating both, since
     * neither setter touches the other.
     */
    private int is_like;
    private int like_num; //点赞数量
    private List<String> tags;
    /**
     * The field and its accessors keep the spelling appraise_albmus used in the sample keys.
     */
    private List<AppraiseAlbmusBean> appraise_albmus;


    /**
     * reply, appraise_albmus, tags and append_reply are null until set. Their getters hand back
     * the stored lists themselves, so edits through them change this bean.
     */
    private List<ReplyCommentBean> reply;

    /**
     * course holds a CourseBean that stays null until setCourse is called. course_id and
     * course_name are separate fields and are not read from it.
     */
    private CourseBean course;

    private String reply_at;

    /**
     * reply_num is text, as in the sample where it is "0", while like_num is int. Reply counts
     * must be parsed before any arithmetic or numeric comparison.
     */
    private String reply_num;

    private List<AppendReplyCommentBean> append_reply;

    /**审核状态
     * int（1在审核 2 已通过 3 拒绝）
     */
    private int review_status = -1;

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public float getZy_star() {
        return zy_star;
    }

    public void setZy_star(float zy_star) {
        this.zy_star = zy_star;
    }

    public float getJx_star() {
        return jx_star;
    }

    public void setJx_star(float jx_star) {
        this.jx_star = jx_star;
    }

    public List<AppendReplyCommentBean> getAppend_reply() {
        return append_reply;
    }

    public void setAppend_reply(List<AppendReplyCommentBean> append_reply) {
        this.append_reply = append_reply;
    }

    public int getReview_status() {
        return review_status;
    }

    public void setReview_status(int review_status) {
        this.review_status = review_status;
    }

    public int getCourse_id() {
        return course_id;
    }
    public int getAgency_id() {
        return agency_id;
    }

    public void setAgency_id(int agency_id) {
        this.agency_id = agency_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getAppend_content() {
        return append_content;
    }

    public void setAppend_content(String append_content) {
        this.append_content = append_content;
    }

    public String getAppend_at() {
        return append_at;
    }

    public void setAppend_at(String append_at) {
        this.append_at = append_at;
    }

    public CourseBean getCourse() {
        return course;
    }

    public void setCourse(CourseBean course) {
        this.course = course;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public int getOrder_child_id() {
        return order_child_id;
    }

    public void setOrder_child_id(int order_child_id) {
        this.order_child_id = order_child_id;
    }

    public float getZl_star() {
        return zl_star;
    }

    public void setZl_star(float zl_star) {
        this.zl_star = zl_star;
    }

    public float getFw_star() {
        return fw_star;
    }

    public void setFw_star(float fw_star) {
        this.fw_star = fw_star;
    }

    public float getHj_star() {
        return hj_star;
    }

    public void setHj_star(float hj_star) {
        this.hj_star = hj_star;
    }

    public float getZh_star() {
        return zh_star;
    }

    public void setZh_star(float zh_star) {
        this.zh_star = zh_star;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReply_at() {
        return reply_at;
    }

    public void setReply_at(String reply_at) {
        this.reply_at = reply_at;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getIs_append() {
        return is_append;
    }

    public void setIs_append(int is_append) {
        this.is_append = is_append;
    }




    public String getReply_num() {
        return reply_num;
    }

    public void setReply_num(String reply_num) {
        this.reply_num = reply_num;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public List<AppraiseAlbmusBean> getAppraise_albmus() {
        return appraise_albmus;
    }

    public void setAppraise_albmus(List<AppraiseAlbmusBean> appraise_albmus) {
        this.appraise_albmus = appraise_albmus;
    }

    public List<ReplyCommentBean> getReply() {
        return reply;
    }

    public void setReply(List<ReplyCommentBean> reply) {
        this.reply = reply;
    }
}
