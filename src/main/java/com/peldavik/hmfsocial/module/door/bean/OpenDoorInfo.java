/*
 * Holds the parameters for a door-open request. The full constructor sets the serial number,
 * address, port and door number. The short one sets only the did, phone number and two ids,
 * leaving sn, ip, port and doorNum null.
 */
package com.peldavik.hmfsocial.module.door.bean;

/**
 * 开门  参数
 */
public class OpenDoorInfo {

    private String did;
    private String sn;
    private String ip;
    private String port;
    private String doorNum;
    private String phoneNum;
    private long socialId;
    private long socialMemberId;

    /**
     * The parameters are in alphabetical order, not field order; since most are Strings, swapping
     * two still compiles.
     */
    public OpenDoorInfo(String did, String doorNum, String ip, String phoneNum, String port, String sn, long socialId, long socialMemberId) {
        this.did = did;
        this.doorNum = doorNum;
        this.ip = ip;
        this.phoneNum = phoneNum;
        this.port = port;
        this.sn = sn;
        this.socialId = socialId;
        this.socialMemberId = socialMemberId;
    }

    /**
     * For callers that have only the did and phone number; the network fields stay null.
     */
    public OpenDoorInfo(String did, String phoneNum, long socialId, long socialMemberId) {
        this.did = did;
        this.phoneNum = phoneNum;
        this.socialId = socialId;
        this.socialMemberId = socialMemberId;
    }
}
