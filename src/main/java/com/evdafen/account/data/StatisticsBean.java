/*
 * Holds three int counts: signed, not signed and not started. Each has a getter and setter, and a
 * count that was never set reads as 0.
 */
package com.evdafen.account.data;

import java.io.Serializable;

public class StatisticsBean implements Serializable {

    /**
     * No total is kept, so a sum such as 3 + 1 + 2 = 6 must be worked out by the caller.
     */
    private int total_signed;
    private int total_no_sign;
    private int total_no_start;

    public int getTotal_signed() {
        return total_signed;
    }

    public void setTotal_signed(int total_signed) {
        this.total_signed = total_signed;
    }

    public int getTotal_no_sign() {
        return total_no_sign;
    }

    public void setTotal_no_sign(int total_no_sign) {
        this.total_no_sign = total_no_sign;
    }

    public int getTotal_no_start() {
        return total_no_start;
    }

    public void setTotal_no_start(int total_no_start) {
        this.total_no_start = total_no_start;
    }
}
