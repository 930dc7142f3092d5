/*
 * Request body of member, user and forum ids with an optional description. The three-argument
 * constructor, which getPraise uses, leaves description null; the four-argument one also sets it.
 */
package com.peldavik.hmfsocial.module.card.bean;

public class PostSnapInfo {
    private long socialMemberId;
    private long userId;
    private long forumId;
    private String description;

    public PostSnapInfo(long socialMemberId, long userId, long forumId, String description) {
        this.socialMemberId = socialMemberId;
        this.userId = userId;
        this.forumId = forumId;
        this.description = description;
    }

    public PostSnapInfo(long socialMemberId, long userId, long forumId) {
        this.socialMemberId = socialMemberId;
        this.userId = userId;
        this.forumId = forumId;
    }
}
