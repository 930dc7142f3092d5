/*
 * Holds one square menu tile: a name plus two int resource ids, one for the icon and one for the
 * background. With no setters, the values set by the constructor never change.
 */
package com.peldavik.hmfsocial.module.home.bean;

/**
 * 方形菜单：名称、图标、背景
 */
public class HomeRectangleMenuBean {

    private String name;
    private int resId;
    private int backgroundResId;

    public HomeRectangleMenuBean(String name, int resId, int backgroundResId) {
        this.name = name;
        this.resId = resId;
        this.backgroundResId = backgroundResId;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }

    public int getBackgroundResId() {
        return backgroundResId;
    }
}
