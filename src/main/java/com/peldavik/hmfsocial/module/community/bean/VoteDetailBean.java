/*
 * Holds one vote in full: its id, title, image, sign-up count, begin and end times, status,
 * content, a voteUser entry and the list of options. The voteUser entry is a VoteUserBean with a
 * single selectItem string, and each option is an ItemsBean with its own id, the id of its vote, a
 * name, a count and a sort number. Accessors only read and write their fields.
 */
package com.peldavik.hmfsocial.module.community.bean;

import com.peldavik.hmfsocial.http.BaseBean;

import java.util.List;

/**
 * 投票详情
 */
public class VoteDetailBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * An int here, while ItemsBean.voteId and VoteListBean's VotesBean.id are longs, so this
         * id widens to a long without loss but the reverse needs a narrowing cast.
         */
        private int id;
        private String title;
        private String image;
        private int signUpNum;
        /**
         * beginTime, endTime and status are plain strings; no time parsing or status check happens
         * in this class.
         */
        private String beginTime;
        private String endTime;
        private String status;
        private String content;
        /**
         * Null unless set.
         */
        private VoteUserBean voteUser;
        /**
         * Kept in the order given; sortNum is stored on each item, but nothing here sorts by it.
         */
        private List<ItemsBean> items;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getSignUpNum() {
            return signUpNum;
        }

        public void setSignUpNum(int signUpNum) {
            this.signUpNum = signUpNum;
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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public VoteUserBean getVoteUser() {
            return voteUser;
        }

        public void setVoteUser(VoteUserBean voteUser) {
            this.voteUser = voteUser;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class VoteUserBean {
            /**
             * selectItem is a String while ItemsBean.id is an int; this class holds no code
             * relating them.
             */
            private String selectItem;

            public String getSelectItem() {
                return selectItem;
            }

            public void setSelectItem(String selectItem) {
                this.selectItem = selectItem;
            }
        }

        public static class ItemsBean {
            private int id;
            private long voteId;
            private String name;
            /**
             * Raw count per option; no totals or percentages are computed here.
             */
            private int count;
            private int sortNum;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public long getVoteId() {
                return voteId;
            }

            public void setVoteId(long voteId) {
                this.voteId = voteId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public int getSortNum() {
                return sortNum;
            }

            public void setSortNum(int sortNum) {
                this.sortNum = sortNum;
            }
        }
    }
}
