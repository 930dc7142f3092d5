/*
 * A response whose status fields are nested under data, on top of the code and msg inherited from
 * BaseBean.
 */
package com.peldavik.hmfsocial.module.auth.bean;

import com.peldavik.hmfsocial.http.BaseBean;

/**
 * 业主认证返回
 */
public class AuthBean extends BaseBean {

    /**
     * Gson leaves this null when the response has no data object, so check it before calling
     * getData().getStatus().
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String status;
        private String guanLinAccount;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getGuanLinAccount() {
            return guanLinAccount;
        }

        public void setGuanLinAccount(String guanLinAccount) {
            this.guanLinAccount = guanLinAccount;
        }
    }
}
