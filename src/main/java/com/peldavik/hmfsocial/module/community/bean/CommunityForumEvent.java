/*
 * Mutable event object describing an action on a community forum list item: the item's position,
 * an int event type, an arbitrary data payload, an int comment value and two boolean flags named
 * snap and collect. Every field starts at its Java default (0, false, null) until written.
 */
package com.peldavik.hmfsocial.module.community.bean;

public class CommunityForumEvent {

    private int comment;
    private boolean snapFlag;
    private boolean collectFlag;

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public boolean isSnapFlag() {
        return snapFlag;
    }

    public void setSnapFlag(boolean snapFlag) {
        this.snapFlag = snapFlag;
    }

    public boolean isCollectFlag() {
        return collectFlag;
    }

    public void setCollectFlag(boolean collectFlag) {
        this.collectFlag = collectFlag;
    }

    /**
     * 当前item的position
     */
    public int position;

    /**
     * eventType and data are public and also have accessors, so either path can change them.
     */
    public int eventType;
    public Object data;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
