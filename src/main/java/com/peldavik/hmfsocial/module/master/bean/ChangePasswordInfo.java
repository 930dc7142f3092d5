/*
 * Holds a phone number with the old and new passwords for a password change. The constructor takes
 * the phone number first.
 */
package com.peldavik.hmfsocial.module.master.bean;

public class ChangePasswordInfo {

    private String newPassword;
    private String oldPassword;
    private String mobilePhone;

    public ChangePasswordInfo(String mobilePhone, String newPassword, String oldPassword) {
        this.newPassword = newPassword;
        this.oldPassword = oldPassword;
        this.mobilePhone = mobilePhone;
    }
}
