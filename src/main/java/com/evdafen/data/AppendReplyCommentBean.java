package com.evdafen.data;

/**
 * The agency's reply to a review's appended comment; the same shape as a reply.
 */
public class AppendReplyCommentBean extends ReplyCommentBean {
}
