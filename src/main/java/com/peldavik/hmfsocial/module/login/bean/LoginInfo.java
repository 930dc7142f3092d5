/*
 * Response model for login: BaseBean fields plus a data object with a guanLinAccount string and
 * the logged-in user's id, name, portrait, sex and token. Nothing fills or checks these values
 * here; each setter just stores its argument.
 */
package com.peldavik.hmfsocial.module.login.bean;

import com.peldavik.hmfsocial.http.BaseBean;

/**
 * 登录返回
 */
public class LoginInfo extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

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

        /**
         * Unlike the UserInfoBean classes in BindInfo and login UserInfo, it has no mobile phone
         * field and names the user userName rather than a nickname.
         */
        public static class UserInfoBean {

            /**
             * A primitive long, so it reads 0 when unset, which cannot be told apart from a real
             * id of 0.
             */
            private long id;
            private String userName;
            private String portrait;
            private String sex;
            private String token;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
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
