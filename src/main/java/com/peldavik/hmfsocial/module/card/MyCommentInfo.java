/*
 * Carries a social member id and a user id, fixed at construction, with no accessors in this
 * class.
 */
package com.peldavik.hmfsocial.module.card;

public class MyCommentInfo {
    private long socialMemberId;
    private long userId;

    public MyCommentInfo(long socialMemberId, long userId) {
        this.socialMemberId = socialMemberId;
        this.userId = userId;
    }
}
