/*
 * Request body for sign-up, filled only by its constructor; with no getters, its fields are
 * visible only to code that reads fields directly.
 */
package com.peldavik.hmfsocial.module.login.bean;

/**
 * 注册请求：手机号、加密后的密码、短信验证码
 */
public class RegistRequestBean {

    private String mobilePhone;
    private String password;
    private String code;

    public RegistRequestBean(String mobilePhone, String password, String code) {
        this.mobilePhone = mobilePhone;
        this.password = password;
        this.code = code;
    }
}
