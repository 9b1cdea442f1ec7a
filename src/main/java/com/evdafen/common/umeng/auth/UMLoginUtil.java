/*
 * Starts a WeChat, QQ or Weibo authorization through the Umeng share SDK and relays the SDK's
 * callbacks to one AuthLoginListener. login stores the caller's listener in a lazily created
 * singleton and passes the singleton itself to the SDK, so the callbacks below all read that one
 * field. onComplete, onError and onCancel clear the field before notifying, so a login gets at
 * most one end callback; onStart leaves it in place. A second login before the first ends replaces
 * the listener, and the earlier caller hears nothing more.
 */
package com.evdafen.common.umeng.auth;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.evdafen.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * @description: 第三方登录工具类
 */
public class UMLoginUtil implements UMAuthListener {

    private static UMLoginUtil mInstance;
    /**
     * Listener of the login in progress; null before the first login and after any end callback.
     */
    private AuthLoginListener mLoginListener;

    public static UMLoginUtil getInstance() {
        if (mInstance == null) mInstance = new UMLoginUtil();
        return mInstance;
    }

    public void login(Activity activity, AuthLoginType loginType,AuthLoginListener loginListener) {
        mLoginListener = loginListener;
        UMShareConfig config = new UMShareConfig();
        // The config is set on the API instance before getPlatformInfo so it applies to this
        // request.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(activity).setShareConfig(config);
        UMShareAPI umShareAPI = UMShareAPI.get(activity);
        // A null loginType matches no branch, so nothing starts and the listener stays stored with
        // no callback to come.
        if(loginType == AuthLoginType.WEIXIN){
            umShareAPI.getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, this);
        }else if(loginType == AuthLoginType.QQ){
            umShareAPI.getPlatformInfo(activity, SHARE_MEDIA.QQ, this);
        }else if(loginType == AuthLoginType.SINA){
            umShareAPI.getPlatformInfo(activity, SHARE_MEDIA.SINA, this);
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        if(mLoginListener != null) mLoginListener.onStart(findLoginType(share_media));
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        // Values a platform branch does not read stay empty strings, not null; for WeChat, unionId
        // arrives as "".
        String accessToken = "";
        String openId = "";
        String unionId = "";
        HashMap<String, String> hashMap = new HashMap<>();
        // only the returned keys are logged, the values contain tokens
        LogUtil.e(UMLoginUtil.class,JSON.toJSONString(map == null ? null : map.keySet()));
        if (share_media == SHARE_MEDIA.WEIXIN) {
            accessToken = map.get("accessToken");
            openId = map.get("openid");
            hashMap.put("yxzs0002_01", "0");
        } else if (share_media == SHARE_MEDIA.QQ) {
            accessToken = map.get("accessToken");
            openId = map.get("openid");
            unionId = map.get("unionid");
            hashMap.put("yxzs0003_01", "0");
        } else if (share_media == SHARE_MEDIA.SINA) {
            accessToken = map.get("accessToken");
            // Weibo reports its user id under "uid", which is passed on as openId.
            openId = map.get("uid");
            unionId = map.get("unionid");
            hashMap.put("yxzs0004_01", "0");
        }
        // The field is cleared before notifying so a listener that starts a new login inside its
        // callback keeps the listener that call just stored.
        AuthLoginListener listener = mLoginListener;
        mLoginListener = null;
        if(listener != null) listener.onComplete(findLoginType(share_media),openId, accessToken, unionId);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        AuthLoginListener listener = mLoginListener;
        mLoginListener = null;
        if(listener != null) listener.onError(findLoginType(share_media),i,throwable);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        AuthLoginListener listener = mLoginListener;
        mLoginListener = null;
        if(listener != null) listener.onCancel(findLoginType(share_media),i);
    }

    /**
     * Any platform other than the three known ones falls back to WEIXIN.
     */
    private AuthLoginType findLoginType(SHARE_MEDIA share_media){
        if (share_media == SHARE_MEDIA.WEIXIN) {
            return AuthLoginType.WEIXIN;
        } else if (share_media == SHARE_MEDIA.QQ) {
            return AuthLoginType.QQ;
        } else if (share_media == SHARE_MEDIA.SINA) {
            return AuthLoginType.SINA;
        }
        return AuthLoginType.WEIXIN;
    }
}
