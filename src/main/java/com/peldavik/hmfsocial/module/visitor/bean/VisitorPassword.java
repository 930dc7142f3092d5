/*
 * Data holder for a list of visitor authorization codes, extending BaseBean, with the entries in
 * data as DataBean objects. Each DataBean keeps a code with its id and timestamps, the phone
 * number and social name it belongs to, an invalide flag and, per its field comment, a local QR
 * image path plus a showImg flag. Every getter and setter only reads or writes its own field, so
 * no value is checked, copied or converted.
 */
package com.peldavik.hmfsocial.module.visitor.bean;

import com.peldavik.hmfsocial.http.BaseBean;

import java.util.List;

/**
 * 访客授权码列表
 */
public class VisitorPassword extends BaseBean {

    /**
     * Null until setData is called or the bean is filled; getData returns this same list object,
     * so changes made through it are seen by the bean.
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
        private String code;
        private String dateCreated;
        /**
         * deadline is a long while dateCreated and lastUpdated are strings, so the two kinds of
         * time can't be compared without converting one of them.
         */
        private long deadline;
        private String lastUpdated;
        private String phoneNumber;
        private String socialName;
        private boolean invalide;
        /**
         * 本地二维码图片路径
         */
        private String filePath;
        private boolean showImg;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getDateCreated() {
            return dateCreated;
        }

        public void setDateCreated(String dateCreated) {
            this.dateCreated = dateCreated;
        }

        public long getDeadline() {
            return deadline;
        }

        public void setDeadline(long deadline) {
            this.deadline = deadline;
        }

        public String getLastUpdated() {
            return lastUpdated;
        }

        public void setLastUpdated(String lastUpdated) {
            this.lastUpdated = lastUpdated;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getSocialName() {
            return socialName;
        }

        public void setSocialName(String socialName) {
            this.socialName = socialName;
        }

        public boolean isInvalide() {
            return invalide;
        }

        public void setInvalide(boolean invalide) {
            this.invalide = invalide;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public boolean isShowImg() {
            return showImg;
        }

        public void setShowImg(boolean showImg) {
            this.showImg = showImg;
        }
    }
}
