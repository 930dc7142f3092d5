/*
 * Holds home-screen content in two lists. homePageList entries carry url, type, id, tag, title,
 * content, update time and image. images entries carry image, title, url, type and id. Both kinds
 * hold url, type and id side by side, and the shown code defines no mapping between type values
 * and which of url or id is used. Nothing is validated, and both lists stay null when unset.
 */
package com.peldavik.hmfsocial.module.property.bean;

import com.peldavik.hmfsocial.http.BaseBean;

import java.util.List;

public class PropertyRed extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null rather than empty when never set; iterate only after a null check.
         */
        private List<HomePageListBean> homePageList;
        /**
         * Also null when never set. It is independent of homePageList, so either list may be
         * present without the other.
         */
        private List<ImagesBean> images;

        public List<HomePageListBean> getHomePageList() {
            return homePageList;
        }

        public void setHomePageList(List<HomePageListBean> homePageList) {
            this.homePageList = homePageList;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public void setImages(List<ImagesBean> images) {
            this.images = images;
        }

        /**
         * Holds all the fields of a list row in PartyNews (id, tag, title, update time, image) and
         * adds url, type and content.
         */
        public static class HomePageListBean {
            private String url;
            private String type;
            private String id;
            private String tag;
            private String title;
            private String content;
            /**
             * The update time is text, so ordering entries by it needs parsing.
             */
            private String lastUpdated;
            private String image;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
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

        /**
         * Holds the image, title and id of a PartyNews banner entry and adds url and type.
         */
        public static class ImagesBean {
            private String image;
            private String title;
            private String url;
            private String type;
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

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
