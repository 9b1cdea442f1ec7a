/*
 * Plain Serializable holder, so the update check can hand the whole version record on in one
 * extra; every field has a getter and setter, and nothing is validated here.
 */
package com.evdafen.common.data;

import java.io.Serializable;

/**
 * The newest app version, for the update check.
 */
public class AppVersionBean implements Serializable {
    /**
     * app_version is display text only and is never compared; ordering goes by version_code.
     */
    private String app_version;
    /**
     * Compared with the installed version code.
     */
    private int version_code;
    private String download_url;
    private String update_content;
    /**
     * 1 when the update cannot be skipped.
     */
    private int force_update;

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public int getVersion_code() {
        return version_code;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getUpdate_content() {
        return update_content;
    }

    public void setUpdate_content(String update_content) {
        this.update_content = update_content;
    }

    /**
     * Only 1 forces the update; any other value, including the 0 left when the field is absent,
     * lets it be skipped.
     */
    public int getForce_update() {
        return force_update;
    }

    public void setForce_update(int force_update) {
        this.force_update = force_update;
    }
}
