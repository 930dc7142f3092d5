/*
 * Holds three long ids (social, social member and user info) set once by the constructor, with no
 * setters or getters declared.
 */
package com.peldavik.hmfsocial.module.home.bean;

public class HomeInfo {

    private long socialId;
    private long socialMemberId;
    private long userInfoId;

    public HomeInfo(long socialId, long socialMemberId, long userInfoId) {
        this.socialId = socialId;
        this.socialMemberId = socialMemberId;
        this.userInfoId = userInfoId;
    }
}
