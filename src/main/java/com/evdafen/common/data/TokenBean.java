package com.evdafen.common.data;

import java.io.Serializable;

/**
 * A token returned by the phone code check.
 */
public class TokenBean implements Serializable {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
