/*
 * Holds the values for one door-open statistics record, set only by the constructor.
 */
package com.peldavik.hmfsocial.module.door.bean;

public class OpenStatisticsInfo {
    private String did;
    private String level;
    private String name;
    private String patronName;
    private String role;
    private long socialId;
    private long socialMemberId;
    private String type;

    /**
     * The six String parameters are positional and share one type, so the compiler cannot catch
     * arguments passed in the wrong order.
     */
    public OpenStatisticsInfo(String did, String level, String name, String patronName, String role, long socialId, long socialMemberId, String type) {
        this.did = did;
        this.level = level;
        this.name = name;
        this.patronName = patronName;
        this.role = role;
        this.socialId = socialId;
        this.socialMemberId = socialMemberId;
        this.type = type;
    }
}
