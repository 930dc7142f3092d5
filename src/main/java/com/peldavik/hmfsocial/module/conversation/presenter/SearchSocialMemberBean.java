/*
 * Parsed reply of the group member list request: BaseBean supplies the result code, and data holds
 * one DataBean per member with id, name, role, room id and portrait.
 */
package com.peldavik.hmfsocial.module.conversation.presenter;

import com.peldavik.hmfsocial.http.BaseBean;

import java.util.List;

/**
 * 群成员列表返回
 */
public class SearchSocialMemberBean extends BaseBean {

    /**
     * Stays null if the reply carries no data; nothing here substitutes an empty list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        private String name;
        /**
         * Role arrives as free text; no values are checked here.
         */
        private String role;
        /**
         * Room id is kept as text, unlike the numeric member id.
         */
        private String roomId;
        private String portrait;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }
    }
}
