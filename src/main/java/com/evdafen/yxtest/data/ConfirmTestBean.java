/*
 * Serializable holder for a csrf_token string and an int undone count, each read and written
 * through a plain getter and setter with no checks.
 */
package com.evdafen.yxtest.data;

import java.io.Serializable;

public class ConfirmTestBean implements Serializable {

    private String csrf_token;
    private int undone;

    public String getCsrf_token() {
        return csrf_token;
    }

    public void setCsrf_token(String csrf_token) {
        this.csrf_token = csrf_token;
    }

    public int getUndone() {
        return undone;
    }

    public void setUndone(int undone) {
        this.undone = undone;
    }
}
