/*
 * Serializable pair of ints with getters and setters; neither setter checks its range, and an
 * unset field reads 0.
 */
package com.evdafen.common.data;

import java.io.Serializable;

/**
 * A birthday as year and month.
 */
public class BirthBean implements Serializable {
    private int y;
    private int m;

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getM() {
        return m;
    }

    public void setM(int m) {
        this.m = m;
    }
}
