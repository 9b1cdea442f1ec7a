package com.evdafen.common.data;

import java.io.Serializable;

/**
 * The reply of creating or paying an order: the order, its pay status (1 paid) and the payment
 * provider's order string in result ("PAID" when nothing is left to pay).
 */
public class OrderBean implements Serializable {
    private String uuid;
    private int order_id;
    private int status;
    private String result;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
