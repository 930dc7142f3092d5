/*
 * Holds the query for one page of repair records: page number and size, the social and member ids
 * as longs, and a status filter.
 */
package com.peldavik.hmfsocial.module.repair.bean;

public class BugFixAllInfo {
    private int pageNo;
    private int pageSize;
    private long socialId;
    private long socialMemberId;
    private String status;

    public BugFixAllInfo(int pageNo, int pageSize, long socialId, long socialMemberId, String status) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.socialId = socialId;
        this.socialMemberId = socialMemberId;
        this.status = status;
    }
}
