/*
 * Holds one page of the vote list: a totalPage value and a list of VotesBean summaries. Each
 * summary has a long id and string title, content, status, deadline and image, but none of the
 * options or sign-up count that VoteDetailBean holds. Accessors only read and write fields.
 */
package com.peldavik.hmfsocial.module.community.bean;

import com.peldavik.hmfsocial.http.BaseBean;

import java.util.List;

/**
 * 社区投票列表
 */
public class VoteListBean extends BaseBean {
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
         * Stored as given; nothing here checks it against the size of votes.
         */
        private int totalPage;
        private List<VotesBean> votes;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<VotesBean> getVotes() {
            return votes;
        }

        public void setVotes(List<VotesBean> votes) {
            this.votes = votes;
        }

        public static class VotesBean {
            /**
             * A long, while VoteDetailBean.DataBean.id is an int.
             */
            private long id;
            private String title;
            private String content;
            private String status;
            /**
             * Kept as a string; it is never parsed or compared with a date here.
             */
            private String deadline;
            private String image;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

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

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getDeadline() {
                return deadline;
            }

            public void setDeadline(String deadline) {
                this.deadline = deadline;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }
    }
}
