package com.evdafen.account.data;

import java.io.Serializable;

/**
 * A baby's QR code as a data URI ("data:image/png;base64,…").
 */
public class BabyQRcodeBean implements Serializable {

    private String uri;

    public String getUri() {
        return uri;
    }
}
