/*
 * Holds the same eight door-open values as the full OpenDoorInfo constructor, as a separate type
 * with no short form.
 */
package com.peldavik.hmfsocial.module.door.bean;

/**
 * 开门  参数
 */
public class OpenTHDoorInfo {

    private String did;
    private String sn;
    private String ip;
    private String port;
    private String doorNum;
    private String phoneNum;
    private long socialId;
    private long socialMemberId;

    /**
     * The order is alphabetical (did, doorNum, ip, phoneNum, port, sn), not field order; two
     * swapped Strings still compile.
     */
    public OpenTHDoorInfo(String did, String doorNum, String ip, String phoneNum, String port, String sn, long socialId, long socialMemberId) {
        this.did = did;
        this.doorNum = doorNum;
        this.ip = ip;
        this.phoneNum = phoneNum;
        this.port = port;
        this.sn = sn;
        this.socialId = socialId;
        this.socialMemberId = socialMemberId;
    }
}
