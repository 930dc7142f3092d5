/*
 * Response model for the version list: BaseBean fields plus a data object with a list of rows,
 * each describing one version by name, download link, description and update type. MasterPresenter
 * hands the whole bean to its view when the body code is 0.
 */
package com.peldavik.hmfsocial.module.home.bean;

import com.peldavik.hmfsocial.http.BaseBean;

import java.util.List;

/**
 * 版本列表返回
 */
public class VersionBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * MasterPresenter asks for one row, but nothing here limits the count, so this may be null
         * or empty and should be checked before get(0).
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean {

            private String versionName;
            private String downloadLink;
            private String description;
            /**
             * Kept as a string, unlike AppInfoBean's int forceRefresh; this class gives no meaning
             * to its values.
             */
            private String updateType;

            public String getVersionName() {
                return versionName;
            }

            public void setVersionName(String versionName) {
                this.versionName = versionName;
            }

            public String getDownloadLink() {
                return downloadLink;
            }

            public void setDownloadLink(String downloadLink) {
                this.downloadLink = downloadLink;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getUpdateType() {
                return updateType;
            }

            public void setUpdateType(String updateType) {
                this.updateType = updateType;
            }
        }
    }
}
