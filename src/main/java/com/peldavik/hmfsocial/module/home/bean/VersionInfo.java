/*
 * Carries a paged query for version records: page number, page size, platform and type, all set by
 * the constructor, with no accessors declared.
 */
package com.peldavik.hmfsocial.module.home.bean;

public class VersionInfo {

    private int pageNo;
    private int pageSize;
    private String platform;
    private String type;

    public VersionInfo(int pageNo, int pageSize, String platform, String type) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.platform = platform;
        this.type = type;
    }
}
