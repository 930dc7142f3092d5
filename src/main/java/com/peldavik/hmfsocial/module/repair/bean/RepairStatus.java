/*
 * Holds one page of repair records. The data object carries the total page count and the row list.
 * Each row carries a numeric id, a status code, a type code, a description and a creation time as
 * text. No field is checked, so codes pass through as received.
 */
package com.peldavik.hmfsocial.module.repair.bean;

import com.peldavik.hmfsocial.http.BaseBean;

import java.util.List;

/**
 * 报修记录(分页)
 */
public class RepairStatus extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * 0 when never set, so an unset count reads as no pages.
         */
        private int totalPage;
        /**
         * Null rather than empty when never set.
         */
        private List<RowsBean> rows;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean {

            /**
             * Numeric here, unlike the string ids in the property beans; 0 when never set.
             */
            private long id;
            /**
             * PENDING / HANDLING / PROCESSED
             */
            private String status;
            /**
             * PUBLIC / PRIVATE
             */
            private String bugfixType;
            private String description;
            /**
             * Kept as text, so sorting records by time needs parsing.
             */
            private String dateCreated;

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

            public String getBugfixType() {
                return bugfixType;
            }

            public void setBugfixType(String bugfixType) {
                this.bugfixType = bugfixType;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getDateCreated() {
                return dateCreated;
            }

            public void setDateCreated(String dateCreated) {
                this.dateCreated = dateCreated;
            }
        }
    }
}
