/*
 * Holds a reply's text with the target comment id and the forum, member and user ids; every field
 * is set once by the constructor, and there are no accessors.
 */
package com.peldavik.hmfsocial.module.card.bean;

public class AddReplyInfo {
    private long commentId;
    private String content;
    private long forumId;

    private long socialMemberId;
    private long userId;

    public AddReplyInfo(long commentId, String content, long forumId, long socialMemberId, long userId) {
        this.commentId = commentId;
        this.content = content;
        this.forumId = forumId;
        this.socialMemberId = socialMemberId;
        this.userId = userId;
    }
}
