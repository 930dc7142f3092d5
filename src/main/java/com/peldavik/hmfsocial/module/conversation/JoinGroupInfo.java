/*
 * Holds a group id and two social identifiers, set once through the constructor and never changed
 * here.
 */
package com.peldavik.hmfsocial.module.conversation;

public class JoinGroupInfo {
    private long groupId;
    private String socialId;
    private String socialMemberId;

    public JoinGroupInfo(long groupId, String socialId, String socialMemberId) {
        this.groupId = groupId;
        this.socialId = socialId;
        this.socialMemberId = socialMemberId;
    }
}
