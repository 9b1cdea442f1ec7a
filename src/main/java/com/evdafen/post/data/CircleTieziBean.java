package com.evdafen.post.data;

import java.io.Serializable;
import java.util.List;

/**
 * A post (帖子) of a circle, as the feeds, the circle pages and the detail screen get it.
 * post_status: 1 or 2 under review, 3 rejected, 4 published.
 */
public class CircleTieziBean implements Serializable {
    private int id;
    private int circle_id;
    private String post_title;
    private String post_content;
    private String publish_at;
    private int hits;
    private int like;
    private int favorite;
    private int comment_count;
    private int is_like;
    private int is_favorite;
    /** Set by the client on the pinned posts of the feed; the server does not send it. */
    private int is_top;
    private int post_status;
    /** null when the post has no image or video. */
    private CircleCoverBean cover;
    private List<CircleCoverBean> post_albums;
    private UserInfoBean user_info;
    private CircleInfoBean circle_info;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCircle_id() {
        return circle_id;
    }

    public void setCircle_id(int circle_id) {
        this.circle_id = circle_id;
    }

    public String getPost_title() {
        return post_title;
    }

    public String getPost_content() {
        return post_content;
    }

    public String getPublish_at() {
        return publish_at;
    }

    public int getHits() {
        return hits;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public int getComment_count() {
        return comment_count;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(int is_favorite) {
        this.is_favorite = is_favorite;
    }

    public int getIs_top() {
        return is_top;
    }

    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }

    public int getPost_status() {
        return post_status;
    }

    public void setPost_status(int post_status) {
        this.post_status = post_status;
    }

    public CircleCoverBean getCover() {
        return cover;
    }

    public List<CircleCoverBean> getPost_albums() {
        return post_albums;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public CircleInfoBean getCircle_info() {
        return circle_info;
    }

    /**
     * The author of a post, comment or reply. user_role: 1 user, 2 official, 3 expert (达人).
     */
    public static class UserInfoBean implements Serializable {
        private int id;
        private String username;
        private String avatar;
        private int user_role;

        public int getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getUser_role() {
            return user_role;
        }
    }

    /** The circle a post belongs to. */
    public static class CircleInfoBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }
}
