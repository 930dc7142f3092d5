/*
 * Wraps only a group id, the key that UserInfoManager.deleteGroups matches on.
 */
package com.peldavik.hmfsocial.db;

/**
 * 本地缓存的群组
 */
public class Groups {

    private String groupId;

    public Groups(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }
}
