/*
 * Holds integer codes that identify event-bus messages. Senders and receivers compare against
 * these constants to decide which refresh, finish or login reaction a posted event stands for.
 * Values start at 100, and no two constants share a value, so a new code needs an unused number;
 * two names with one value could not be told apart by a receiver.
 */
package com.evdafen.common.eventbus;

public class EventCode {
    //刷新用户详情信息
    public static final int CODE_REFRESH_USERPROFILE = 100;
    /**
     * A separate value from CODE_REFRESH_USERPROFILE, so a receiver that checks only for 100 does
     * not react to this code.
     */
    public static final int CODE_REFRESH_USERPROFILE1 = 101;
   //登录页登录成功
    public static final int CODE_FINISH_LOGIN = 103;
   //地址选择
    public static final  int CODE_CHOICE_LOCATION=104;
    //删除收藏的机构,返回教育机构页面
    public static final  int CODE_DELETE_REFRESH_FAVORITE_ORG=105;
    //删除收藏的课程
    public static final  int CODE_DELETE_REFRESH_FAVORITE_COURSE=106;
    //切换孩子 刷新
    public static final  int CODE_REFRESH_BABYINFO=107;
    //绑定手机,购物车返回的刷新  购物车返回
    public static final  int CODE_FINISH_TIE_PHONE_ACTIVITY=108;
    //支付回调
    public static final  int CODE_FINISH_PAY_ACTIVITY=109;
    //支付成功   返回到待上课
    public static final  int CODE_PAY_SUCCESS_BACK_HOME=110;
    //添加孩子成功
    public static final  int CODE_ADDBABY_SUCCESS=111;
    //清空孩子信息 无宝贝成长
    public static final  int CODE_DELETE_AND_NOBABY_SUCCESS=112;
    //刷新贴子   删除也要刷新
    public static final  int CODE_REFRESH_TIEZI=113;
    //删除老师评论
    public static final  int CODE_REFRESH_COMMENTEDTEACHER=114;
    //删除课程评论
    public static final  int CODE_REFRESH_COMMENTEDCOURSE=115;
    //绑定手机
    public static final  int CODE_FINISH_BINDTEL=116;
    //购物车有数据
    public static final  int CODE_REFRESH_CART=117;
    //代评论完成
    public static final  int CODE_REFRESH_WAITCOMMENT=118;
    //完成绑定宝贝
    public static final  int CODE_REFRESH_BABYINFO_A=119;
    //代支付数据刷新
    public static final  int CODE_REFRESH_NO_PAYORDER=121;
    //取消支付，回到首页
    public static final  int CODE_FINISH_WECHAT_NO_PAY=122;
    //支付成功跳转
    public static final  int CODE_FINISH_TO_PAIED=123;
    public static final  int CODE_FINISH_LOGIN_NEXT=124;
    //IM已登录
    public static final int CODE_IM_LOGINED = 125;
    //刷新消息
    public static final int CODE_IM_REFRESH_MSG = 126;
    //刷新消息进度
    public static final int CODE_REFRESH_UPLOAD_PROGRESS = 127;
    //刷新消息上传失败
    public static final int CODE_REFRESH_UPLOAD_FAILED = 128;
    public static final int CODE_FINISH_PAY_ACTIVITY_A = 129;
    public static final  int CODE_REFRESH_IM_MSG=130;

    /**
     * The codes from here down have no description; their meaning comes only from their names and
     * the code that posts or handles them.
     */
    public static final  int APP_LOGOUT =132;

    public static final  int USER_TEL_MODIFY =133;
    public static final  int CODE_IM_LOUGOUT =136;
    public static final  int CODE_ORDER_LIST =137;

    public static final  int CODE_REFRESH_COT =138;

    public static final  int CODE_REFRESH_LIVE =140;


}
