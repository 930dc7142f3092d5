/*
 * Carries one parking-card purchase: the vehicle, social, member and user ids, plus the validity,
 * total amount and goods id kept as strings. Values are set only through the constructor and have
 * no accessors.
 */
package com.peldavik.hmfsocial.module.car.bean;

public class ByParkCardInfo {
    private long vehicleId;
    private long socialId;
    private long socialMemberId;
    private long userId;
    private String indate;
    private String totalAmount;
    private String goodsId;

    public ByParkCardInfo(long vehicleId, long socialId, long socialMemberId, long userId, String indate, String totalAmount, String goodsId) {
        this.vehicleId = vehicleId;
        this.socialId = socialId;
        this.socialMemberId = socialMemberId;
        this.userId = userId;
        this.indate = indate;
        this.totalAmount = totalAmount;
        this.goodsId = goodsId;
    }
}
