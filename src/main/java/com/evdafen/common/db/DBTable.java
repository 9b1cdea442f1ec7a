package com.evdafen.common.db;

/**
 * Description: 数据表
 */
public class DBTable {

    /**
     * 操作用户信息的表
     */
    public static final String TABLE_ACCOUNT = "account";
    /**
     * 机构类型表
     */
    public static final String TABLE_AGENCY_CATEGORY = "agency_category";
    /**
     * 宝宝信息表
     */
    public static final String TABLE_BABINFO = "babyinfo";

    /**
     * 投诉理由
     */
    public static final String TABLE_COMPLAIN = "yxzs_complain";

    /**
     * 热门圈子
     */
    public static final String TABLE_HOT_QUANZI = "hot_quanzi";
    /**
     * 课程标签
     */
    public static final String TABLE_COURSE_LABEL = "course_label_info";
    /**
     * 教师标签信息
     */
    public static final String TABLE_TEACHER_LABEL = "teacher_labelinfo";

    /**
     * 热门搜索关键字
     */
    public static final String TABLE_HOTSEARCH = "yxzs_hotsearch";
    /**
     * 圈子
     */
    public static final String TABLE_QUANZI = "quanzi";
}
