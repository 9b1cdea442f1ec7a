package com.evdafen.post.data;

import java.io.Serializable;

/**
 * A circle as the circle lists and the circle search return it. is_focus above 0 means the user
 * follows it.
 */
public class SearchQuanziBean implements Serializable {
    private int id;
    private String name;
    private String images;
    private int post_count;
    private int focus_count;
    private int view_count;
    private int is_focus;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImages() {
        return images;
    }

    public int getPost_count() {
        return post_count;
    }

    public int getFocus_count() {
        return focus_count;
    }

    public int getView_count() {
        return view_count;
    }

    public int getIs_focus() {
        return is_focus;
    }
}
