/*
 * Holds third-party login details passed in once through the constructor, with no setters or
 * getters.
 */
package com.peldavik.hmfsocial.module.visitor.bean;

/**
 * Describe:第三方授权信息
 */
public class ThirdPartyVerifyInfo {
    private String code;
    private String loginAccount;
    private String loginType;
    private String mobilePhone;
    private String nickname;
    private String password;
    private String portrait;
    private String sex;

    /**
     * All eight parameters are Strings, including sex, so arguments passed in the wrong order
     * still compile; the order is code, loginAccount, loginType, mobilePhone, nickname, password,
     * portrait, sex.
     */
    public ThirdPartyVerifyInfo(String code, String loginAccount, String loginType, String mobilePhone, String nickname, String password, String portrait, String sex) {
        this.code = code;
        this.loginAccount = loginAccount;
        this.loginType = loginType;
        this.mobilePhone = mobilePhone;
        this.nickname = nickname;
        this.password = password;
        this.portrait = portrait;
        this.sex = sex;
    }
}
