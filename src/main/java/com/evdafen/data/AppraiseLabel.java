package com.evdafen.data;

import java.io.Serializable;

/**
 * A filter chip of the review list: its tag, type and whether it is a fixed filter.
 */
public class AppraiseLabel implements Serializable {
    private int tag_id;
    private String name;
    private int type;
    private int is_fixed;

    public int getTag_id() {
        return tag_id;
    }

    public void setTag_id(int tag_id) {
        this.tag_id = tag_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIs_fixed() {
        return is_fixed;
    }

    public void setIs_fixed(int is_fixed) {
        this.is_fixed = is_fixed;
    }
}
