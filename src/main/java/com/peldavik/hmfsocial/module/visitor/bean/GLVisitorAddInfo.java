/*
 * Request body holding a socialId, a socialMemberId and a time string, set only through the
 * constructor.
 */
package com.peldavik.hmfsocial.module.visitor.bean;

/**
 * Describe:添加新访二维码客授权码
 */
public class GLVisitorAddInfo {
    private long socialId;
    private long socialMemberId;
    private String time;

    public GLVisitorAddInfo(long socialId, long socialMemberId, String time) {
        this.socialId = socialId;
        this.socialMemberId = socialMemberId;
        this.time = time;
    }
}
