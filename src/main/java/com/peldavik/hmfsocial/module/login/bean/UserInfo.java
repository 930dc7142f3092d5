/*
 * Response model for checking a third-party account: BaseBean fields plus a data object with a
 * guanLinAccount string and a user record. The user record adds an uploaderFace flag to the fields
 * BindInfo carries, making it the widest of the three login-side user classes. Values are plain
 * fields set through setters and stay null, 0 or false until set.
 */
package com.peldavik.hmfsocial.module.login.bean;

import com.peldavik.hmfsocial.http.BaseBean;

/**
 * 第三方账号校验返回（已绑定时带用户信息）
 */
public class UserInfo extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Has the same two fields as the DataBean classes in BindInfo and LoginInfo, but the classes
     * are separate types, so one cannot be assigned to another.
     */
    public static class DataBean {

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
            private long id;
            /**
             * Lowercase nickname here versus nickName in BindInfo, so the accessors differ too:
             * getNickname here, getNickName there.
             */
            private String nickname;
            private String portrait;
            private String sex;
            /**
             * A primitive boolean read through isUploaderFace; it is false both when never set and
             * when set false.
             */
            private boolean uploaderFace;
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

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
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

            public boolean isUploaderFace() {
                return uploaderFace;
            }

            public void setUploaderFace(boolean uploaderFace) {
                this.uploaderFace = uploaderFace;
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
