/*
 * Describes one community with an int id, a name, a contact string and three supplier entries, one
 * each for access control, parking lot and elevator control. All three use the same ControlBean
 * type, which carries only a name. Fields are plain getters and setters, and any supplier may be
 * null if never set.
 */
package com.peldavik.hmfsocial.module.home.bean;

/**
 * 小区，门禁、停车场、梯控供应商
 */
public class Social {

    private int id;
    private String name;
    private String contact;
    private ControlBean accessControl;
    private ControlBean parkingLot;
    private ControlBean elevatorControl;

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

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public ControlBean getAccessControl() {
        return accessControl;
    }

    public void setAccessControl(ControlBean accessControl) {
        this.accessControl = accessControl;
    }

    public ControlBean getParkingLot() {
        return parkingLot;
    }

    public void setParkingLot(ControlBean parkingLot) {
        this.parkingLot = parkingLot;
    }

    public ControlBean getElevatorControl() {
        return elevatorControl;
    }

    public void setElevatorControl(ControlBean elevatorControl) {
        this.elevatorControl = elevatorControl;
    }

    /**
     * Shared by all three supplier fields; holding just a name, it cannot tell which kind of
     * supplier it stands for.
     */
    public static class ControlBean {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
