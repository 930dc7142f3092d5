/*
 * Parsed elevator monitor reply whose data carries only an int id. BaseBean supplies the result
 * code, and data is null when absent.
 */
package com.peldavik.hmfsocial.module.elevator.bean;

import com.peldavik.hmfsocial.http.BaseBean;

/**
 * 电梯监控
 */
public class ElevatorMonitor extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
