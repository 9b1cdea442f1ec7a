/*
 * Holds an unpaid order's identifiers, amount, creation time and child course items as plain
 * mutable fields, with no checks or derived values; unset fields stay null, or 0 for id.
 */
package com.evdafen.data;

import java.io.Serializable;
import java.util.List;

/**
 * An unpaid order with its course items.
 */
public class BasicOrderBean implements Serializable {
    private int id;
    private String uuid;
    private String order_uuid;
    /**
     * The amount is text and is not computed from order_childs, so a caller that needs a number
     * must parse it and handle null.
     */
    private String amount;
    private String created_at;
    private List<MyOrderBean> order_childs;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getOrder_uuid() {
        return order_uuid;
    }

    public void setOrder_uuid(String order_uuid) {
        this.order_uuid = order_uuid;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public List<MyOrderBean> getOrder_childs() {
        return order_childs;
    }

    public void setOrder_childs(List<MyOrderBean> order_childs) {
        this.order_childs = order_childs;
    }
}
