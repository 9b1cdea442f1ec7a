/*
 * Collects profile values through setters only, for code that reads the fields back by reflection
 * or Java serialization. Nothing checks the values. A field whose setter is never called stays 0
 * if it is an int or null if it is a String, so a request built from a partly filled object
 * carries those defaults.
 */
package com.evdafen.account.data;

import java.io.Serializable;

/**
 * Body of the edit-profile requests: a copy of the account's fields the user may change.
 */
public class UserData implements Serializable {

    private int id;
    private String username;
    private int sex;
    private String avatar;
    private String signatures;
    private String mobile;
    private int status;
    private String user_sig;
    private String created_at;

    public void setId(int id) {
        this.id = id;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setSignatures(String signatures) {
        this.signatures = signatures;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUser_sig(String user_sig) {
        this.user_sig = user_sig;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
