/*
 * Carries a re-booking as the new invite date, the social id and the vehicle id, set only by the
 * constructor.
 */
package com.peldavik.hmfsocial.module.car.bean;

public class UpdateInviteInfo {
    private long invitedDate;
    private long socialId;
    private long vehicleId;

    /**
     * VisitorCarContract.Presenter.againBooking takes these as (vehicleId, inviteDate, socialId).
     */
    public UpdateInviteInfo(long invitedDate, long socialId, long vehicleId) {
        this.invitedDate = invitedDate;
        this.socialId = socialId;
        this.vehicleId = vehicleId;
    }
}
