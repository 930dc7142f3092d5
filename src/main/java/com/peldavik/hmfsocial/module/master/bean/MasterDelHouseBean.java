/*
 * Holds the reply to a house deletion. data carries an int socialMemberId, a token String and a
 * forbid flag.
 */
package com.peldavik.hmfsocial.module.master.bean;

import com.peldavik.hmfsocial.http.BaseBean;

/**
 * 删除房屋返回: 当前默认房屋及其融云信息
 */
public class MasterDelHouseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Reads 0 when unset, so a missing id looks the same as id 0.
         */
        private int socialMemberId;
        private String token;
        /**
         * Reads false when unset.
         */
        private boolean forbid;

        public int getSocialMemberId() {
            return socialMemberId;
        }

        public void setSocialMemberId(int socialMemberId) {
            this.socialMemberId = socialMemberId;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public boolean isForbid() {
            return forbid;
        }

        public void setForbid(boolean forbid) {
            this.forbid = forbid;
        }
    }
}
