/*
 * Holds a response whose data is a single String rather than an object.
 */
package com.peldavik.hmfsocial.module.pay.bean;

import com.peldavik.hmfsocial.http.BaseBean;

public class AlipayParkSignBean extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
