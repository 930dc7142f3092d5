/*
 * One selectable row in the building and room picker. Id, address and room list are fixed at
 * construction, the same three values a SocialBuildingsBean provides, and only the selected flag
 * changes.
 */
package com.peldavik.hmfsocial.module.door.bean;

/**
 * 选择楼栋/房间的列表项
 */
public class HouseTower {

    private int id;
    private String address;
    private String roomList;
    /**
     * Starts false; the constructor never sets it.
     */
    private boolean selected;

    public HouseTower(int id, String address, String roomList) {
        this.id = id;
        this.address = address;
        this.roomList = roomList;
    }

    public int getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public String getRoomList() {
        return roomList;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
