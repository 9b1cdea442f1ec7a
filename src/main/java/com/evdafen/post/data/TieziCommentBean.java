/*
 * Models a comment on a post and, nested in it, the replies under that comment. Both carry a like
 * count, a like flag and a review status, and both use CircleTieziBean.UserInfoBean for their
 * authors. Every field is read-only except is_like on each type, which lets a like toggle flip the
 * flag while like_count keeps its received value.
 */
package com.evdafen.post.data;

import java.util.List;

/**
 * A comment on a post, with the first replies under it (replies) and their total (reply_count).
 * status: 1 or 2 under review, 3 rejected, 4 published.
 */
public class TieziCommentBean {
    private int id;
    private int post_id;
    private int user_id;
    private String content;
    private String comment_at;
    private int like_count;
    private int is_like;
    private int reply_count;
    private int status;
    /**
     * Holds only the first replies, so its size can be below reply_count. For example, reply_count
     * 7 with 3 entries here leaves 4 replies not yet shown.
     */
    private List<RepliesBean> replies;
    private CircleTieziBean.UserInfoBean user_info;

    public int getId() {
        return id;
    }

    public int getPost_id() {
        return post_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getContent() {
        return content;
    }

    public String getComment_at() {
        return comment_at;
    }

    public int getLike_count() {
        return like_count;
    }

    public int getIs_like() {
        return is_like;
    }

    /**
     * Changes only the flag; like_count is not updated with it.
     */
    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getReply_count() {
        return reply_count;
    }

    public int getStatus() {
        return status;
    }

    public List<RepliesBean> getReplies() {
        return replies;
    }

    public CircleTieziBean.UserInfoBean getUser_info() {
        return user_info;
    }

    /**
     * A reply under a comment. pid above 0 means it answers another reply, whose author is
     * to_user_info. status: 1 or 2 under review, 3 rejected, 4 published.
     */
    public static class RepliesBean {
        private int id;
        private int comment_id;
        /**
         * A value of 0 or less means the reply answers the comment itself rather than another
         * reply.
         */
        private int pid;
        private String content;
        private String created_at;
        private int like_count;
        private int is_like;
        private int status;
        private CircleTieziBean.UserInfoBean user_info;
        /**
         * The author being answered, which is meaningful when pid is above 0.
         */
        private CircleTieziBean.UserInfoBean to_user_info;

        public int getId() {
            return id;
        }

        public int getComment_id() {
            return comment_id;
        }

        public int getPid() {
            return pid;
        }

        public String getContent() {
            return content;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getLike_count() {
            return like_count;
        }

        public int getIs_like() {
            return is_like;
        }

        /**
         * Like the comment's setter, this changes only the flag and leaves like_count as received.
         */
        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        public int getStatus() {
            return status;
        }

        public CircleTieziBean.UserInfoBean getUser_info() {
            return user_info;
        }

        public CircleTieziBean.UserInfoBean getTo_user_info() {
            return to_user_info;
        }
    }
}
