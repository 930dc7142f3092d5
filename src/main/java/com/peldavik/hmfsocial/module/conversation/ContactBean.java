/*
 * One person in a contact picker: userId and name are fixed at construction, and checked starts
 * false and changes only through setChecked.
 */
package com.peldavik.hmfsocial.module.conversation;

/**
 * 通讯录中的一人，checked 为是否选中
 */
public class ContactBean {

    private int userId;
    private String name;
    private boolean checked;

    public ContactBean(int userId, String name) {
        this.userId = userId;
        this.name = name;
    }

    public int getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
