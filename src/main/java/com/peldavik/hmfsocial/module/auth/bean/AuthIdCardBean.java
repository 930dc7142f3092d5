/*
 * data is a primitive, so a response without it reads as false rather than null.
 */
package com.peldavik.hmfsocial.module.auth.bean;

import com.peldavik.hmfsocial.http.BaseBean;

/**
 * 身份证校验返回 data:是否已存在
 */
public class AuthIdCardBean extends BaseBean {

    private boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
