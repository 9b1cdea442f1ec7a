/*
 * Holds one user's amounts: available, total and upcoming, all as strings, plus an int record id
 * and an int user id. It has plain getters and setters. It is Serializable, so it can travel in an
 * Intent or Bundle.
 */
package com.evdafen.account.data;

import java.io.Serializable;

public class UserAsstesData implements Serializable {

    /**
     * This record's own id, separate from user_id.
     */
    private int id;
    /**
     * Amounts are kept as strings, so comparing or adding them needs parsing, and an unset amount
     * is null.
     */
    private String available_amount;
    private String total_amount;
    private String upcoming_amount;
    private int user_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAvailable_amount() {
        return available_amount;
    }

    public void setAvailable_amount(String available_amount) {
        this.available_amount = available_amount;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getUpcoming_amount() {
        return upcoming_amount;
    }

    public void setUpcoming_amount(String upcoming_amount) {
        this.upcoming_amount = upcoming_amount;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
