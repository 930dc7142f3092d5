/*
 * Request parameters for forum calls, built with one of two constructors: one for a single forum
 * identified by forumId, and one for a paged query with page number and size. Both constructors
 * set the social, member and user ids.
 */
package com.peldavik.hmfsocial.module.community.bean;

public class ForumRequestBean {

    private int pageNo;
    private int pageSize;
    private int socialId;
    private int socialMemberId;
    private int userId;

    private long forumId;

    /**
     * Leaves pageNo and pageSize at 0. forumId has no accessor in this class, so this constructor
     * is the only way to set it.
     */
    public ForumRequestBean(long forumId, int socialId, int socialMemberId, int userId) {
        this.forumId = forumId;
        this.socialId = socialId;
        this.socialMemberId = socialMemberId;
        this.userId = userId;
    }



    /**
     * Leaves forumId at 0, so a request built here carries no forum id.
     */
    public ForumRequestBean( int pageNo, int pageSize, int socialId, int socialMemberId, int userId) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.socialId = socialId;
        this.socialMemberId = socialMemberId;
        this.userId = userId;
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

    public int getSocialMemberId() {
        return socialMemberId;
    }

    public void setSocialMemberId(int socialMemberId) {
        this.socialMemberId = socialMemberId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
