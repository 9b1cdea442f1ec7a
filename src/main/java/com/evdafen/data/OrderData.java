package com.evdafen.data;

/**
 * Request body that confirms (finishes) a bought course item.
 */
public class OrderData {
    public String order_child_id;
}
