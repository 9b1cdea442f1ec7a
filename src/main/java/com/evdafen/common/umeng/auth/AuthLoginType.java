package com.evdafen.common.umeng.auth;

/**
 * Any UMeng platform other than these three is reported as WEIXIN.
 */
public enum AuthLoginType{

    WEIXIN,//wx
    QQ,//qq
    SINA//新浪  微博
}
