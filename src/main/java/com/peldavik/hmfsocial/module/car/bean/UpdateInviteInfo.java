package com.peldavik.hmfsocial.module.car.bean;

public class UpdateInviteInfo {
    private long invitedDate;
    private long socialId;
    private long vehicleId;

    /**
     * Same argument order as VisitorCarContract.Presenter.againBooking.
     */
    public UpdateInviteInfo(long invitedDate, long socialId, long vehicleId) {
        this.invitedDate = invitedDate;
        this.socialId = socialId;
        this.vehicleId = vehicleId;
    }
}
