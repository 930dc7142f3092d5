/*
 * Holds a list of payment records. Each record implements GroupItemDecoration.Group, so code
 * working with that interface can read its group title through getGroupTitle. Each record also has
 * a type, an amount, a location, an indate, a creation time and a goods object that holds only a
 * name.
 */
package com.peldavik.hmfsocial.module.pay.bean;

import com.peldavik.hmfsocial.http.BaseBean;
import com.peldavik.hmfsocial.module.pay.GroupItemDecoration;

import java.util.List;

public class PaymentRecord extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements GroupItemDecoration.Group {
        /**
         * groupTitle is whatever value was set. This class does not derive it from dateCreated or
         * from any other field.
         */
        private String groupTitle;
        private String type;
        /**
         * totalAmount is held as a String.
         */
        private String totalAmount;
        private String socialMemberLocal;
        private int indate;
        private String dateCreated;
        /**
         * goods may be null, so calling getGoods().getName() needs a null check first.
         */
        private GoodsBean goods;

        @Override
        public String getGroupTitle() {
            return groupTitle;
        }

        public void setGroupTitle(String groupTitle) {
            this.groupTitle = groupTitle;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getSocialMemberLocal() {
            return socialMemberLocal;
        }

        public void setSocialMemberLocal(String socialMemberLocal) {
            this.socialMemberLocal = socialMemberLocal;
        }

        public int getIndate() {
            return indate;
        }

        public void setIndate(int indate) {
            this.indate = indate;
        }

        public String getDateCreated() {
            return dateCreated;
        }

        public void setDateCreated(String dateCreated) {
            this.dateCreated = dateCreated;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public void setGoods(GoodsBean goods) {
            this.goods = goods;
        }

        public static class GoodsBean {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
