/*
 * Holds a list of parking cards. Each card has an id, a name, an indate, a unit price and a
 * selected flag.
 */
package com.peldavik.hmfsocial.module.pay.bean;

import com.peldavik.hmfsocial.http.BaseBean;

import java.util.List;

public class ParkCardList extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * id is a long and reads 0 when unset.
         */
        private long id;
        private String name;
        private int indate;
        /**
         * unitPrice is a String, so any arithmetic on it needs a parse first.
         */
        private String unitPrice;
        //是否选中，仅本地使用
        private boolean selected;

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

        public int getIndate() {
            return indate;
        }

        public void setIndate(int indate) {
            this.indate = indate;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * selected starts false on each new instance. Setting it on one entry leaves the other
         * entries unchanged.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
