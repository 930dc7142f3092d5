/*
 * Upload payload of a visitor's start and end time strings, gender code, phone, socialMemberId and
 * name; the constructor stores visitStartTime, visitEndTime and phoneNo under the shorter field
 * names startTime, endTime and phone.
 */
package com.peldavik.hmfsocial.module.visitor.bean;

/**
 * 海康上传信息
 */
public class HIKCloudInfo {

    private String startTime;
    private String endTime;
    private int gender;
    private String phone;
    private int socialMemberId;
    private String visitorName;

    public HIKCloudInfo(String visitStartTime, String visitEndTime, int gender, String phoneNo, int socialMemberId, String visitorName) {
        this.startTime = visitStartTime;
        this.endTime = visitEndTime;
        this.gender = gender;
        this.phone = phoneNo;
        this.socialMemberId = socialMemberId;
        this.visitorName = visitorName;
    }
}
