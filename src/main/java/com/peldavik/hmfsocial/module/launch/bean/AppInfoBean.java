/*
 * Response model for the latest app version: BaseBean fields plus a data object with a
 * forceRefresh flag, version name, upgrade text and upgrade url. There are plain getters and
 * setters only, and the strings stay null until set.
 */
package com.peldavik.hmfsocial.module.launch.bean;

import com.peldavik.hmfsocial.http.BaseBean;

/**
 * 最新版本信息
 */
public class AppInfoBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * An int rather than a boolean; when never set it reads 0, and this class defines no
         * meaning for other values.
         */
        private int forceRefresh;
        private String versionName;
        private String upgradeInfo;
        private String upgradeUrl;

        public int getForceRefresh() {
            return forceRefresh;
        }

        public void setForceRefresh(int forceRefresh) {
            this.forceRefresh = forceRefresh;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public String getUpgradeInfo() {
            return upgradeInfo;
        }

        public void setUpgradeInfo(String upgradeInfo) {
            this.upgradeInfo = upgradeInfo;
        }

        public String getUpgradeUrl() {
            return upgradeUrl;
        }

        public void setUpgradeUrl(String upgradeUrl) {
            this.upgradeUrl = upgradeUrl;
        }
    }
}
