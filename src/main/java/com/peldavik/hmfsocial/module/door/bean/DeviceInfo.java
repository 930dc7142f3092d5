/*
 * Holds a social id, member id and user id, set only by the constructor and not exposed through
 * accessors.
 */
package com.peldavik.hmfsocial.module.door.bean;

public class DeviceInfo {

    private long socialId;
    private long socialMemberId;
    private long userId;

    public DeviceInfo(long socialId, long socialMemberId, long userId) {
        this.socialId = socialId;
        this.socialMemberId = socialMemberId;
        this.userId = userId;
    }

}
