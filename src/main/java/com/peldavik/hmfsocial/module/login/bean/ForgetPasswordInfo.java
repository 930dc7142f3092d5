/*
 * Carries a code, mobile phone and password, each set once by the constructor, with no accessors.
 */
package com.peldavik.hmfsocial.module.login.bean;

public class ForgetPasswordInfo {

    private String code;
    private String mobilePhone;
    private String password;

    public ForgetPasswordInfo(String code, String mobilePhone, String password) {
        this.code = code;
        this.mobilePhone = mobilePhone;
        this.password = password;
    }
}
