/*
 * Parsed face list reply: BaseBean gives the result code, and data holds one DataBean per face
 * with an id, a name and an image string, plus a bitmap that only local code sets.
 */
package com.peldavik.hmfsocial.module.face.bean;

import android.graphics.Bitmap;

import com.peldavik.hmfsocial.http.BaseBean;

import java.util.List;

/**
 * 人脸列表
 */
public class FaceBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        private String name;
        /**
         * The image reference is kept as a single string.
         */
        private String images;
        /**
         * 本地拍摄的人脸图，不参与解析
         */
        private transient Bitmap imageBitmp;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public Bitmap getImageBitmp() {
            return imageBitmp;
        }

        public void setImageBitmp(Bitmap imageBitmp) {
            this.imageBitmp = imageBitmp;
        }
    }
}
