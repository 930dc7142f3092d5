/*
 * Carries the social id, member id and user id for a forum list request; the constructor sets
 * those three, and forumId stays 0 unless setForumId is called. Getters and setters expose every
 * field.
 */
package com.peldavik.hmfsocial.module.card;

public class MyForumListRequestBean {

    private long socialId;
    private long socialMemberId;
    private long userId;
    /**
     * forumId is an int while the other ids are long, and the constructor does not set it.
     */
    private int forumId;

    public MyForumListRequestBean(long socialId, long socialMemberId, long userId) {
        this.socialId = socialId;
        this.socialMemberId = socialMemberId;
        this.userId = userId;
    }

    public int getForumId() {
        return forumId;
    }

    public void setForumId(int forumId) {
        this.forumId = forumId;
    }

    public long getSocialId() {
        return socialId;
    }

    public void setSocialId(long socialId) {
        this.socialId = socialId;
    }

    public long getSocialMemberId() {
        return socialMemberId;
    }

    public void setSocialMemberId(long socialMemberId) {
        this.socialMemberId = socialMemberId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
