package com.evdafen.data;

import java.io.Serializable;

/**
 * An order's confirm code as a base64 PNG data URI.
 */
public class ACodeBean implements Serializable {
    private String src;

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
