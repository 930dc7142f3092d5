/*
 * Holds an activity id, social id, social member id and user id, all as strings. With no
 * accessors, they are fixed at construction and read only through reflection.
 */
package com.peldavik.hmfsocial.module.property.bean;

public class PartyActivityH5Info {
    private String partyMemberActivityId;
    private String socialId;
    private String socialMemberId;
    private String userId;


    public PartyActivityH5Info(String partyMemberActivityId, String socialId, String socialMemberId, String userId) {
        this.partyMemberActivityId = partyMemberActivityId;
        this.socialId = socialId;
        this.socialMemberId = socialMemberId;
        this.userId = userId;
    }
}
