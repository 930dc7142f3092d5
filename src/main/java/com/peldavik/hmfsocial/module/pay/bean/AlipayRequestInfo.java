/*
 * Holds the nine values of an Alipay payment request, fixed at construction. No getters or setters
 * are declared, so other code can read the fields only by reflection.
 */
package com.peldavik.hmfsocial.module.pay.bean;

/**
 * <p>Title:AlipayRequestInfo </p>
 * <p>Description: 支付宝交易请求的bean类</p>
 */
public class AlipayRequestInfo {

    private String amount;
    private String body;
    private String goodsId;
    private long socialId;
    private long socialMemberId;
    private String subject;
    private String type;
    private String typeId;
    private long userId;

    /**
     * The amount and goodsId are strings and the ids are longs, the same types that PayContract's
     * presenter methods take.
     */
    public AlipayRequestInfo(String amount, String body, String goodsId, long socialId, long socialMemberId, String subject, String type, String typeId, long userId) {
        this.amount = amount;
        this.body = body;
        this.goodsId = goodsId;
        this.socialId = socialId;
        this.socialMemberId = socialMemberId;
        this.subject = subject;
        this.type = type;
        this.typeId = typeId;
        this.userId = userId;
    }
}
