/*
 * Holds a sign-in result: a token, its expiry as a string, a bind status string, a first-time flag
 * and an AccountData user. Until the setters run, the bind status is the string "true" and the
 * flag is true, while the other fields are null.
 */
package com.evdafen.account.data;

import com.evdafen.common.data.AccountData;

import java.io.Serializable;

public class UserBean implements Serializable {

    private String token;
    private String expires_in;
    /**
     * A string, not a boolean, so callers must compare the text "true".
     */
    private String bind_status = "true";

    private boolean is_first = true;

    private AccountData user;

    public String getBind_status() {
        return bind_status;
    }

    public AccountData getUser() {
        return user;
    }

    public boolean isIs_first() {
        return is_first;
    }

    public void setIs_first(boolean is_first) {
        this.is_first = is_first;
    }

    public void setUser(AccountData user) {
        this.user = user;
    }

    public void setBind_status(String bind_status) {
        this.bind_status = bind_status;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }

    /**
     * Prints only the token and expiry. The user, bind status and flag are left out.
     */
    @Override
    public String toString() {
        return "UserBean{" +
                "token='" + token + '\'' +
                ", expires_in='" + expires_in + '\'' +
                '}';
    }
}
