/*
 * Request body that getCollect sends to socialForumCollection; note the argument order: forumId,
 * then userId, then socialMemberId.
 */
package com.peldavik.hmfsocial.module.card.bean;

public class CollectInfo {
    private long forumId;
    private long userId;
    private long socialMemberId;

    public CollectInfo(long forumId, long userId, long socialMemberId) {
        this.forumId = forumId;
        this.userId = userId;
        this.socialMemberId = socialMemberId;
    }
}
