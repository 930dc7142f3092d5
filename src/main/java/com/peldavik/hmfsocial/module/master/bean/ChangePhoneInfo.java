/*
 * Carries a verification code, the new and old phone numbers and a user id for a phone number
 * change, in the JSON shape shown in the block comment.
 */
package com.peldavik.hmfsocial.module.master.bean;

public class ChangePhoneInfo {

    /*
    {
        "code": "string",
            "newPhoneNum": "string",
            "oldPhoneNum": "string",
            "userId": 0
    }
     */
    private String code;
    private String newPhoneNum;
    private String oldPhoneNum;
    /**
     * This is a long here, while the sample shows 0.
     */
    private long userId;

    public ChangePhoneInfo(String code, String newPhoneNum, String oldPhoneNum, long userId) {
        this.code = code;
        this.newPhoneNum = newPhoneNum;
        this.oldPhoneNum = oldPhoneNum;
        this.userId = userId;
    }
}
