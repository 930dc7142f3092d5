/*
 * Holds a contact-list response: the status inherited from BaseBean plus a list of entries, each
 * with a user id, two level strings and a room id.
 */
package com.peldavik.hmfsocial.module.conversation;

import com.peldavik.hmfsocial.http.BaseBean;

import java.util.List;

/**
 * 通讯录列表返回
 */
public class JsonContactBean extends BaseBean {

    /**
     * ContactPresenter hands the whole bean, this list included, to the view when the status code
     * is 0.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Plain mutable entry with no checks or conversion: roomId stays text, and userId reads 0 when
     * unset.
     */
    public static class DataBean {

        private int userId;
        private String firstLevel;
        private String secondLevel;
        private String roomId;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getFirstLevel() {
            return firstLevel;
        }

        public void setFirstLevel(String firstLevel) {
            this.firstLevel = firstLevel;
        }

        public String getSecondLevel() {
            return secondLevel;
        }

        public void setSecondLevel(String secondLevel) {
            this.secondLevel = secondLevel;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }
    }
}
