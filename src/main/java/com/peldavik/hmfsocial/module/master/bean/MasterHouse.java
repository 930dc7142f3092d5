/*
 * Holds one page of the user's house list. data gives a total, a totalPage count and the rows for
 * this page. Each row has two int ids, a role, a status String, a location and a review note. The
 * class only stores values and does no paging or status checks.
 */
package com.peldavik.hmfsocial.module.master.bean;

import com.peldavik.hmfsocial.http.BaseBean;

import java.util.List;

/**
 * 我的房产列表(分页)
 */
public class MasterHouse extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * total and totalPage are stored exactly as given. Nothing here checks them against the
         * size of rows.
         */
        private int total;
        private int totalPage;
        /**
         * Null when never set, and returned by reference.
         */
        private List<RowsBean> rows;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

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
             * socialMemberId
             */
            private int id;
            /**
             * socialId is a separate int from id. Both read 0 when unset.
             */
            private int socialId;
            /**
             * role, status, location and descr are free Strings. Comparing status against the
             * values listed in its comment must match case exactly.
             */
            private String role;
            /**
             * CERTIFIED / UNCERTIFIED / PENDING / PEND_FAILED
             */
            private String status;
            private String location;
            /**
             * 审核说明
             */
            private String descr;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getSocialId() {
                return socialId;
            }

            public void setSocialId(int socialId) {
                this.socialId = socialId;
            }

            public String getRole() {
                return role;
            }

            public void setRole(String role) {
                this.role = role;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public String getDescr() {
                return descr;
            }

            public void setDescr(String descr) {
                this.descr = descr;
            }
        }
    }
}
