/*
 * Holds a body, date value, social member id and subject. With no accessors, the values are fixed
 * at construction and are read only through reflection.
 */
package com.peldavik.hmfsocial.module.property.bean;

public class AlipayForPropertyManageFeeRequestInfo {
    private String body;
    private String dateValue;
    private long socialMemberId;
    private String subject;

    public AlipayForPropertyManageFeeRequestInfo(String body, String dateValue, long socialMemberId, String subject) {
        this.body = body;
        this.dateValue = dateValue;
        this.socialMemberId = socialMemberId;
        this.subject = subject;
    }
}
