/*
 * Holds a response with two independent parts: a list of images, each with an image, a title and
 * an id, and a page of activity rows with a totalPage count. The rows carry id, title, status,
 * tag, lastUpdated and image, all as Strings. Every nested type is a static class with plain
 * getters and setters, so nothing is computed or checked here.
 */
package com.peldavik.hmfsocial.module.property.bean;

import com.peldavik.hmfsocial.http.BaseBean;

import java.util.List;

public class PartyActivity extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * images and partyMemberActivity are set separately, so either one may be null while the
         * other is filled.
         */
        private List<ImagesBean> images;
        private PartyMemberActivityBean partyMemberActivity;

        public List<ImagesBean> getImages() {
            return images;
        }

        public void setImages(List<ImagesBean> images) {
            this.images = images;
        }

        public PartyMemberActivityBean getPartyMemberActivity() {
            return partyMemberActivity;
        }

        public void setPartyMemberActivity(PartyMemberActivityBean partyMemberActivity) {
            this.partyMemberActivity = partyMemberActivity;
        }

        public static class ImagesBean {
            private String image;
            private String title;
            /**
             * ImagesBean.id is a String, unlike the int and long ids in other beans, so these ids
             * are compared as text.
             */
            private String id;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }

        public static class PartyMemberActivityBean {
            private List<RowsBean> rows;
            /**
             * Stored as given and reads 0 when unset. This page has no total row count.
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
                /**
                 * Every RowsBean field, including id and lastUpdated, is a String that is kept
                 * without parsing.
                 */
                private String id;
                private String title;
                private String status;
                private String tag;
                private String lastUpdated;
                private String image;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getTag() {
                    return tag;
                }

                public void setTag(String tag) {
                    this.tag = tag;
                }

                public String getLastUpdated() {
                    return lastUpdated;
                }

                public void setLastUpdated(String lastUpdated) {
                    this.lastUpdated = lastUpdated;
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
}
