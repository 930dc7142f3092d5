/*
 * Holds the detail of one repair request: the data object pairs a single request record with a
 * list of processing steps. The record holds type and category codes, description, address,
 * appointment time, contact name and phone, creation time as text, and image strings. Each step
 * holds a status code, description, creation time, images, the handler's name, phone and portrait,
 * and a star rating. Only getters and setters exist, so codes pass through as the strings received
 * and nothing checks them against the listed values.
 */
package com.peldavik.hmfsocial.module.repair.bean;

import com.peldavik.hmfsocial.http.BaseBean;

import java.util.List;

/**
 * 报修详情
 */
public class BugfixDetail extends BaseBean {

    /**
     * Null until setData is called; both the record and the step list sit behind it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private BugfixBean bugfix;
        /**
         * Null when never set. The shown code imposes no ordering, so any timeline order comes
         * from how the list was filled.
         */
        private List<BugfixProcessBean> bugfixProcess;

        public BugfixBean getBugfix() {
            return bugfix;
        }

        public void setBugfix(BugfixBean bugfix) {
            this.bugfix = bugfix;
        }

        public List<BugfixProcessBean> getBugfixProcess() {
            return bugfixProcess;
        }

        public void setBugfixProcess(List<BugfixProcessBean> bugfixProcess) {
            this.bugfixProcess = bugfixProcess;
        }

        public static class BugfixBean {

            /**
             * PUBLIC / PRIVATE
             */
            private String bugfixType;
            /**
             * WATER / LIGHT / ELECTRIC / ELEVATOR / AIR_CONDITIONER / OTHER
             */
            private String bugfixCategory;
            /**
             * Free text with no length or content checks.
             */
            private String description;
            private String address;
            /**
             * 预约时间(毫秒)
             */
            private long appointment;
            private String contact;
            private String contactPhoneNumber;
            /**
             * Unlike appointment, which is a long, the creation time is kept as text, so comparing
             * the two needs parsing this one first.
             */
            private String dateCreated;
            /**
             * Null rather than empty when never set.
             */
            private List<String> images;

            public String getBugfixType() {
                return bugfixType;
            }

            public void setBugfixType(String bugfixType) {
                this.bugfixType = bugfixType;
            }

            public String getBugfixCategory() {
                return bugfixCategory;
            }

            public void setBugfixCategory(String bugfixCategory) {
                this.bugfixCategory = bugfixCategory;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            /**
             * Returns 0 when never set, which a date formatter would treat as the epoch start
             * rather than as missing.
             */
            public long getAppointment() {
                return appointment;
            }

            public void setAppointment(long appointment) {
                this.appointment = appointment;
            }

            public String getContact() {
                return contact;
            }

            public void setContact(String contact) {
                this.contact = contact;
            }

            public String getContactPhoneNumber() {
                return contactPhoneNumber;
            }

            public void setContactPhoneNumber(String contactPhoneNumber) {
                this.contactPhoneNumber = contactPhoneNumber;
            }

            public String getDateCreated() {
                return dateCreated;
            }

            public void setDateCreated(String dateCreated) {
                this.dateCreated = dateCreated;
            }

            public List<String> getImages() {
                return images;
            }

            public void setImages(List<String> images) {
                this.images = images;
            }
        }

        /**
         * One step of handling. Its name, phone and portrait fields belong to that step, so
         * different steps may name different people.
         */
        public static class BugfixProcessBean {

            /**
             * UNCONFIRMED / ARRANGING / ASSIGNED / HANDLING / PROCESSED / REJECT / EVALUATE
             */
            private String processStatus;
            private String processDescription;
            private String processDateCreated;
            /**
             * Null rather than empty when a step carries no images.
             */
            private List<String> processImages;
            /**
             * 处理人
             */
            private String userName;
            private String userPhoneNumber;
            private String portrait;
            /**
             * 0 when never set. The shown code gives no range, so any star range comes from the
             * sender.
             */
            private int evaluateStar;

            public String getProcessStatus() {
                return processStatus;
            }

            public void setProcessStatus(String processStatus) {
                this.processStatus = processStatus;
            }

            public String getProcessDescription() {
                return processDescription;
            }

            public void setProcessDescription(String processDescription) {
                this.processDescription = processDescription;
            }

            public String getProcessDateCreated() {
                return processDateCreated;
            }

            public void setProcessDateCreated(String processDateCreated) {
                this.processDateCreated = processDateCreated;
            }

            public List<String> getProcessImages() {
                return processImages;
            }

            public void setProcessImages(List<String> processImages) {
                this.processImages = processImages;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getUserPhoneNumber() {
                return userPhoneNumber;
            }

            public void setUserPhoneNumber(String userPhoneNumber) {
                this.userPhoneNumber = userPhoneNumber;
            }

            public String getPortrait() {
                return portrait;
            }

            public void setPortrait(String portrait) {
                this.portrait = portrait;
            }

            public int getEvaluateStar() {
                return evaluateStar;
            }

            public void setEvaluateStar(int evaluateStar) {
                this.evaluateStar = evaluateStar;
            }
        }
    }
}
