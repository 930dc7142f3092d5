/*
 * Response model for the home page: BaseBean fields plus a data object carrying three lists,
 * banner ads, notices and common-sense articles. Each list element is its own nested class, and
 * only the notice classes implement Serializable. All members are plain fields with getters and
 * setters; nothing validates, copies or defaults them, so every field stays null until set.
 */
package com.peldavik.hmfsocial.module.home.bean;

import com.peldavik.hmfsocial.http.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页信息：广告、公告、常识
 */
public class HomePageBean extends BaseBean {

    /**
     * Null until setData is called; callers reading getData().getAds() need to check both levels.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups the three home-page lists; any of them may be null or empty independently, since
     * nothing here fills them.
     */
    public static class DataBean {

        private List<BannerBean> ads;
        private List<NoticesBean> notices;
        private List<CommonSenseBean> commonSense;

        /**
         * Returns the stored list itself, not a copy, so changes made by a caller show up in this
         * bean.
         */
        public List<BannerBean> getAds() {
            return ads;
        }

        public void setAds(List<BannerBean> ads) {
            this.ads = ads;
        }

        public List<NoticesBean> getNotices() {
            return notices;
        }

        public void setNotices(List<NoticesBean> notices) {
            this.notices = notices;
        }

        public List<CommonSenseBean> getCommonSense() {
            return commonSense;
        }

        public void setCommonSense(List<CommonSenseBean> commonSense) {
            this.commonSense = commonSense;
        }

        /**
         * One banner: an image address and a target url, both kept as raw strings without any
         * parsing.
         */
        public static class BannerBean {

            private String image;
            private String url;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Implements Serializable so a notice can go through Java serialization; every
         * non-transient field must then be serializable too, which is why UserBean also implements
         * it. The images list serializes only if its runtime list class does.
         */
        public static class NoticesBean implements Serializable {

            private String title;
            private String content;
            private String description;
            /**
             * Kept as the raw string received; no date parsing or format check happens here.
             */
            private String dateCreated;
            private String sign;
            private String socialName;
            private List<String> images;
            private UserBean user;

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

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getDateCreated() {
                return dateCreated;
            }

            public void setDateCreated(String dateCreated) {
                this.dateCreated = dateCreated;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }

            public String getSocialName() {
                return socialName;
            }

            public void setSocialName(String socialName) {
                this.socialName = socialName;
            }

            public List<String> getImages() {
                return images;
            }

            public void setImages(List<String> images) {
                this.images = images;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            /**
             * Must stay Serializable: serializing a NoticesBean whose user is a non-serializable
             * object would throw NotSerializableException.
             */
            public static class UserBean implements Serializable {

                private String portrait;
                private String name;

                public String getPortrait() {
                    return portrait;
                }

                public void setPortrait(String portrait) {
                    this.portrait = portrait;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }

        /**
         * One common-sense article: image, title and url strings. Unlike NoticesBean it is not
         * Serializable.
         */
        public static class CommonSenseBean {

            private String image;
            private String title;
            private String url;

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
        }
    }
}
