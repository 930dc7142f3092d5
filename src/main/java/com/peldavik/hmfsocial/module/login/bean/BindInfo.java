/*
 * Response model for binding a third-party account: BaseBean fields plus a data object holding a
 * guanLinAccount string and the bound user's details. The user part resembles those in LoginInfo
 * and login UserInfo but differs from both in its field set and names. Fields are plain getters
 * and setters and stay null or zero until set.
 */
package com.peldavik.hmfsocial.module.login.bean;

import com.peldavik.hmfsocial.http.BaseBean;

/**
 * 第三方账号绑定返回
 */
public class BindInfo extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Same name and type as in LoginInfo and login UserInfo, so the three DataBean classes
         * read alike at this level.
         */
        private String guanLinAccount;
        private UserInfoBean userInfo;

        public String getGuanLinAccount() {
            return guanLinAccount;
        }

        public void setGuanLinAccount(String guanLinAccount) {
            this.guanLinAccount = guanLinAccount;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public static class UserInfoBean {

            private String mobilePhone;
            /**
             * A long, so ids beyond the int range fit; home SocialMember uses int ids instead.
             */
            private long id;
            /**
             * Spelled nickName here but nickname in login UserInfo, so a mapper matching field
             * names needs a different key for each.
             */
            private String nickName;
            private String portrait;
            private String sex;
            private String token;

            public String getMobilePhone() {
                return mobilePhone;
            }

            public void setMobilePhone(String mobilePhone) {
                this.mobilePhone = mobilePhone;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getPortrait() {
                return portrait;
            }

            public void setPortrait(String portrait) {
                this.portrait = portrait;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getToken() {
                return token;
            }

            public void setToken(String token) {
                this.token = token;
            }
        }
    }
}
