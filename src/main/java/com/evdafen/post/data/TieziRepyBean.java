package com.evdafen.post.data;

/**
 * One of my comments ("comment") or replies ("reply") in the "my replies" list, with the post it
 * was written under (post_info) and, for a reply, the user it answers (to_user_info).
 */
public class TieziRepyBean {
    private int id;
    private int post_id;
    private String type;
    private String content;
    private String created_at_text;
    private CircleTieziBean post_info;
    private CircleTieziBean.UserInfoBean to_user_info;

    public int getId() {
        return id;
    }

    public int getPost_id() {
        return post_id;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at_text() {
        return created_at_text;
    }

    public CircleTieziBean getPost_info() {
        return post_info;
    }

    public CircleTieziBean.UserInfoBean getTo_user_info() {
        return to_user_info;
    }
}
