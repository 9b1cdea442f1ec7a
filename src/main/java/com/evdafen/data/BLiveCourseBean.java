/*
 * Carries one live course record: flat fields for ids, status codes, text and timestamps, plus
 * nested data in an image list, a PlanCaptureBean and an Agency object. Every member is a plain
 * field whose getter returns it and whose setter replaces it, with no checks, defaults or derived
 * values, so nothing depends on call order. The class and its nested Agency implement
 * Serializable, so a filled instance can go through Java serialization only if the objects it
 * references can too.
 */
package com.evdafen.data;

import java.io.Serializable;
import java.util.List;

/**
 * "viewers" => 虚拟观看人数
 * "subscriptions" => 订阅人数
 * "is_subscribe" => -1  //是否预约了直播 1 是 -1 否
 */
public class BLiveCourseBean implements Serializable {
    /**
     * full_cover_path and cover_path are separate fields, and neither is derived from the other
     * here, so each must be set on its own.
     */
    private String full_cover_path;
    /**
     * Stored by reference: getImgs returns this very list, so adding to or clearing what it
     * returns changes the bean, and it stays null until setImgs is called.
     */
    private List<LiveImagesBean> imgs;
    /**
     * An instance that is never set reads 0, the int default, which matches neither of the two
     * values named in the class comment.
     */
    private int is_subscribe;

    /**
     * Stays null until setNext_plan is called, so callers should check it before reading from it.
     */
    private PlanCaptureBean next_plan;
    private int id;
    private String title;
    private int c1; //类别
    private int c2; // 标签
    private int c3; // 对象
    private int type; //课程类型
    private String cover_path;
    private String content;
    private String code;
    /**
     * live_status, status and plan_status are separate int codes. No code here relates them, and
     * each reads 0 until set.
     */
    private int live_status;
    private int subscriptions;
    private int agency_id;
    private int status;
    private int plan_status;
    /**
     * on_sale_at, created_at and updated_at are kept as raw strings, and nothing here parses or
     * checks their format.
     */
    private String on_sale_at;
    /**
     * viewers and subscriptions are independent counts. No setter changes the other, and neither
     * is computed here.
     */
    private int viewers;
    private String created_at;
    private String updated_at;
    /**
     * The getter and setter keep this exact spelling, so a rename must change the field and both
     * accessors together.
     */
    private int live_domian_id;
    /**
     * live_url and live_cover are stored exactly as given, with no format or null checks.
     */
    private String live_url;
    private String live_cover;
    //列表 自定逻辑参数
    private int list_type;
    /**
     * These texts sit beside the int codes c1 to c3 but are set separately, so nothing here keeps
     * a text in step with its code.
     */
    private String c1_text;
    private String c2_text;
    private String c3_text;
    /**
     * Agency carries an id of its own. agency_id and agency.id are set independently, so nothing
     * here keeps them equal, and agency is null until setAgency is called.
     */
    private Agency agency;


    public String getFull_cover_path() {
        return full_cover_path;
    }

    public void setFull_cover_path(String full_cover_path) {
        this.full_cover_path = full_cover_path;
    }

    public List<LiveImagesBean> getImgs() {
        return imgs;
    }

    public void setImgs(List<LiveImagesBean> imgs) {
        this.imgs = imgs;
    }

    public int getIs_subscribe() {
        return is_subscribe;
    }

    public void setIs_subscribe(int is_subscribe) {
        this.is_subscribe = is_subscribe;
    }


    public PlanCaptureBean getNext_plan() {
        return next_plan;
    }

    public void setNext_plan(PlanCaptureBean next_plan) {
        this.next_plan = next_plan;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCover_path() {
        return cover_path;
    }

    public void setCover_path(String cover_path) {
        this.cover_path = cover_path;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getLive_status() {
        return live_status;
    }

    public void setLive_status(int live_status) {
        this.live_status = live_status;
    }

    public int getSubscriptions() {
        return subscriptions;
    }

    public void setSubscriptions(int subscriptions) {
        this.subscriptions = subscriptions;
    }

    public int getAgency_id() {
        return agency_id;
    }

    public void setAgency_id(int agency_id) {
        this.agency_id = agency_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPlan_status() {
        return plan_status;
    }

    public void setPlan_status(int plan_status) {
        this.plan_status = plan_status;
    }

    public String getOn_sale_at() {
        return on_sale_at;
    }

    public void setOn_sale_at(String on_sale_at) {
        this.on_sale_at = on_sale_at;
    }

    public int getViewers() {
        return viewers;
    }

    public void setViewers(int viewers) {
        this.viewers = viewers;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public int getLive_domian_id() {
        return live_domian_id;
    }

    public void setLive_domian_id(int live_domian_id) {
        this.live_domian_id = live_domian_id;
    }

    public String getLive_url() {
        return live_url;
    }

    public void setLive_url(String live_url) {
        this.live_url = live_url;
    }

    public String getLive_cover() {
        return live_cover;
    }

    public void setLive_cover(String live_cover) {
        this.live_cover = live_cover;
    }

    public int getList_type() {
        return list_type;
    }

    public void setList_type(int list_type) {
        this.list_type = list_type;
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

    public Agency getAgency() {
        return agency;
    }

    public void setAgency(Agency agency) {
        this.agency = agency;
    }

    /**
     * Nested holder for the agency attached to a course. Like the outer class it is a plain
     * Serializable bean, and its field names mirror the keys in the sample below.
     */
    public static class Agency implements Serializable {
        /**
         * agency":{"id":1,"name":"...","logo":"common/7f/","logo_full_url":"......png",
         * "im_user_id":"agency_1","im_user_sig":"...","pwd_mobile":null}
         */
        private int id;
        private String name;
        private String logo;
        private String logo_full_url;
        private String im_user_id;
        private String im_user_sig;
        /**
         * Typed Object, so it accepts any value. The sample shows null, and callers must check the
         * runtime type before casting what getPwd_mobile returns.
         */
        private Object pwd_mobile;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getLogo_full_url() {
            return logo_full_url;
        }

        public void setLogo_full_url(String logo_full_url) {
            this.logo_full_url = logo_full_url;
        }

        public String getIm_user_id() {
            return im_user_id;
        }

        public void setIm_user_id(String im_user_id) {
            this.im_user_id = im_user_id;
        }

        public String getIm_user_sig() {
            return im_user_sig;
        }

        public void setIm_user_sig(String im_user_sig) {
            this.im_user_sig = im_user_sig;
        }

        public Object getPwd_mobile() {
            return pwd_mobile;
        }

        public void setPwd_mobile(Object pwd_mobile) {
            this.pwd_mobile = pwd_mobile;
        }
    }
}
