/*
 * Holds one menu entry: a name, an int resource id for its icon and an int count. No setters
 * exist, so all three are fixed once the constructor runs.
 */
package com.peldavik.hmfsocial.module.home.bean;

/**
 * 菜单：名称、图标、角标数量
 */
public class HomeMenuBean {

    private String name;
    private int resId;
    private int account;

    public HomeMenuBean(String name, int resId, int account) {
        this.name = name;
        this.resId = resId;
        this.account = account;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }

    public int getAccount() {
        return account;
    }
}
