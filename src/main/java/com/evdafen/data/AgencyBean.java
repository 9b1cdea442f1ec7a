/*
 * Holds one agency's data as plain mutable fields that are read and written only through paired
 * getters and setters, with no checks, defaults or derived values. The nested ContentBean groups
 * the description text and ShopBean groups the premises data, next to lists of tags, courses,
 * carousel items and content pictures. No serialVersionUID is declared, so the JVM derives one
 * from the class shape, and adding, removing or renaming a field stops instances serialized before
 * the change from reading back. Unset numbers start at 0 and unset objects and lists at null, so
 * readers must check before use.
 */
package com.evdafen.data;

import com.evdafen.common.data.ImageBean;

import java.io.Serializable;
import java.util.List;

/**
 * An education agency as the list and detail APIs return it.
 */
public class AgencyBean implements Serializable {
    /**
     * The numeric key of the agency. An instance built without a call to setId keeps 0.
     */
    private int id;
    private String name;
    private String logo;
    private String cover;
    /**
     * Stored as text like the other contact and address fields, and nothing here checks its form
     * or whether it is empty.
     */
    private String im_user_id;
    private String hotline;
    private String address;
    private String address_info;
    private String street;
    /**
     * Both coordinates are strings, so a caller that computes a distance or a map position must
     * parse them and handle null or non-numeric text itself.
     */
    private String latitude;
    private String longitude;
    /**
     * Meters from the user; -1 when unknown.
     */
    private double distance;
    /**
     * The main category.
     */
    private String zy_category_name;
    /**
     * Average price and cost are text, not numbers, so arithmetic or sorting needs parsing first;
     * comparing the raw strings would put "100" before "20".
     */
    private String avg_price;
    private String avg_cost;
    /**
     * Overall rating; zl_star (courses), hj_star (environment) and fw_star (service) are the parts.
     */
    private float zh_star;
    /**
     * The three part ratings are stored apart from zh_star, and setting one does not recompute the
     * overall value or the others.
     */
    private float zl_star;
    private float hj_star;
    private float fw_star;
    /**
     * Number of reviews.
     */
    private int appraises;
    /**
     * These counts are stored as given and are not derived from the sizes of the course or images
     * lists, so the two can differ.
     */
    private int course_num;
    private int video_num;
    private int album_num;
    /**
     * Not 0 when the user follows the agency.
     */
    private int is_focus;
    /**
     * 2 for a franchise.
     */
    private int is_chain;
    /**
     * 1 while it streams live.
     */
    private int enable_live;
    private List<TagBean> tag;
    /**
     * Each CourseBean may hold an AgencyBean again, so the object graph can loop back to this
     * agency; Java serialization writes a shared object once and restores the reference, so such a
     * loop does not recurse forever.
     */
    private List<CourseBean> course;
    /**
     * The list given to setImages is stored as is, so later changes the caller makes to it show
     * through getImages.
     */
    private List<AgencyDetailTopBanner> images;
    private ContentBean content;
    private List<ImageBean> content_images;
    private ShopBean shop;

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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getIm_user_id() {
        return im_user_id;
    }

    public void setIm_user_id(String im_user_id) {
        this.im_user_id = im_user_id;
    }

    public String getHotline() {
        return hotline;
    }

    public void setHotline(String hotline) {
        this.hotline = hotline;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress_info() {
        return address_info;
    }

    public void setAddress_info(String address_info) {
        this.address_info = address_info;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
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
     * A bean whose distance was never set returns 0.0, not -1, so 0 on its own cannot tell an
     * unknown distance from zero meters.
     */
    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getZy_category_name() {
        return zy_category_name;
    }

    public void setZy_category_name(String zy_category_name) {
        this.zy_category_name = zy_category_name;
    }

    public String getAvg_price() {
        return avg_price;
    }

    public void setAvg_price(String avg_price) {
        this.avg_price = avg_price;
    }

    public String getAvg_cost() {
        return avg_cost;
    }

    public void setAvg_cost(String avg_cost) {
        this.avg_cost = avg_cost;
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

    public int getAppraises() {
        return appraises;
    }

    public void setAppraises(int appraises) {
        this.appraises = appraises;
    }

    public int getCourse_num() {
        return course_num;
    }

    public void setCourse_num(int course_num) {
        this.course_num = course_num;
    }

    public int getVideo_num() {
        return video_num;
    }

    public void setVideo_num(int video_num) {
        this.video_num = video_num;
    }

    public int getAlbum_num() {
        return album_num;
    }

    public void setAlbum_num(int album_num) {
        this.album_num = album_num;
    }

    /**
     * Test with != 0; a check for == 1 would miss any other nonzero value that also means
     * followed.
     */
    public int getIs_focus() {
        return is_focus;
    }

    public void setIs_focus(int is_focus) {
        this.is_focus = is_focus;
    }

    /**
     * Only the value 2 has a stated meaning; the default 0 and other values carry none here.
     */
    public int getIs_chain() {
        return is_chain;
    }

    public void setIs_chain(int is_chain) {
        this.is_chain = is_chain;
    }

    /**
     * Only 1 has a stated meaning; an instance that was never set holds 0.
     */
    public int getEnable_live() {
        return enable_live;
    }

    public void setEnable_live(int enable_live) {
        this.enable_live = enable_live;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes items changes this bean
     * directly; it is null until set.
     */
    public List<TagBean> getTag() {
        return tag;
    }

    public void setTag(List<TagBean> tag) {
        this.tag = tag;
    }

    public List<CourseBean> getCourse() {
        return course;
    }

    public void setCourse(List<CourseBean> course) {
        this.course = course;
    }

    public List<AgencyDetailTopBanner> getImages() {
        return images;
    }

    public void setImages(List<AgencyDetailTopBanner> images) {
        this.images = images;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public List<ImageBean> getContent_images() {
        return content_images;
    }

    public void setContent_images(List<ImageBean> content_images) {
        this.content_images = content_images;
    }

    public ShopBean getShop() {
        return shop;
    }

    public void setShop(ShopBean shop) {
        this.shop = shop;
    }

    /**
     * The agency's short intro and long description.
     */
    public static class ContentBean implements Serializable {
        /**
         * intro and content are independent strings, and either may be null when the payload
         * lacked it.
         */
        private String intro;
        private String content;

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * The premises: price per person, opening time, area, rooms and features.
     */
    public static class ShopBean implements Serializable {
        /**
         * This avg_price is separate from the agency's own avg_price field above, and nothing
         * keeps the two equal.
         */
        private String avg_price;
        private String open_time;
        private String area;
        /**
         * rooms is the only numeric premises field and reads 0 when unset; area, opening time and
         * features stay as free text.
         */
        private int rooms;
        private String feature;

        public String getAvg_price() {
            return avg_price;
        }

        public void setAvg_price(String avg_price) {
            this.avg_price = avg_price;
        }

        public String getOpen_time() {
            return open_time;
        }

        public void setOpen_time(String open_time) {
            this.open_time = open_time;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public int getRooms() {
            return rooms;
        }

        public void setRooms(int rooms) {
            this.rooms = rooms;
        }

        public String getFeature() {
            return feature;
        }

        public void setFeature(String feature) {
            this.feature = feature;
        }
    }
}
