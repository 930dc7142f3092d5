/*
 * Parsed reply of a face upload or update. DataBean declares no fields, so nothing inside data is
 * kept after parsing.
 */
package com.peldavik.hmfsocial.module.face.bean;

import com.peldavik.hmfsocial.http.BaseBean;

/**
 * 人脸上传/修改结果，data 不为空即成功
 */
public class FaceInfoBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
    }
}
