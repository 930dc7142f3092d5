/*
 * Response model for all categories: BaseBean fields plus a list of modules, each with a title and
 * a list of entries holding a title and an image url. CategoryChildItemAdapter displays lists of
 * those entries.
 */
package com.peldavik.hmfsocial.module.mall.bean;

import com.peldavik.hmfsocial.http.BaseBean;

import java.util.List;

/**
 * 全部分类
 */
public class CategoryBean extends BaseBean {

    /**
     * A list directly, unlike the other response beans here whose data is a single object.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String moduleTitle;
        private List<DataListBean> dataList;

        public String getModuleTitle() {
            return moduleTitle;
        }

        public void setModuleTitle(String moduleTitle) {
            this.moduleTitle = moduleTitle;
        }

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean {

            private String title;
            /**
             * Spelled imgURL; CategoryChildItemAdapter reads it through getImgURL and passes it to
             * Glide.
             */
            private String imgURL;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImgURL() {
                return imgURL;
            }

            public void setImgURL(String imgURL) {
                this.imgURL = imgURL;
            }
        }
    }
}
