package com.evdafen.account.data;

import java.io.Serializable;

/**
 * One withdrawal request: amount, Alipay account, when it was made, and its status
 * (0 under review, 1 paid out, 2 refused).
 */
public class TxData implements Serializable {

    private String amount;
    private String account;
    private int status;
    private String created_at;

    public String getAmount() {
        return amount;
    }

    public String getAccount() {
        return account;
    }

    public int getStatus() {
        return status;
    }

    public String getCreated_at() {
        return created_at;
    }
}
