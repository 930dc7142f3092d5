/*
 * Holds the social, member and user ids and a type string, fixed at construction with no
 * accessors.
 */
package com.peldavik.hmfsocial.module.car.bean;

public class VisitorCarInfo {
    private long socialId;
    private long socialMemberId;
    private String type;
    private long userId;

    public VisitorCarInfo(long socialId, long socialMemberId, String type, long userId) {
        this.socialId = socialId;
        this.socialMemberId = socialMemberId;
        this.type = type;
        this.userId = userId;
    }
}
