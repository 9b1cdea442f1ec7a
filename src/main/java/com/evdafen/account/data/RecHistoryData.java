package com.evdafen.account.data;

import java.io.Serializable;

/**
 * One use of the user's promotion code: who used it, when, for which test (ot_type 1 full,
 * otherwise professional) and what it earned.
 */
public class RecHistoryData implements Serializable {

    private String username;
    private String promed_at;
    private int ot_type;
    private String income_amount;

    public String getUsername() {
        return username;
    }

    public String getPromed_at() {
        return promed_at;
    }

    public int getOt_type() {
        return ot_type;
    }

    public String getIncome_amount() {
        return income_amount;
    }
}
