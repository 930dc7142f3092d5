/*
 * Holds one post for the detail screen: poster fields, text, image URLs, collect, comment and
 * praise counters with the user's collect and praise flags, and a two-level thread of comments,
 * each with its replies. ForumDetailActivity copies the post fields into its header, toggles the
 * flags and counts locally, and shows comments as groups and replies as children of its expandable
 * list. Accessors are plain field reads and writes with no checks.
 */
package com.peldavik.hmfsocial.module.community.bean;

import com.peldavik.hmfsocial.http.BaseBean;

import java.util.List;

/**
 * 帖子详情（帖子、评论及回复）
 */
public class ForumDetailBean extends BaseBean {
    /**
     * When this is null, ForumDetailActivity.setData stops before drawing anything.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String userName;
        private String portrait;
        private String dateCreated;
        private String description;
        /**
         * ForumDetailActivity shows a single non-empty URL in one image view and any other
         * content, including null, in a nine-image grid.
         */
        private List<String> images;
        /**
         * ForumDetailActivity adds or subtracts 1 from collectNumber and snapNumber when it flips
         * the matching flag, and shows label text instead of a zero count.
         */
        private int collectNumber;
        private boolean collectFlag;
        /**
         * The server's total, shown as is; it is not derived from the size of comments.
         */
        private int commentNumber;
        private int snapNumber;
        private boolean snapFlag;
        /**
         * May be null or empty; ForumDetailActivity then shows no comments and hides the comment
         * section.
         */
        private List<CommentsBean> comments;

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

        public List<CommentsBean> getComments() {
            return comments;
        }

        public void setComments(List<CommentsBean> comments) {
            this.comments = comments;
        }

        public static class CommentsBean {
            /**
             * ForumDetailActivity's write dialog treats commentId 0 as commenting on the post
             * itself, so a comment being replied to needs a non-zero id.
             */
            private long commentId;
            private String userName;
            private String portrait;
            private String sex;
            private String dateCreated;
            private String comment;
            /**
             * A String here, while the post's snapNumber is an int; nothing converts between them.
             */
            private String snapCount;
            private boolean snapFlag;
            /**
             * Shown as the children of this comment; ForumDetailActivity looks up the tapped reply
             * by its child position in this list.
             */
            private List<ReplysBean> replys;

            public long getCommentId() {
                return commentId;
            }

            public void setCommentId(long commentId) {
                this.commentId = commentId;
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

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public String getSnapCount() {
                return snapCount;
            }

            public void setSnapCount(String snapCount) {
                this.snapCount = snapCount;
            }

            public boolean isSnapFlag() {
                return snapFlag;
            }

            public void setSnapFlag(boolean snapFlag) {
                this.snapFlag = snapFlag;
            }

            public List<ReplysBean> getReplys() {
                return replys;
            }

            public void setReplys(List<ReplysBean> replys) {
                this.replys = replys;
            }

            /**
             * Replying to a reply passes its userId as fatherUserId and its replyId to the
             * presenter, and a replyId of 0 makes ForumDetailActivity treat the text as a reply to
             * the comment instead.
             */
            public static class ReplysBean {
                private long replyId;
                private long userId;
                private String userName;
                private String fatherUserInfoName;
                private String content;

                public long getReplyId() {
                    return replyId;
                }

                public void setReplyId(long replyId) {
                    this.replyId = replyId;
                }

                public long getUserId() {
                    return userId;
                }

                public void setUserId(long userId) {
                    this.userId = userId;
                }

                public String getUserName() {
                    return userName;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }

                public String getFatherUserInfoName() {
                    return fatherUserInfoName;
                }

                public void setFatherUserInfoName(String fatherUserInfoName) {
                    this.fatherUserInfoName = fatherUserInfoName;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }
            }
        }
    }
}
