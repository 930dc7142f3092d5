/*
 * Parsed reply of the community group list, passed whole to SocialGroupContract.View.showGroupList
 * when its code is 0. Its data holds one DataBean per group with id, name, portrait, member count
 * and the isExsit flag.
 */
package com.peldavik.hmfsocial.module.conversation.presenter;

import com.peldavik.hmfsocial.http.BaseBean;

import java.util.List;

/**
 * 社区群组列表返回
 */
public class SocialGroupBean extends BaseBean {

    /**
     * Null if the reply has no data array.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * An int, matching the groupId type that joinGroup takes.
         */
        private int id;
        private String name;
        private String portrait;
        private int memberCount;
        /**
         * Defaults to false when the reply omits it, since it is a primitive boolean.
         */
        private boolean isExsit;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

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

        public int getMemberCount() {
            return memberCount;
        }

        public void setMemberCount(int memberCount) {
            this.memberCount = memberCount;
        }

        public boolean isIsExsit() {
            return isExsit;
        }

        public void setIsExsit(boolean isExsit) {
            this.isExsit = isExsit;
        }
    }
}
