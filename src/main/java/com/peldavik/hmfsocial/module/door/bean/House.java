/*
 * Parsed reply of the community detail request. BaseBean gives the result code, data wraps the
 * socialBuildings list, and each SocialBuildingsBean holds a building id, its location text and
 * its room list string.
 */
package com.peldavik.hmfsocial.module.door.bean;

import com.peldavik.hmfsocial.http.BaseBean;

import java.util.List;

/**
 * 社区详情返回(楼栋列表)
 */
public class House extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null when the reply has no buildings field; no empty list is substituted.
         */
        private List<SocialBuildingsBean> socialBuildings;

        public List<SocialBuildingsBean> getSocialBuildings() {
            return socialBuildings;
        }

        public void setSocialBuildings(List<SocialBuildingsBean> socialBuildings) {
            this.socialBuildings = socialBuildings;
        }

        public static class SocialBuildingsBean {

            private int id;
            private String location;
            /**
             * 房间号, 以逗号分隔
             */
            private String roomList;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public String getRoomList() {
                return roomList;
            }

            public void setRoomList(String roomList) {
                this.roomList = roomList;
            }
        }
    }
}
