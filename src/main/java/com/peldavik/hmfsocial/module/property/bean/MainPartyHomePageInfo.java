/*
 * Mutable holder of a social id, social member id, user info id and a type value, all longs, each
 * with its own getter and setter.
 */
package com.peldavik.hmfsocial.module.property.bean;

public class MainPartyHomePageInfo {
    private long socialId;
    private long socialMemberId;
    private long type;
    private long userInfoId;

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

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public long getUserInfoId() {
        return userInfoId;
    }

    public void setUserInfoId(long userInfoId) {
        this.userInfoId = userInfoId;
    }

    /**
     * The constructor leaves type at its default of 0, so a caller that needs another type must
     * call setType after construction.
     */
    public MainPartyHomePageInfo(long socialId, long socialMemberId, long userInfoId) {
        this.socialId = socialId;
        this.socialMemberId = socialMemberId;
        this.userInfoId = userInfoId;
    }
}
