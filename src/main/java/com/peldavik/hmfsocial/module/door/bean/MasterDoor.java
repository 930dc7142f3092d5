/*
 * Parsed list of the user's door devices. The outer class and each DataBean implement
 * Serializable, so the whole object can be written and read back as one value. DataBean has
 * getters only, so its fields are filled by parsing and cannot be changed by callers afterwards.
 */
package com.peldavik.hmfsocial.module.door.bean;

import com.peldavik.hmfsocial.http.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的门禁列表，整体存入偏好设置 (my_devices)
 */
public class MasterDoor extends BaseBean implements Serializable {

    /**
     * No setter exists; data is filled only by parsing or deserialization.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * ONLINE / OFFLINE
         */
        private String status;
        private String name;
        private String did;
        private String sn;
        private String mac;
        private String ekey;
        /**
         * 蓝牙MAC，不带冒号
         */
        private String bluetoothMac;
        private String ip;
        private String port;
        /**
         * Door number, port and ip are kept as strings, not numbers.
         */
        private String doorNum;

        public String getStatus() {
            return status;
        }

        public String getName() {
            return name;
        }

        public String getDid() {
            return did;
        }

        public String getSn() {
            return sn;
        }

        public String getMac() {
            return mac;
        }

        public String getEkey() {
            return ekey;
        }

        public String getBluetoothMac() {
            return bluetoothMac;
        }

        public String getIp() {
            return ip;
        }

        public String getPort() {
            return port;
        }

        public String getDoorNum() {
            return doorNum;
        }
    }
}
