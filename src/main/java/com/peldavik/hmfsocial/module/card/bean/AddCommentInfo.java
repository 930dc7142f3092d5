/*
 * Holds the comment text with forum, member and user ids, set once by the constructor; with no
 * getters or setters, the values stay fixed.
 */
package com.peldavik.hmfsocial.module.card.bean;

public class AddCommentInfo {
    private String comment;
    private long forumId;
    private long socialMemberId;
    private long userId;

    public AddCommentInfo(String comment, long forumId, long socialMemberId, long userId) {
        this.comment = comment;
        this.forumId = forumId;
        this.socialMemberId = socialMemberId;
        this.userId = userId;
    }
}
