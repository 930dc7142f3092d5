/*
 * Holds one tag title with its selected flag.
 */
package com.peldavik.hmfsocial.module.repair.bean;

/**
 * 公共报修标签
 */
public class RepairTagBean {

    private String title;
    private boolean selected;

    /**
     * Both fields are fixed here with no setters, so changing the selection means building a new
     * instance.
     */
    public RepairTagBean(String title, boolean selected) {
        this.title = title;
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }
}
