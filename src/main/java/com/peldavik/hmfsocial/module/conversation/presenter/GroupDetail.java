/*
 * Models the group detail response: the BaseBean status plus one data object holding the group
 * itself, its creator, its members and a notice. The group, creator and member entries carry the
 * same id, name and portrait fields but are separate types, so code must use the type that matches
 * the part of the answer it reads.
 */
package com.peldavik.hmfsocial.module.conversation.presenter;

import com.peldavik.hmfsocial.http.BaseBean;

import java.util.List;

/**
 * 群组详情返回
 */
public class GroupDetail extends BaseBean {

    /**
     * A single object, not a list; MemberGroupPresenter hands the whole GroupDetail to the view
     * only after the status code is 0.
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
         * group, creator and groupNotice are single objects and members is a list; no default is
         * assigned, so each stays null until set.
         */
        private GroupBean group;
        private CreatorBean creator;
        private List<MembersBean> members;
        private GroupNoticeBean groupNotice;

        public GroupBean getGroup() {
            return group;
        }

        public void setGroup(GroupBean group) {
            this.group = group;
        }

        public CreatorBean getCreator() {
            return creator;
        }

        public void setCreator(CreatorBean creator) {
            this.creator = creator;
        }

        public List<MembersBean> getMembers() {
            return members;
        }

        public void setMembers(List<MembersBean> members) {
            this.members = members;
        }

        public GroupNoticeBean getGroupNotice() {
            return groupNotice;
        }

        public void setGroupNotice(GroupNoticeBean groupNotice) {
            this.groupNotice = groupNotice;
        }

        /**
         * Identity and display data of the group; id is an int, while the presenters in this
         * package take group ids as strings, so callers convert between them.
         */
        public static class GroupBean {

            private int id;
            private String name;
            /**
             * portrait holds whatever string the service returns; nothing here loads or checks it.
             */
            private String portrait;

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
        }

        /**
         * Same three fields as GroupBean and MembersBean, kept as a separate type for the creator.
         */
        public static class CreatorBean {

            private int id;
            private String name;
            private String portrait;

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
        }

        /**
         * One entry of the members list; the list keeps the order in which it was set, with no
         * sorting here.
         */
        public static class MembersBean {

            private int id;
            private String name;
            private String portrait;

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
        }

        /**
         * Unlike the other nested types it has no id, and all four of its fields are strings.
         */
        public static class GroupNoticeBean {

            private String portrait;
            private String name;
            /**
             * dateCreated is kept as text and is not parsed, so its format is whatever the service
             * sends.
             */
            private String dateCreated;
            private String content;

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

            public String getDateCreated() {
                return dateCreated;
            }

            public void setDateCreated(String dateCreated) {
                this.dateCreated = dateCreated;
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
