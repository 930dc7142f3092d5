/*
 * Holds one visitor-code result whose data is a plain long and which adds a message string.
 */
package com.peldavik.hmfsocial.module.visitor.bean;

import com.peldavik.hmfsocial.http.BaseBean;

/**
 * 海康访客码生成结果，data 为查询用的时间戳
 */
public class HIKVisitorCode extends BaseBean {

    /**
     * A primitive, so a missing value reads as 0 rather than null.
     */
    private long data;
    private String message;

    public long getData() {
        return data;
    }

    public void setData(long data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
