/*
 * Carries the social id, type and user id of a payment-success request, fixed at construction and
 * exposed through no accessors.
 */
package com.peldavik.hmfsocial.module.pay.bean;

/**
 * <p>Title:RechargeLogInfo </p>
 * <p>Description: 支付成功请求的bean类</p>
 */
public class RechargeLogInfo {

    private long socialId;
    private String type;
    private long userId;

    public RechargeLogInfo(long socialId, String type, long userId) {
        this.socialId = socialId;
        this.type = type;
        this.userId = userId;
    }
}
