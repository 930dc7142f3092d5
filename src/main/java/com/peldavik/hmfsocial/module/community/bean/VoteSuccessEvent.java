/*
 * Mutable event reporting a successful vote through three ints: the clicked position, the selected
 * item and a position. Each stays 0 until its setter runs.
 */
package com.peldavik.hmfsocial.module.community.bean;

public class VoteSuccessEvent {



    private int clickPosition;

    public int getClickPosition() {
        return clickPosition;
    }

    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
    }

    public int getSelectItem() {
        return selectItem;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    private int selectItem;
    private int position;
}
