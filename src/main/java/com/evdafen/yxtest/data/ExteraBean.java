package com.evdafen.yxtest.data;

/**
 * An extra choice offered after the last question of a D01/D02 test: an image and the value sent
 * when it is picked.
 */
public class ExteraBean {

    private String img;
    private String value;

    public String getImg() {
        return img;
    }

    public String getValue() {
        return value;
    }
}
