/*
 * Holds a user's sex and portrait strings. A different class named UserInfo exists in the login
 * bean package, so code using both must qualify one.
 */
package com.peldavik.hmfsocial.module.home.bean;

/**
 * 用户信息
 */
public class UserInfo {

    private String sex;
    private String portrait;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }
}
