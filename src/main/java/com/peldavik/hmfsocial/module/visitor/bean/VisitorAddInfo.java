/*
 * Request body for creating a visitor authorization code, filled only by the constructor.
 */
package com.peldavik.hmfsocial.module.visitor.bean;

/**
 * Describe:添加新访客授权码
 */
public class VisitorAddInfo {
    /**
     * 授权码过期时间
     */
    private long deadline;
    /**
     * 访客手机号
     */
    private String phoneNumber;
    /**
     * socialId
     */
    private long socialId;

    /**
     * 业主ID
     */
    private long socialMemberId;

    /**
     * Both ids are long and sit side by side after the phone number, so swapping socialId and
     * socialMemberId compiles silently.
     */
    public VisitorAddInfo(long deadline, String phoneNumber, long socialId, long socialMemberId) {
        this.deadline = deadline;
        this.phoneNumber = phoneNumber;
        this.socialId = socialId;
        this.socialMemberId = socialMemberId;
    }
}
