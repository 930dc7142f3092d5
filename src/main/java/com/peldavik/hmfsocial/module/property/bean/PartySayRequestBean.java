/*
 * Paging request with the same image limit, page, social, member and tag fields as
 * PartyNewsRequestBean. Each field has a getter and setter, and all are filled by one constructor.
 */
package com.peldavik.hmfsocial.module.property.bean;

public class PartySayRequestBean {

    private String imageMax;
    private int pageNo;
    private int pageSize;
    private int socialId;
    private String socialMemberId;
    private String tagId;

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

    public int getUserInfoId() {
        return userInfoId;
    }

    public void setUserInfoId(int userInfoId) {
        this.userInfoId = userInfoId;
    }

    /**
     * An int here, while PartyNewsRequestBean keeps userInfoId as a long. A long id must be cast
     * down, so 2147483648L would be stored as -2147483648.
     */
    private int userInfoId;


    /**
     * Takes its parameters in the same order as PartyNewsRequestBean's constructor, differing only
     * in the int type of the last one. Stores each value unchecked.
     */
    public PartySayRequestBean(String imageMax, int pageNo, int pageSize, int socialId, String socialMemberId, String tagId, int userInfoId) {

        this.imageMax = imageMax;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.socialId = socialId;
        this.socialMemberId = socialMemberId;
        this.tagId = tagId;
        this.userInfoId = userInfoId;
    }
}
