/*
 * Holds a reply to another reply: the comment id, text, the parent reply's id and its author's
 * user id, plus forum, member and user ids. All are fixed at construction and there are no
 * accessors.
 */
package com.peldavik.hmfsocial.module.card.bean;

public class AddReplyReplyInfo {
    private long commentId;
    private String content;
    private long fatherReplyId;
    private long fatherUserId;
    private long forumId;
    private long socialMemberId;
    private long userId;

    public AddReplyReplyInfo(long commentId, String content, long fatherReplyId, long fatherUserId, long forumId, long socialMemberId, long userId) {
        this.commentId = commentId;
        this.content = content;
        this.fatherReplyId = fatherReplyId;
        this.fatherUserId = fatherUserId;
        this.forumId = forumId;
        this.socialMemberId = socialMemberId;
        this.userId = userId;
    }
}
