/*
 * Holds a comment id with member and user ids, all fixed by the constructor; there are no getters
 * or setters.
 */
package com.peldavik.hmfsocial.module.card.bean;

public class SnapInfo {
    private long commentId;
    private long socialMemberId;
    private long userId;

    public SnapInfo(long commentId, long socialMemberId, long userId) {
        this.commentId = commentId;
        this.socialMemberId = socialMemberId;
        this.userId = userId;
    }
}
