/*
 * Request body for fetching visitor authorization codes by phone number, socialId and
 * socialMemberId, filled only by its constructor.
 */
package com.peldavik.hmfsocial.module.visitor.bean;

/**
 * Describe:获取访客授权码
 */
public class VisitorPasswordInfo {
    private String phoneNumber;
    private long socialId;
    private long socialMemberId;

    public VisitorPasswordInfo(String phoneNumber, long socialId, long socialMemberId) {
        this.phoneNumber = phoneNumber;
        this.socialId = socialId;
        this.socialMemberId = socialMemberId;
    }
}
