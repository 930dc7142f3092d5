/*
 * Holds one community member record as plain properties: numeric ids, personal and address
 * strings, a role, a password string, a token and a forbid flag. Nothing here validates or links
 * the values; each setter stores its argument as given.
 */
package com.peldavik.hmfsocial.module.home.bean;

/**
 * 小区成员（住户）
 */
public class SocialMember {

    private int id;
    /**
     * An int like Social's id, but nothing in this class checks that it matches any Social.
     */
    private int socialId;
    private String name;
    private String idCardNumber;
    private String role;
    /**
     * Stored and returned exactly as set; no hashing or masking takes place in this class.
     */
    private String passwd;
    private String location;
    private String socialBuilding;
    private String roomId;
    private String token;
    /**
     * A primitive boolean, so it reads false when never set, and there is no way to tell unset
     * from false.
     */
    private boolean forbid;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSocialId() {
        return socialId;
    }

    public void setSocialId(int socialId) {
        this.socialId = socialId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getSocialBuilding() {
        return socialBuilding;
    }

    public void setSocialBuilding(String socialBuilding) {
        this.socialBuilding = socialBuilding;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isForbid() {
        return forbid;
    }

    public void setForbid(boolean forbid) {
        this.forbid = forbid;
    }
}
