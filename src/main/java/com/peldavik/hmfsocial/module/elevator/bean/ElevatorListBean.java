/*
 * Parsed reply of the elevator list request: BaseBean gives the result code, and data holds one
 * DataBean per elevator with its id, name, selected floors, building name and delay time.
 */
package com.peldavik.hmfsocial.module.elevator.bean;

import com.peldavik.hmfsocial.http.BaseBean;

import java.util.List;

/**
 * 电梯列表
 */
public class ElevatorListBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A long, unlike the int ids in the other beans, so larger ids fit.
         */
        private long id;
        private String name;
        /**
         * Selected floors and delay time arrive as raw strings; nothing here parses them into
         * numbers or lists.
         */
        private String selectedFloors;
        private String socialBuildingName;
        private String delayTime;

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

        public String getSelectedFloors() {
            return selectedFloors;
        }

        public void setSelectedFloors(String selectedFloors) {
            this.selectedFloors = selectedFloors;
        }

        public String getSocialBuildingName() {
            return socialBuildingName;
        }

        public void setSocialBuildingName(String socialBuildingName) {
            this.socialBuildingName = socialBuildingName;
        }

        public String getDelayTime() {
            return delayTime;
        }

        public void setDelayTime(String delayTime) {
            this.delayTime = delayTime;
        }
    }
}
