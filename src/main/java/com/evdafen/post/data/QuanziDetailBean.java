/*
 * Holds one circle's header data: name, image, description, post, follower and view counts, and
 * the follow flag. setIs_focus is the only setter, so is_focus is the one value that can change
 * after the bean is filled.
 */
package com.evdafen.post.data;

/**
 * A circle's page header. is_focus 1 means the user follows the circle, 0 not.
 */
public class QuanziDetailBean {
    private int id;
    private String name;
    private String images;
    private String descriptions;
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

    public String getDescriptions() {
        return descriptions;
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

    /**
     * Changes only the flag and leaves focus_count as it was, so any shown follower count is not
     * adjusted here.
     */
    public void setIs_focus(int is_focus) {
        this.is_focus = is_focus;
    }
}
