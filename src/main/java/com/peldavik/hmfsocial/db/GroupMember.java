/*
 * A plain group member record; all six fields are set in the constructor, but only userId, name
 * and portrait have getters.
 */
package com.peldavik.hmfsocial.db;

/**
 * 群成员，userId 为融云 id（群主 "M"、成员 "S" 前缀）
 */
public class GroupMember {

    private String groupId;
    private String userId;
    private String name;
    private String displayName;
    private String portrait;
    private String role;

    /**
     * All six parameters are Strings, so a swapped pair still compiles; the order is groupId,
     * userId, name, displayName, portrait, role.
     */
    public GroupMember(String groupId, String userId, String name, String displayName, String portrait, String role) {
        this.groupId = groupId;
        this.userId = userId;
        this.name = name;
        this.displayName = displayName;
        this.portrait = portrait;
        this.role = role;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getPortrait() {
        return portrait;
    }
}
