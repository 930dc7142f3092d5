/*
 * Holds a list response of complaint or suggestion summaries. data wraps a DataBean whose advices
 * list holds one AdvicesBean per entry.
 */
package com.peldavik.hmfsocial.module.master.bean;

import com.peldavik.hmfsocial.http.BaseBean;

import java.util.List;

/**
 * 投诉建议列表
 */
public class ComplaintProposalBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null rather than empty when never set. The stored list is returned as it is, without
         * copying.
         */
        private List<AdvicesBean> advices;

        public List<AdvicesBean> getAdvices() {
            return advices;
        }

        public void setAdvices(List<AdvicesBean> advices) {
            this.advices = advices;
        }

        /**
         * AdvicesBean has the same id, name, portrait, dateCreated and description fields as
         * ComplaintAdvicesBean.DataBean, but none of the handling or evaluation fields.
         */
        public static class AdvicesBean {

            /**
             * id is an int and reads 0 when unset.
             */
            private int id;
            private String name;
            private String portrait;
            /**
             * yyyy-MM-dd HH:mm:ss
             */
            private String dateCreated;
            private String description;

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

            public String getPortrait() {
                return portrait;
            }

            public void setPortrait(String portrait) {
                this.portrait = portrait;
            }

            public String getDateCreated() {
                return dateCreated;
            }

            public void setDateCreated(String dateCreated) {
                this.dateCreated = dateCreated;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }
        }
    }
}
