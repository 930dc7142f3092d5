/*
 * Collected-post list response: each DataBean describes one post by forumId, with its text,
 * creation date and images, plus collect, comment and snap counters and collect and snap flags.
 */
package com.peldavik.hmfsocial.module.card;

import com.peldavik.hmfsocial.http.BaseBean;

import java.util.List;

/**
 * 我的收藏
 */
public class MyCollectionBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private long forumId;
        private String dateCreated;
        private String description;
        /**
         * A single String here, while MyForumBean holds images as a List<String>; this class does
         * not define the string's format.
         */
        private String images;
        /**
         * Counter and flag are separate fields, and setCollectFlag never changes collectNumber;
         * flipping the flag from false to true with a count of 4 means calling setCollectNumber(5)
         * as well.
         */
        private int collectNumber;
        private boolean collectFlag;
        private int commentNumber;
        /**
         * snapNumber and snapFlag follow the same rule: each must be updated on its own.
         */
        private int snapNumber;
        private boolean snapFlag;

        public long getForumId() {
            return forumId;
        }

        public void setForumId(long forumId) {
            this.forumId = forumId;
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

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public int getCollectNumber() {
            return collectNumber;
        }

        public void setCollectNumber(int collectNumber) {
            this.collectNumber = collectNumber;
        }

        public boolean isCollectFlag() {
            return collectFlag;
        }

        public void setCollectFlag(boolean collectFlag) {
            this.collectFlag = collectFlag;
        }

        public int getCommentNumber() {
            return commentNumber;
        }

        public void setCommentNumber(int commentNumber) {
            this.commentNumber = commentNumber;
        }

        public int getSnapNumber() {
            return snapNumber;
        }

        public void setSnapNumber(int snapNumber) {
            this.snapNumber = snapNumber;
        }

        public boolean isSnapFlag() {
            return snapFlag;
        }

        public void setSnapFlag(boolean snapFlag) {
            this.snapFlag = snapFlag;
        }
    }
}
