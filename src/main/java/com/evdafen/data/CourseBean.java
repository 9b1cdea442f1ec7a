/*
 * Holds one course, with the fields of several list and detail payloads side by side, so on a
 * given instance many of them stay 0 or null. All state is plain fields behind getters and
 * setters, with no checks or derived values; the nested AlbumsBean, ContentListBean and NoticeBean
 * group pictures, priced parts and purchase notes. The agency field may point to an AgencyBean
 * whose course list holds CourseBean objects, so the graph can loop, and Java serialization writes
 * each object once and restores shared references. No serialVersionUID is declared, so changing
 * the fields stops earlier serialized instances from reading back.
 */
package com.evdafen.data;

import com.evdafen.common.data.ImageBean;

import java.io.Serializable;
import java.util.List;

/**
 * A course as the list and detail APIs return it.
 */
public class CourseBean implements Serializable {
    /**
     * id and course_id are separate fields, and nothing here copies one into the other; reading
     * the one that was not filled yields 0.
     */
    private int id;
    /**
     * name and course_name are likewise independent, so reading the one the payload did not set
     * returns null.
     */
    private String name;
    /**
     * 1 trial, 2 regular course.
     */
    private int type;
    private int course_id;
    private String course_name;
    /**
     * course_type_mean is text kept beside the numeric type field, and the two are not kept in
     * step.
     */
    private String course_type_mean;
    /**
     * course_lesson is text, while lesson below is an int; they are stored separately and either
     * may be unset.
     */
    private String course_lesson;
    /**
     * The cover picture in the followed-courses list.
     */
    private String course_albmus;
    /**
     * agency_id and agency_name can duplicate what the nested agency object holds, but they are
     * stored separately, so they may disagree or be set while agency stays null.
     */
    private int agency_id;
    private String agency_name;
    private AgencyBean agency;
    private String phone;
    private String address;
    /**
     * Coordinates are strings, so any distance or map computation must parse them and handle null
     * or bad text.
     */
    private String latitude;
    private String longitude;
    /**
     * Meters from the user; -1 when unknown.
     */
    private double distance;
    private String category_tag;
    private String category_text;
    /**
     * Every price field here is text. Arithmetic or comparison needs parsing, and comparing raw
     * strings orders "100" before "20".
     */
    private String original_price;
    private String deleted_price;
    private String selling_price;
    private String avg_cost;
    /**
     * Places left; 0 when fully booked.
     */
    private int quotas;
    /**
     * quotas_text is stored apart from quotas and is not built from it, so an availability check
     * should read the numeric quotas field.
     */
    private String quotas_text;
    private int lesson;
    /**
     * These counts are stored as given and are not derived from any list in this bean.
     */
    private int order_num;
    private int registration_num;
    private int appraise_num;
    /**
     * A single AppraiseBean stored apart from appraise_num, so a nonzero count can come with a
     * null appraise and the reverse.
     */
    private AppraiseBean appraise;
    /**
     * Overall rating; zl_star (courses), hj_star (environment) and fw_star (service) are the parts.
     */
    private float zh_star;
    /**
     * The part ratings are stored independently of zh_star, and a setter on one does not update
     * the others.
     */
    private float zl_star;
    private float hj_star;
    private float fw_star;
    /**
     * Not 0 when the user follows the course.
     */
    private int is_focus;
    /**
     * The fields from ages through feature are free text with no format checks, and each is null
     * until set.
     */
    private String ages;
    private String level;
    private String form;
    private String other;
    private String characteristic;
    private String class_time;
    private String class_level;
    private String class_feature;
    private String class_duration;
    private String intro;
    private String feature;
    private String descriptions;
    /**
     * The description pictures are a separate list from the descriptions text, and nothing links
     * an entry in one to a place in the other.
     */
    private List<ImageBean> description_images;
    /**
     * Three picture sources sit side by side: images holds carousel items, cover a single item of
     * the same shape, and albums bare urls. None is derived from another.
     */
    private List<AgencyDetailTopBanner> images;
    /**
     * Uses the type declared in Course1Bean, so a cover object fits either bean.
     */
    private Course1Bean.CoverBean cover;
    private List<AlbumsBean> albums;
    private List<TeacherBean> teachers;
    /**
     * Each entry pairs a text part with a text price, and the prices are not summed into any field
     * here.
     */
    private List<ContentListBean> content_list;
    /**
     * null until set; a screen that reads purchase notes must check for it.
     */
    private NoticeBean notice;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getCourse_type_mean() {
        return course_type_mean;
    }

    public void setCourse_type_mean(String course_type_mean) {
        this.course_type_mean = course_type_mean;
    }

    public String getCourse_lesson() {
        return course_lesson;
    }

    public void setCourse_lesson(String course_lesson) {
        this.course_lesson = course_lesson;
    }

    public String getCourse_albmus() {
        return course_albmus;
    }

