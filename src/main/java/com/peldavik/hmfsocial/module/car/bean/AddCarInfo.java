package com.peldavik.hmfsocial.module.car.bean;

public class AddCarInfo {
    private long invitedDate;
    private String name;
    private String number;
    private long socialId;
    private long socialMemberId;
    private String type;
    private long userId;

    /**
     * Takes the fields in declaration order, while AddCarContract.Presenter.addCar takes (userId,
     * socialId, socialMemberId, type, name, invitedDate, number). Several longs and Strings sit
     * side by side, so a swapped argument still compiles.
     */
    public AddCarInfo(long invitedDate, String name, String number, long socialId, long socialMemberId, String type, long userId) {
        this.invitedDate = invitedDate;
        this.name = name;
        this.number = number;
        this.socialId = socialId;
        this.socialMemberId = socialMemberId;
        this.type = type;
        this.userId = userId;
    }
}
