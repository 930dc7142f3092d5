/*
 * Carries the four values of a vote-list page request; the constructor is the only way to set
 * them, and nothing here reads them back.
 */
package com.peldavik.hmfsocial.module.community.bean;

/**
 * 投票列表请求
 */
public class VoteListRequestBean {
    private int pageNo;
    private int pageSize;
    private int socialId;
    private int userId;

    public VoteListRequestBean(int pageNo, int pageSize, int socialId, int userId) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.socialId = socialId;
        this.userId = userId;
    }
}
