/*
 * Holds the common-questions response that QuestionPresenter passes to its view when the body code
 * is 0. data is a list of title and content pairs.
 */
package com.peldavik.hmfsocial.module.master.bean;

import com.peldavik.hmfsocial.http.BaseBean;

import java.util.List;

/**
 * 常见问题
 */
public class QuestionBean extends BaseBean {

    /**
     * Unlike most beans here, data is the list itself rather than a DataBean wrapper. It is null
     * if never set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
