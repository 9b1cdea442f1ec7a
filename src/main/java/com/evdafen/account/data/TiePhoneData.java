package com.evdafen.account.data;

import java.io.Serializable;

/**
 * Body of the change-mobile request: the new mobile, its SMS code and the token that proved the
 * old one.
 */
public class TiePhoneData implements Serializable {

    private String mobile;
    private String code;
    private String token;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
