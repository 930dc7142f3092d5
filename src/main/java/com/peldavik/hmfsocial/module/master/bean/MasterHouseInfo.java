/*
 * Paging request for a user's house list, holding the page number, the page size and the user info
 * id as text.
 */
package com.peldavik.hmfsocial.module.master.bean;

public class MasterHouseInfo {
    private int pageNo;
    private int pageSize;
    private String userInfoId;

    public MasterHouseInfo(int pageNo, int pageSize, String userInfoId) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.userInfoId = userInfoId;
    }
}
