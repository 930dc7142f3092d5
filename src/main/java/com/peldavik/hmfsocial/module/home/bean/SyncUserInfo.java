/*
 * Response model for a user sync: BaseBean fields plus one data object bundling the communities,
 * the member records, the user's profile and a default member. All parts are plain references that
 * stay null until set.
 */
package com.peldavik.hmfsocial.module.home.bean;

import com.peldavik.hmfsocial.http.BaseBean;

import java.util.List;

/**
 * 同步用户信息返回
 */
public class SyncUserInfo extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<Social> social;
        private List<SocialMember> socialMember;
        private UserInfo userInfo;
        /**
         * A separate SocialMember reference; nothing here requires it to equal or appear in the
         * socialMember list, so it can be null even when the list is not empty.
         */
        private SocialMember defaultMember;

        public List<Social> getSocial() {
            return social;
        }

        public void setSocial(List<Social> social) {
            this.social = social;
        }

        public List<SocialMember> getSocialMember() {
            return socialMember;
        }

        public void setSocialMember(List<SocialMember> socialMember) {
            this.socialMember = socialMember;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
        }

        public SocialMember getDefaultMember() {
            return defaultMember;
        }

        public void setDefaultMember(SocialMember defaultMember) {
            this.defaultMember = defaultMember;
        }
    }
}
