/*
 * Request body for adding a visitor with a start and end time string, gender code, phone, ids and
 * name, set once through the constructor.
 */
package com.peldavik.hmfsocial.module.visitor.bean;

/**
 * Describe:添加新访客授权码
 */
public class VisitorHIKAddInfo {

    private String visitStartTime;
    private String visitEndTime;
    private int gender;
    private String phoneNo;
    private int socialId;
    private int socialMemberId;
    private String visitorName;


    /**
     * The ids here are int, unlike the long ids in VisitorAddInfo; both ints are adjacent, so
     * swapping them compiles without error.
     */
    public VisitorHIKAddInfo(String visitStartTime, String visitEndTime, int gender, String phoneNo, int socialId, int socialMemberId, String visitorName) {
        this.visitStartTime = visitStartTime;
        this.visitEndTime = visitEndTime;
        this.gender = gender;
        this.phoneNo = phoneNo;
        this.socialId = socialId;
        this.socialMemberId = socialMemberId;
        this.visitorName = visitorName;
    }
}
