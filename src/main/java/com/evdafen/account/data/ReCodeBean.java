package com.evdafen.account.data;

import java.io.Serializable;

/**
 * Holds a payment amount, a discount and an int code type with plain getters and setters.
 * Serializable, so it can be passed in an Intent or Bundle.
 */
public class ReCodeBean implements Serializable {

    /**
     * The amounts stay strings, so any arithmetic needs parsing first.
     */
    private String payment_amount;
    private String discount;
    /**
     * An int, so an unset value reads as 0.
     */
    private int code_type;

    public String getPayment_amount() {
        return payment_amount;
    }

    public void setPayment_amount(String payment_amount) {
        this.payment_amount = payment_amount;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public int getCode_type() {
        return code_type;
    }

    public void setCode_type(int code_type) {
        this.code_type = code_type;
    }
}
