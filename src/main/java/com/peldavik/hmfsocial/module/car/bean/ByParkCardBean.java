/*
 * Response whose data holds a single object with only a long id; data stays null until set.
 */
package com.peldavik.hmfsocial.module.car.bean;

import com.peldavik.hmfsocial.http.BaseBean;

public class ByParkCardBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private long id;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }
    }
}
