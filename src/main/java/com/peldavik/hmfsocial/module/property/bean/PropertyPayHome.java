/*
 * Holds the data for the property-fee home screen: one detail object carrying a notice text, and a
 * list of fee entries. Unlike the other beans here it does not extend BaseBean, so it carries only
 * these two fields. Each fee entry groups an id, a location, whether payment is allowed, an item
 * type, two dates kept as text, and unit price, area, day count and arrears as numbers.
 */
package com.peldavik.hmfsocial.module.property.bean;

import java.util.List;

/**
 * 物业缴费首页数据
 */
public class PropertyPayHome {
    private SocialDetailBean socialDetail;
    /**
     * Null rather than empty when never set, so callers must guard before iterating.
     */
    private List<PropertyManageFeeInfo> propertyManageFeeInfo;

    public SocialDetailBean getSocialDetail() {
        return socialDetail;
    }

    public void setSocialDetail(SocialDetailBean socialDetail) {
        this.socialDetail = socialDetail;
    }

    public List<PropertyManageFeeInfo> getPropertyManageFeeInfo() {
        return propertyManageFeeInfo;
    }

    public void setPropertyManageFeeInfo(List<PropertyManageFeeInfo> propertyManageFeeInfo) {
        this.propertyManageFeeInfo = propertyManageFeeInfo;
    }

    public static class SocialDetailBean {
        private String feeInfoNotice;

        public String getFeeInfoNotice() {
            return feeInfoNotice;
        }

        public void setFeeInfoNotice(String feeInfoNotice) {
            this.feeInfoNotice = feeInfoNotice;
        }
    }

    public static class PropertyManageFeeInfo {
        private int id;
        private String location;
        /**
         * False unless set, so an entry that never receives a value reads as not payable.
         */
        private boolean allowPay;
        //0 正常，1 欠费
        private int itemType;
        /**
         * Both dates are strings, so any date arithmetic needs parsing first.
         */
        private String propertyManageFeeDate;
        private String deliverDate;
        /**
         * Unit price, area, days and arrears are each stored as given. Nothing here derives
         * arrearage from the other three, so changing one does not update the others.
         */
        private double unitPrice;
        private double area;
        /**
         * A primitive int, so a missing value reads as 0 days rather than null.
         */
        private int days;
        private double arrearage;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public boolean isAllowPay() {
            return allowPay;
        }

        public void setAllowPay(boolean allowPay) {
            this.allowPay = allowPay;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getPropertyManageFeeDate() {
            return propertyManageFeeDate;
        }

        public void setPropertyManageFeeDate(String propertyManageFeeDate) {
            this.propertyManageFeeDate = propertyManageFeeDate;
        }

        public String getDeliverDate() {
            return deliverDate;
        }

        public void setDeliverDate(String deliverDate) {
            this.deliverDate = deliverDate;
        }

        public double getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(double unitPrice) {
            this.unitPrice = unitPrice;
        }

        public double getArea() {
            return area;
        }

        public void setArea(double area) {
            this.area = area;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public double getArrearage() {
            return arrearage;
        }

        public void setArrearage(double arrearage) {
            this.arrearage = arrearage;
        }
    }
}
