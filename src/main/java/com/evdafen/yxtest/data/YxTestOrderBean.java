package com.evdafen.yxtest.data;

import java.util.List;

/**
 * The order of a v2 report (yxtestPayOrder): the prices, as text, and one line per item bought.
 */
public class YxTestOrderBean {

    private String real_price;
    private String deleted_price;
    private String promote_price;
    private List<String> item;

    public String getReal_price() {
        return real_price;
    }

    public String getDeleted_price() {
        return deleted_price;
    }

    public String getPromote_price() {
        return promote_price;
    }

    public List<String> getItem() {
        return item;
    }
}
