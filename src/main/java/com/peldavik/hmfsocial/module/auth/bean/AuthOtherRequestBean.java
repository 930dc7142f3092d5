/*
 * A non-owner authentication request with fourteen fields, each set once in the constructor, and
 * no setters or getters.
 */
package com.peldavik.hmfsocial.module.auth.bean;

/**
 * 非业主(亲属/租客)认证请求, role 为 HMFUtils.getRoleRelation 转换后的关系
 */
public class AuthOtherRequestBean {

    private String startDate;
    private String endDate;
    private String faceData;
    private String faceImage;
    private String frontImage;
    private String backImage;
    private String idCardNumber;
    private String name;
    private String masterPhone;
    private String role;
    private String roomId;
    /**
     * A long here, while AuthInfo declares socialBuildingId as int.
     */
    private long socialBuildingId;
    private int socialId;
    private long userId;

    /**
     * The first eleven parameters are all Strings, so a swapped pair such as frontImage and
     * backImage still compiles; pass them in field order.
     */
    public AuthOtherRequestBean(String startDate, String endDate, String faceData, String faceImage, String frontImage, String backImage, String idCardNumber, String name, String masterPhone, String role, String roomId, long socialBuildingId, int socialId, long userId) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.faceData = faceData;
        this.faceImage = faceImage;
        this.frontImage = frontImage;
        this.backImage = backImage;
        this.idCardNumber = idCardNumber;
        this.name = name;
        this.masterPhone = masterPhone;
        this.role = role;
        this.roomId = roomId;
        this.socialBuildingId = socialBuildingId;
        this.socialId = socialId;
        this.userId = userId;
    }
}
