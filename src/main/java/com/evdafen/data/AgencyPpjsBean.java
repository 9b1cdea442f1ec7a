/*
 * Holds a brand video's name, cover picture and file path as three independent strings with plain
 * accessors and no checks, so any field left unset stays null.
 */
package com.evdafen.data;

import java.io.Serializable;

/**
 * A brand video of an agency.
 */
public class AgencyPpjsBean implements Serializable {
    private String name;
    private String cover;
    private String path;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
