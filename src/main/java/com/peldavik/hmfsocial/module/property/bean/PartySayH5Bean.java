/*
 * Holds the detail of one post as a flat data object. One set of fields is prefixed with user
 * (portrait, name, create time, content, images), and a parallel unprefixed set covers the same
 * five kinds, plus a status and a location. There is no logic beyond getters and setters, so the
 * two sets are independent and either may be absent.
 */
package com.peldavik.hmfsocial.module.property.bean;

import com.peldavik.hmfsocial.http.BaseBean;

import java.util.List;

public class PartySayH5Bean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Each user-prefixed field has an unprefixed twin below. Code that shows both sets must
         * read the matching getter, since getUserContent and getContent, for example, return
         * different fields.
         */
        private String userPortrait;
        private String userName;
        /**
         * Times on both sides are kept as strings, so comparing userCreateTime with createTime
         * needs parsing first.
         */
        private String userCreateTime;
        private String userContent;
        /**
         * Free text; the shown code defines no set of allowed status values.
         */
        private String status;
        private String location;
        private String name;
        private String createTime;
        private String content;
        private String portrait;
        /**
         * Both image lists are null rather than empty when never set, so loops over them need a
         * guard.
         */
        private List<String> userImages;
        private List<String> images;

        public String getUserPortrait() {
            return userPortrait;
        }

        public void setUserPortrait(String userPortrait) {
            this.userPortrait = userPortrait;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserCreateTime() {
            return userCreateTime;
        }

        public void setUserCreateTime(String userCreateTime) {
            this.userCreateTime = userCreateTime;
        }

        public String getUserContent() {
            return userContent;
        }

        public void setUserContent(String userContent) {
            this.userContent = userContent;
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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public List<String> getUserImages() {
            return userImages;
        }

        public void setUserImages(List<String> userImages) {
            this.userImages = userImages;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }
    }
}
