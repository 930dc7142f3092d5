/*
 * Paging request holding a page number and size, social and member ids, a tag id, an image limit
 * and a user info id. Each field has a getter and setter, so one instance can be changed, for
 * example by moving pageNo forward, instead of being rebuilt.
 */
package com.peldavik.hmfsocial.module.property.bean;

public class PartyNewsRequestBean {
    private String imageMax;
    private int pageNo;
    private int pageSize;
    /**
     * An int here, while MainPartyHomePageInfo keeps socialId as a long, so a long id has to be
     * narrowed by a cast before it is stored.
     */
    private int socialId;
    private String socialMemberId;
    private String tagId;
    private long userInfoId;

    /**
     * Stores each argument as given, with no checks, so null strings and zero or negative page
     * values pass through unchanged.
     */
    public PartyNewsRequestBean(String imageMax, int pageNo, int pageSize, int socialId, String socialMemberId, String tagId, long userInfoId) {
        this.imageMax = imageMax;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.socialId = socialId;
        this.socialMemberId = socialMemberId;
        this.tagId = tagId;
        this.userInfoId = userInfoId;
    }

    public String getImageMax() {
        return imageMax;
    }

    public void setImageMax(String imageMax) {
        this.imageMax = imageMax;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getSocialId() {
        return socialId;
    }

    public void setSocialId(int socialId) {
        this.socialId = socialId;
    }

    public String getSocialMemberId() {
        return socialMemberId;
    }

    public void setSocialMemberId(String socialMemberId) {
        this.socialMemberId = socialMemberId;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public long getUserInfoId() {
        return userInfoId;
    }

    public void setUserInfoId(long userInfoId) {
        this.userInfoId = userInfoId;
    }
}
