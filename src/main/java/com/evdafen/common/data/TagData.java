/*
 * Pairs a label id and name, both strings set through the only constructor; unlike the int id of
 * the stored label rows, the id here is text.
 */
package com.evdafen.common.data;

import java.io.Serializable;

/**
 * A chosen rating label as sent with a review.
 */
public class TagData implements Serializable {
    private String id;
    private String name;

    public TagData(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
