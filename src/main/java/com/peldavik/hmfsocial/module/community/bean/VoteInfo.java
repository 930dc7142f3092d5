/*
 * Holds one vote submission: the chosen item, member, user and vote ids, all set once by the
 * constructor and exposed by no accessor.
 */
package com.peldavik.hmfsocial.module.community.bean;

public class VoteInfo {
    private long selectItem;
    private long socialMemberId;
    private long userId;
    private long voteId;

    public VoteInfo(long selectItem, long socialMemberId, long userId, long voteId) {
        this.selectItem = selectItem;
        this.socialMemberId = socialMemberId;
        this.userId = userId;
        this.voteId = voteId;
    }
}
