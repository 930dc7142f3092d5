/*
 * Holds one activity's details under data as ten String fields, covering the image, buttonStatus,
 * messageTag, title, times, address, phone, signUpNum and content. The class stores values only,
 * and no field is validated or parsed.
 */
package com.peldavik.hmfsocial.module.property.bean;

import com.peldavik.hmfsocial.http.BaseBean;

public class PartyActivityH5Bean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String image;
        /**
         * buttonStatus is free text. Any mapping to a button state happens outside this class.
         */
        private String buttonStatus;
        private String messageTag;
        private String title;
        /**
         * beginTime and endTime are Strings, so putting them in order or comparing them needs a
         * parse.
         */
        private String beginTime;
        private String endTime;
        private String address;
        private String phoneNum;
        /**
         * signUpNum is a String, so using it as a number needs a parse, and a null or non-numeric
         * value must be handled.
         */
        private String signUpNum;
        /**
         * content is stored unchanged.
         */
        private String content;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getButtonStatus() {
            return buttonStatus;
        }

        public void setButtonStatus(String buttonStatus) {
            this.buttonStatus = buttonStatus;
        }

        public String getMessageTag() {
            return messageTag;
        }

        public void setMessageTag(String messageTag) {
            this.messageTag = messageTag;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public void setPhoneNum(String phoneNum) {
            this.phoneNum = phoneNum;
        }

        public String getSignUpNum() {
            return signUpNum;
        }

        public void setSignUpNum(String signUpNum) {
            this.signUpNum = signUpNum;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
