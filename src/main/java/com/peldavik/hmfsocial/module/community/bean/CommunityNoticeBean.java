/*
 * Holds a list of community notices, each with a title, content, description, creation date and a
 * nested poster with name, portrait and sex. Unlike the other beans in this package, data is the
 * list itself rather than a wrapper object with paging fields. Accessors are plain field reads and
 * writes with no checks.
 */
package com.peldavik.hmfsocial.module.community.bean;

import com.peldavik.hmfsocial.http.BaseBean;

import java.util.List;

/**
 * 社区公告列表
 */
public class CommunityNoticeBean extends BaseBean {
    /**
     * Stays null if never set, so it is not an empty list by default.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String title;
        /**
         * content and description are separate strings; nothing here derives one from the other.
         */
        private String content;
        private String description;
        /**
         * Kept as a string; no date parsing happens in this class.
         */
        private String dateCreated;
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

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * Poster info nested under each notice; sex is a string, not a boolean or an enum.
         */
        public static class UserBean {
            private String name;
            private String portrait;
            private String sex;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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
        }
    }
}