    public void setCourse_albmus(String course_albmus) {
        this.course_albmus = course_albmus;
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

    public AgencyBean getAgency() {
        return agency;
    }

    public void setAgency(AgencyBean agency) {
        this.agency = agency;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * A bean whose distance was never set returns 0.0, not -1, so 0 alone cannot tell unknown from
     * zero meters.
     */
    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getCategory_tag() {
        return category_tag;
    }

    public void setCategory_tag(String category_tag) {
        this.category_tag = category_tag;
    }

    public String getCategory_text() {
        return category_text;
    }

    public void setCategory_text(String category_text) {
        this.category_text = category_text;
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

    public String getAvg_cost() {
        return avg_cost;
    }

    public void setAvg_cost(String avg_cost) {
        this.avg_cost = avg_cost;
    }

    /**
     * 0 is both the fully booked value and the default for a bean that never had quotas set, so
     * the two cases cannot be told apart here.
     */
    public int getQuotas() {
        return quotas;
    }

    public void setQuotas(int quotas) {
        this.quotas = quotas;
    }

    public String getQuotas_text() {
        return quotas_text;
    }

    public void setQuotas_text(String quotas_text) {
        this.quotas_text = quotas_text;
    }

    public int getLesson() {
        return lesson;
    }

    public void setLesson(int lesson) {
        this.lesson = lesson;
    }

    public int getOrder_num() {
        return order_num;
    }

    public void setOrder_num(int order_num) {
        this.order_num = order_num;
    }

    public int getRegistration_num() {
        return registration_num;
    }

    public void setRegistration_num(int registration_num) {
        this.registration_num = registration_num;
    }

    public int getAppraise_num() {
        return appraise_num;
    }

    public void setAppraise_num(int appraise_num) {
        this.appraise_num = appraise_num;
    }

    public AppraiseBean getAppraise() {
        return appraise;
    }

    public void setAppraise(AppraiseBean appraise) {
        this.appraise = appraise;
    }

    public float getZh_star() {
        return zh_star;
    }

    public void setZh_star(float zh_star) {
        this.zh_star = zh_star;
    }

    public float getZl_star() {
        return zl_star;
    }

    public void setZl_star(float zl_star) {
        this.zl_star = zl_star;
    }

    public float getHj_star() {
        return hj_star;
    }

    public void setHj_star(float hj_star) {
        this.hj_star = hj_star;
    }

    public float getFw_star() {
        return fw_star;
    }

    public void setFw_star(float fw_star) {
        this.fw_star = fw_star;
    }

    /**
     * Test with != 0, since a check for == 1 would miss other nonzero values that also mean
     * followed.
     */
    public int getIs_focus() {
        return is_focus;
    }

    public void setIs_focus(int is_focus) {
        this.is_focus = is_focus;
    }

    public String getAges() {
        return ages;
    }

    public void setAges(String ages) {
        this.ages = ages;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getForm() {
        return form;
    }

    public void setForm(String form) {
        this.form = form;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public String getCharacteristic() {
        return characteristic;
    }

    public void setCharacteristic(String characteristic) {
        this.characteristic = characteristic;
    }

    public String getClass_time() {
        return class_time;
    }

    public void setClass_time(String class_time) {
        this.class_time = class_time;
    }

    public String getClass_level() {
        return class_level;
    }

    public void setClass_level(String class_level) {
        this.class_level = class_level;
    }

    public String getClass_feature() {
        return class_feature;
    }

    public void setClass_feature(String class_feature) {
        this.class_feature = class_feature;
    }

    public String getClass_duration() {
        return class_duration;
    }

    public void setClass_duration(String class_duration) {
        this.class_duration = class_duration;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public String getDescriptions() {
        return descriptions;
    }

    public void setDescriptions(String descriptions) {
        this.descriptions = descriptions;
    }

    public List<ImageBean> getDescription_images() {
        return description_images;
    }

    public void setDescription_images(List<ImageBean> description_images) {
        this.description_images = description_images;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it change this bean; it is
     * null until set.
     */
    public List<AgencyDetailTopBanner> getImages() {
        return images;
    }

    public void setImages(List<AgencyDetailTopBanner> images) {
        this.images = images;
    }

    public Course1Bean.CoverBean getCover() {
        return cover;
    }

    public void setCover(Course1Bean.CoverBean cover) {
        this.cover = cover;
    }

    public List<AlbumsBean> getAlbums() {
        return albums;
    }

    public void setAlbums(List<AlbumsBean> albums) {
        this.albums = albums;
    }

    public List<TeacherBean> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<TeacherBean> teachers) {
        this.teachers = teachers;
    }

    public List<ContentListBean> getContent_list() {
        return content_list;
    }

    public void setContent_list(List<ContentListBean> content_list) {
        this.content_list = content_list;
    }

    public NoticeBean getNotice() {
        return notice;
    }

    public void setNotice(NoticeBean notice) {
        this.notice = notice;
    }

    /**
     * A picture of the course.
     */
    public static class AlbumsBean implements Serializable {
        /**
         * Only the picture's address is held, and it is null when never set.
         */
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * A part of the course and its price.
     */
    public static class ContentListBean implements Serializable {
        private String content;
        /**
         * The price is text, so a caller summing parts must parse each one and handle null.
         */
        private String price;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    /**
     * The purchase notes of a course.
     */
    public static class NoticeBean implements Serializable {
        private String suitable;
        private String services;
        private String reservation;
        /**
         * Both dates are strings. Any date comparison needs the caller to parse them in whatever
         * format the strings use.
         */
        private String expire_date;
        private String except_date;
        /**
         * Free text with no structure enforced here.
         */
        private String rule_info;

        public String getSuitable() {
            return suitable;
        }

        public void setSuitable(String suitable) {
            this.suitable = suitable;
        }

        public String getServices() {
            return services;
        }

        public void setServices(String services) {
            this.services = services;
        }

        public String getReservation() {
            return reservation;
        }

        public void setReservation(String reservation) {
            this.reservation = reservation;
        }

        public String getExpire_date() {
            return expire_date;
        }

        public void setExpire_date(String expire_date) {
            this.expire_date = expire_date;
        }

        public String getExcept_date() {
            return except_date;
        }

        public void setExcept_date(String except_date) {
            this.except_date = except_date;
        }

        public String getRule_info() {
            return rule_info;
        }

        public void setRule_info(String rule_info) {
            this.rule_info = rule_info;
        }
    }
}
