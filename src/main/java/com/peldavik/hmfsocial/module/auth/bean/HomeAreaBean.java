/*
 * Area list response whose data holds one DataBean per area, each with an int id, a name and a
 * supplier string, all stored and returned unchanged.
 */
package com.peldavik.hmfsocial.module.auth.bean;

import com.peldavik.hmfsocial.http.BaseBean;

import java.util.List;

/**
 * 小区列表返回
 */
public class HomeAreaBean extends BaseBean {

    /**
     * Null until set; getData returns this same list, so edits made through it change the bean.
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
        private String supplier;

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

        public String getSupplier() {
            return supplier;
        }

        public void setSupplier(String supplier) {
            this.supplier = supplier;
        }
    }
}
