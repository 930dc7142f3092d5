/*
 * Holds one page of feed rows together with a totalPage count. Each row has String id, status,
 * content and lastUpdated fields, plus two nested objects: socialMember, which carries only a
 * name, and userInfo, which carries only a portrait. Showing a row's name and portrait therefore
 * reads from both nested objects.
 */
package com.peldavik.hmfsocial.module.property.bean;

import com.peldavik.hmfsocial.http.BaseBean;

import java.util.List;

public class PartyFeed extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<RowsBean> rows;
        /**
         * This page has the same shape as PartyActivity's PartyMemberActivityBean: rows plus
         * totalPage, with no total count.
         */
        private int totalPage;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public static class RowsBean {
            private String id;
            private String status;
            private String content;
            private String lastUpdated;
            /**
             * socialMember and userInfo may each be null, so getSocialMember().getName() and
             * getUserInfo().getPortrait() need separate checks.
             */
            private SocialMemberBean socialMember;
            private UserInfoBean userInfo;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getLastUpdated() {
                return lastUpdated;
            }

            public void setLastUpdated(String lastUpdated) {
                this.lastUpdated = lastUpdated;
            }

            public SocialMemberBean getSocialMember() {
                return socialMember;
            }

            public void setSocialMember(SocialMemberBean socialMember) {
                this.socialMember = socialMember;
            }

            public UserInfoBean getUserInfo() {
                return userInfo;
            }

            public void setUserInfo(UserInfoBean userInfo) {
                this.userInfo = userInfo;
            }

            /**
             * Only the name is kept from the member object.
             */
            public static class SocialMemberBean {
                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            /**
             * Only the portrait is kept from the user info object.
             */
            public static class UserInfoBean {
                private String portrait;

                public String getPortrait() {
                    return portrait;
                }

                public void setPortrait(String portrait) {
                    this.portrait = portrait;
                }
            }
        }
    }
}
