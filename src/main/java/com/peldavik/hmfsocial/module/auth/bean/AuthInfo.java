/*
 * A phone verification request whose values are fixed at construction; with no getters, only
 * reflection-based serialization can read them.
 */
package com.peldavik.hmfsocial.module.auth.bean;

/**
 * 校验业主手机号请求
 */
public class AuthInfo {

    private String mobilePhone;
    private String roomId;
    private int socialBuildingId;
    private int socialId;
    private long userId;

    public AuthInfo(String mobilePhone, String roomId, int socialBuildingId, int socialId, long userId) {
        this.mobilePhone = mobilePhone;
        this.roomId = roomId;
        this.socialBuildingId = socialBuildingId;
        this.socialId = socialId;
        this.userId = userId;
    }
}
