/*
 * Owner car list response: data holds one DataBean per car, and each car may carry a nested
 * ParkingCardBean with its own id and status. Every field is stored and returned as is, with no
 * derived values.
 */
package com.peldavik.hmfsocial.module.car.bean;

import com.peldavik.hmfsocial.http.BaseBean;

import java.util.List;

/**
 * 业主车辆列表
 */
public class MasterCar extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private long id;
        private String name;
        private String number;
        /**
         * Kept as the raw String; any date parsing is left to the caller.
         */
        private String dateCreated;
        /**
         * A String rather than a boolean, so checks must compare its text; the allowed values are
         * not defined in this class.
         */
        private String lockedStatus;
        /**
         * An int that reads 0 when never set, so 0 cannot be told apart from a missing value.
         */
        private int remainIndate;
        /**
         * Null unless set; check it before reading its id or status.
         */
        private ParkingCardBean parkingCard;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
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

        public String getDateCreated() {
            return dateCreated;
        }

        public void setDateCreated(String dateCreated) {
            this.dateCreated = dateCreated;
        }

        public String getLockedStatus() {
            return lockedStatus;
        }

        public void setLockedStatus(String lockedStatus) {
            this.lockedStatus = lockedStatus;
        }

        public int getRemainIndate() {
            return remainIndate;
        }

        public void setRemainIndate(int remainIndate) {
            this.remainIndate = remainIndate;
        }

        public ParkingCardBean getParkingCard() {
            return parkingCard;
        }

        public void setParkingCard(ParkingCardBean parkingCard) {
            this.parkingCard = parkingCard;
        }

        public static class ParkingCardBean {
            private long id;
            private String status;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
