/*
 * A plain id and name pair with a getter and setter for each. The id reads 0 and the name reads
 * null until set, and the class is Serializable.
 */
package com.evdafen.data;

import java.io.Serializable;

/**
 * A course type tab of an agency.
 */
public class CourseTypeBean implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
