/*
 * Holds one page of the community forum list: a totalPage value and the posts on it. Each
 * ForumsBean carries the same poster fields, counters and user flags that ForumDetailBean.DataBean
 * uses on the detail screen, plus a forumId and the poster's sex, but no comments. Every accessor
 * only reads or writes its field.
 */
package com.peldavik.hmfsocial.module.community.bean;

import com.peldavik.hmfsocial.http.BaseBean;

import java.util.List;

/**
 * 社区论坛列表
 */
public class ForumBean extends BaseBean {
    /**
     * Null until set.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Stored as given; nothing here compares it with the size of forums or with a page number.
         */
        private int totalPage;
        /**
         * Null unless set, so it is not an empty list by default.
         */
        private List<ForumsBean> forums;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<ForumsBean> getForums() {
            return forums;
        }

        public void setForums(List<ForumsBean> forums) {
            this.forums = forums;
        }

        public static class ForumsBean {
            /**
             * A long, matching the forumId extra that ForumDetailActivity reads with getLongExtra.
             */
            private long forumId;
            private String userName;
            private String portrait;
            private String sex;
            private String dateCreated;
            private String description;
            private List<String> images;
            /**
             * collectNumber and collectFlag are independent fields; no setter keeps the count in
             * step with the flag, so a caller that toggles one must adjust the other, as
             * ForumDetailActivity does for its own bean.
             */
            private int collectNumber;
            private boolean collectFlag;
            /**
             * Stored separately from any comments; this bean holds no comment list to check it
             * against.
             */
            private int commentNumber;
            /**
             * snapNumber and snapFlag follow the same rule as the collect pair: neither setter
             * changes the other.
             */
            private int snapNumber;
            private boolean snapFlag;

            public long getForumId() {
                return forumId;
            }

            public void setForumId(long forumId) {
                this.forumId = forumId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getPortrait() {
                return portrait;
            }

            public void setPortrait(String portrait) {
                this.portrait = portrait;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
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

            public List<String> getImages() {
                return images;
            }

            public void setImages(List<String> images) {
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
}
