package com.evdafen.data;

import java.io.Serializable;

/**
 * A feature tag of an agency, with its icon.
 */
public class TagBean implements Serializable {
    private String name;
    private String path;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
