/*
 * Visitor car list response: data holds one DataBean per car, and each entry's fields are stored
 * and returned unchanged.
 */
package com.peldavik.hmfsocial.module.car.bean;

import com.peldavik.hmfsocial.http.BaseBean;

import java.util.List;

/**
 * 访客车辆列表
 */
public class VisitorCar extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private long id;
        /**
         * Reads false when never set; its meaning is not defined in this class.
         */
        private boolean flag;
        private String name;
        private String number;
        /**
         * A long, unlike the String dateCreated in MasterCar, so it needs converting before
         * display; its unit is not defined here.
         */
        private long invitedDate;
        private String socialName;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public long getInvitedDate() {
            return invitedDate;
        }

        public void setInvitedDate(long invitedDate) {
            this.invitedDate = invitedDate;
        }

        public String getSocialName() {
            return socialName;
        }

        public void setSocialName(String socialName) {
            this.socialName = socialName;
        }
    }
}
