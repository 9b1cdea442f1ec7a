/*
 * Wraps a single category name string, null until set, in a Serializable bean with a plain getter
 * and setter.
 */
package com.evdafen.data;

import java.io.Serializable;

/**
 * A category an agency teaches.
 */
public class OrgDetailZyxm implements Serializable {
    private String last_category_name;

    public String getLast_category_name() {
        return last_category_name;
    }

    public void setLast_category_name(String last_category_name) {
        this.last_category_name = last_category_name;
    }
}
