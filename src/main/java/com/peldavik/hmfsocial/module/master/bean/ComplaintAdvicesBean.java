/*
 * Holds the response for one complaint or suggestion: the result code inherited from BaseBean,
 * plus one DataBean under data. DataBean is flat. The submitter fields, the handling fields and
 * the evaluation fields sit side by side with no nested types. Every member is a plain field with
 * a getter and a setter, so nothing is computed or checked here.
 */
package com.peldavik.hmfsocial.module.master.bean;

import com.peldavik.hmfsocial.http.BaseBean;

import java.util.List;

/**
 * 投诉建议详情: 业主提交、物业处理及业主评价
 */
public class ComplaintAdvicesBean extends BaseBean {

    /**
     * Null when no data object was set, so callers must check it before reading any DataBean
     * field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A static nested class, so it can be created without an enclosing ComplaintAdvicesBean
     * instance.
     */
    public static class DataBean {

        /**
         * The primitive fields read 0 or false when never set, while the String and List fields
         * read null. An id of 0 therefore cannot be told apart from a missing id.
         */
        private int id;
        private String name;
        private String portrait;
        /**
         * 未处置 / 已处置 / 已评价
         */
        private String status;
        /**
         * All dates stay as Strings. This class does no parsing or formatting, so any comparison
         * of times needs a parse first.
         */
        private String dateCreated;
        private String description;
        /**
         * Lists are stored and returned by reference, so edits made through getFileName or
         * getEvaluateImages change this bean's own list.
         */
        private List<String> fileName;
        /**
         * 处理人
         */
        private String userName;
        private String userPortrait;
        private boolean callBack;
        private String remarks;
        private String handleDate;
        private String evaluateContent;
        private List<String> evaluateImages;
        /**
         * evaluateStar has no range check here. An unset value reads 0, the same as a zero rating.
         */
        private int evaluateStar;
        private String evaluateDate;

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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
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

        public List<String> getFileName() {
            return fileName;
        }

        public void setFileName(List<String> fileName) {
            this.fileName = fileName;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserPortrait() {
            return userPortrait;
        }

        public void setUserPortrait(String userPortrait) {
            this.userPortrait = userPortrait;
        }

        public boolean isCallBack() {
            return callBack;
        }

        public void setCallBack(boolean callBack) {
            this.callBack = callBack;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getHandleDate() {
            return handleDate;
        }

        public void setHandleDate(String handleDate) {
            this.handleDate = handleDate;
        }

        public String getEvaluateContent() {
            return evaluateContent;
        }

        public void setEvaluateContent(String evaluateContent) {
            this.evaluateContent = evaluateContent;
        }

        public List<String> getEvaluateImages() {
            return evaluateImages;
        }

        public void setEvaluateImages(List<String> evaluateImages) {
            this.evaluateImages = evaluateImages;
        }

        public int getEvaluateStar() {
            return evaluateStar;
        }

        public void setEvaluateStar(int evaluateStar) {
            this.evaluateStar = evaluateStar;
        }

        public String getEvaluateDate() {
            return evaluateDate;
        }

        public void setEvaluateDate(String evaluateDate) {
            this.evaluateDate = evaluateDate;
        }
    }
}
