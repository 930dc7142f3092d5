/*
 * Holds one push command as plain String fields with getters and setters and no checks, so any
 * field may be null until set. Because it implements Serializable, an instance can travel in an
 * Intent or Bundle.
 */
package com.peldavik.hmfsocial.module.call;

import java.io.Serializable;

/**
 * 海康可视对讲推送指令（request/cancel/hangUp）
 */
public class MessageContentBean implements Serializable {

    /**
     * Tells the commands apart; it is a String, so compare it with equals.
     */
    private String cmdType;
    private String did;
    private String deviceSerial;
    /**
     * These address parts through roomNumber are kept as text, not numbers, and are returned
     * exactly as stored.
     */
    private String periodNumber;
    private String buildingNumber;
    private String unitNumber;
    private String floorNumber;
    private String roomNumber;
    private String devIndex;
    private String unitType;

    public String getCmdType() {
        return cmdType;
    }

    public void setCmdType(String cmdType) {
        this.cmdType = cmdType;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public String getPeriodNumber() {
        return periodNumber;
    }

    public void setPeriodNumber(String periodNumber) {
        this.periodNumber = periodNumber;
    }

    public String getBuildingNumber() {
        return buildingNumber;
    }

    public void setBuildingNumber(String buildingNumber) {
        this.buildingNumber = buildingNumber;
    }

    public String getUnitNumber() {
        return unitNumber;
    }

    public void setUnitNumber(String unitNumber) {
        this.unitNumber = unitNumber;
    }

    public String getFloorNumber() {
        return floorNumber;
    }

    public void setFloorNumber(String floorNumber) {
        this.floorNumber = floorNumber;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getDevIndex() {
        return devIndex;
    }

    public void setDevIndex(String devIndex) {
        this.devIndex = devIndex;
    }

    public String getUnitType() {
        return unitType;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }
}
