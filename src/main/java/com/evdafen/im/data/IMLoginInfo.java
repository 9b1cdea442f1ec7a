package com.evdafen.im.data;

/** The IM account a login succeeded with. */
public class IMLoginInfo {
    private final String account;
    private final String token;
    private final String appKey;

    public IMLoginInfo(String account, String token, String appKey) {
        this.account = account;
        this.token = token;
        this.appKey = appKey;
    }
}
