/*
 * Models a member detail response: the BaseBean status plus one data object with display fields
 * and a chat permission flag.
 */
package com.peldavik.hmfsocial.module.conversation.presenter;

import com.peldavik.hmfsocial.http.BaseBean;

/**
 * 成员详情返回
 */
public class MemberDetail extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A plain mutable holder; no field is checked or converted.
     */
    public static class DataBean {

        private String portrait;
        private String name;
        /**
         * sex and role are free text; nothing here limits them to a fixed set of values.
         */
        private String sex;
        private String role;
        /**
         * A primitive, so it reads false whenever it has not been set.
         */
        private boolean canChat;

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

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public boolean isCanChat() {
            return canChat;
        }

        public void setCanChat(boolean canChat) {
            this.canChat = canChat;
        }
    }
}
