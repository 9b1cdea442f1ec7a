/*
 * Wraps one picture path string, null until set, in a Serializable bean with a plain getter and
 * setter.
 */
package com.evdafen.data;

import java.io.Serializable;

/**
 * A picture of a live course.
 */
public class LiveImagesBean implements Serializable {
    private String full_path;

    public String getFull_path() {
        return full_path;
    }

    public void setFull_path(String full_path) {
        this.full_path = full_path;
    }
}
