/*
 * Upload response that adds a message string and a list of strings in data to what BaseBean holds;
 * both stay null until set.
 */
package com.peldavik.hmfsocial.module.auth.bean;

import com.peldavik.hmfsocial.http.BaseBean;

import java.util.List;

/**
 * 图片上传返回 data:上传后的图片路径
 */
public class ImagesUploaderResponseBean extends BaseBean {

    private String message;
    private List<String> data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
