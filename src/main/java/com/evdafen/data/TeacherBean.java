/*
 * Holds one teacher as list and detail calls return it: scalar profile fields, four float ratings,
 * a review count, the agency, and three nested lists of pictures, videos and honours. Every method
 * is a plain getter or setter with no checks, and nothing here computes zh_star from its parts.
 * The class and its nested types are Serializable, so serializing a teacher also writes every list
 * element. Until set, numbers read 0 and references read null, so the lists need null checks
 * before use.
 */
package com.evdafen.data;

import java.io.Serializable;
import java.util.List;

/**
 * A teacher as the list and detail APIs return it.
 */
public class TeacherBean implements Serializable {
    private int id;
    private String name;
    private String avatar;
    /**
     * 1 male, 2 female.
     */
    private int sex;
    /**
     * "0" when not given.
     */
    private String age;
    /**
     * Years of teaching.
     */
    private int year;
    private String intro;
    private String feature;
    /**
     * The courses taught, one per line.
     */
    private String course;
    /**
     * Overall rating; zy_star (expertise), jx_star (teaching) and fw_star (service) are the parts.
     */
    private float zh_star;
    /**
     * The three part ratings are stored independently. Setting one does not change zh_star, and
     * nothing here keeps the overall rating consistent with them.
     */
    private float zy_star;
    private float jx_star;
    private float fw_star;
    private int appraise_num;
    /**
     * Null until set. setAgency keeps the given object itself, so later changes to it show through
     * getAgency.
     */
    private AgencyBean agency;
    private List<AlbumsBean> albums;
    private List<VideosBean> videos;
    private List<HonorsBean> honors;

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * An unset sex reads 0, which matches neither 1 nor 2, so display code needs a branch for it.
     */
    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Callers test for the text "0", and for null when the field is unset, rather than for an int
     * 0.
     */
    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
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

    /**
     * Returned as one string. To get separate courses, split it on the line break; this class does
     * not split it.
     */
    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public float getZh_star() {
        return zh_star;
    }

    public void setZh_star(float zh_star) {
        this.zh_star = zh_star;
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

    public float getFw_star() {
        return fw_star;
    }

    public void setFw_star(float fw_star) {
        this.fw_star = fw_star;
    }

    public int getAppraise_num() {
        return appraise_num;
    }

    public void setAppraise_num(int appraise_num) {
        this.appraise_num = appraise_num;
    }

    public AgencyBean getAgency() {
        return agency;
    }

    public void setAgency(AgencyBean agency) {
        this.agency = agency;
    }

    public List<AlbumsBean> getAlbums() {
        return albums;
    }

    public void setAlbums(List<AlbumsBean> albums) {
        this.albums = albums;
    }

    public List<VideosBean> getVideos() {
        return videos;
    }

    public void setVideos(List<VideosBean> videos) {
        this.videos = videos;
    }

    public List<HonorsBean> getHonors() {
        return honors;
    }

    public void setHonors(List<HonorsBean> honors) {
        this.honors = honors;
    }

    /**
     * A picture of the teacher.
     */
    public static class AlbumsBean implements Serializable {
        private String path;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }

    /**
     * A video of the teacher.
     */
    public static class VideosBean implements Serializable {
        /**
         * Each video carries its own name, cover and path, and any of them may be null.
         */
        private String name;
        private String cover;
        private String path;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }

    /**
     * An honour of the teacher.
     */
    public static class HonorsBean implements Serializable {
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
