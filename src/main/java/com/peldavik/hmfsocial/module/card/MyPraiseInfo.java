/*
 * Holds a social member id and a user id, set once through the constructor, with no accessors.
 */
package com.peldavik.hmfsocial.module.card;

/**
 * <pre>
 * desc   : 我的点赞信息
 * </pre>
 */
public class MyPraiseInfo {
    private long socialMemberId;
    private long userId;

    public MyPraiseInfo(long socialMemberId, long userId) {
        this.socialMemberId = socialMemberId;
        this.userId = userId;
    }
}
