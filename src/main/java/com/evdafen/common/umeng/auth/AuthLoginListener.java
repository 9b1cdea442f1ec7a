/*
 * Callback contract for one third-party login attempt; every method receives the login type so one
 * listener can serve several platforms.
 */
package com.evdafen.common.umeng.auth;

/**
 * @description: 第三方登录回调接口
 */
public interface AuthLoginListener {

    void onStart(AuthLoginType loginType);

    void onComplete(AuthLoginType loginType,String openId, String accessToken, String unionId);

    void onError(AuthLoginType loginType,int action, Throwable t);

    void onCancel(AuthLoginType loginType,int action);
}
