/*
 * Carries the owner-verification submission as twelve values fixed in the constructor; the class
 * has no getters or setters, so its own API cannot read or change them afterwards.
 */
package com.peldavik.hmfsocial.module.auth.bean;

/**
 * 业主认证请求
 */
public class AuthRequestBean {

    private String masterPhone;
    private String faceData;
    private String faceImage;
    private String frontImage;
    private String backImage;
    private String idCardNumber;
    private String name;
    private String role;
    private String roomId;
    private long socialBuildingId;
    private int socialId;
    private long userId;

    /**
     * socialBuildingId and userId are both long and socialId is an int that widens to long, so
     * swapping socialBuildingId and userId, or passing socialId into either, still compiles; the
     * same holds for any two String arguments.
     */
    public AuthRequestBean(String masterPhone, String faceData, String faceImage, String frontImage, String backImage, String idCardNumber, String name, String role, String roomId, long socialBuildingId, int socialId, long userId) {
        this.masterPhone = masterPhone;
        this.faceData = faceData;
        this.faceImage = faceImage;
        this.frontImage = frontImage;
        this.backImage = backImage;
        this.idCardNumber = idCardNumber;
        this.name = name;
        this.role = role;
        this.roomId = roomId;
        this.socialBuildingId = socialBuildingId;
        this.socialId = socialId;
        this.userId = userId;
    }
}
