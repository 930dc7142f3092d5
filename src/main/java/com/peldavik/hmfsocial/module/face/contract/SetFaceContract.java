package com.peldavik.hmfsocial.module.face.contract;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;
import com.peldavik.hmfsocial.module.face.bean.FaceBean;
import com.peldavik.hmfsocial.module.face.bean.FaceInfoBean;

/**
 * Links the face setup screen with its presenter. The presenter works from face data, a name and
 * an image path. The view gets a FaceInfoBean in setFaceSuccess and updateFaceSuccess, a FaceBean
 * in getFaceSuccess and nothing in delFaceSuccess. delFace takes a long id, while updateFace takes
 * it as a String.
 */
public interface SetFaceContract {
    interface View extends MvpView {
        void setFaceSuccess(FaceInfoBean faceInfoBean);

        void getFaceSuccess(FaceBean faceBean);

        void delFaceSuccess();

        void updateFaceSuccess(FaceInfoBean faceInfoBean);
    }

    interface Presenter<V extends View> extends MvpPresenter<V> {
        void saveFace(String faceData, String name, String imgPath);

        void getFaceDetectList();

        void delFace(long id);

        void updateFace(String id, String faceData, String name, String imgPath);
    }
}
