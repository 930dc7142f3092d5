/*
 * Holds one flag for whether a WeChat Pay attempt succeeded. The flag is false until it is set.
 */
package com.peldavik.hmfsocial.module.pay.bean;

public class WxPayResultEvent {

    public boolean paySuccess;

    public boolean isPaySuccess() {
        return paySuccess;
    }

    public void setPaySuccess(boolean paySuccess) {
        this.paySuccess = paySuccess;
    }

}
