package com.peldavik.hmfsocial.module.auth.contract;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;
import com.peldavik.hmfsocial.module.auth.bean.AuthBean;
import com.peldavik.hmfsocial.module.auth.bean.ImagesUploaderResponseBean;
import com.peldavik.hmfsocial.module.home.bean.SyncUserInfo;

/**
 * 身份认证契约类
 */
public interface AuthContract {

    interface View extends MvpView {
        void authFailed();

        void authSuccess(int socialId, AuthBean authBean);

        void verifyCodeSuccess();

        void checkIdCardSuccess(boolean state);

        void switchBtnStatus(boolean isEnable);

        void verificationPhoneNumberSuccess();

        void uploadFacePhotoSuccess(ImagesUploaderResponseBean imagesUploaderResponseBean);

        void uploadCardFrontSuccess(ImagesUploaderResponseBean imagesUploaderResponseBean);

        void uploadCardBackSuccess(ImagesUploaderResponseBean imagesUploaderResponseBean);

        void syncSuccess(SyncUserInfo syncUserInfo);
    }

    interface Presenter<V extends View> extends MvpPresenter<V> {
        void getVerifyCode(String modifyCode, String type);

        void authMaster(String bytes, String faceImage, String frontImage, String backImage, String name, String id, int addressId, String token, String phone, long buildingId, long userId);

        void authNotMaster(String startDate, String endDate, String bytes, String faceImage, String frontImage, String backImage, String name, String id, long userId, int addressId, String token, String subId, String phone, long buildingId);

        void getVerificationPhoneNumber(String phone, String subId, int addressId);

        void uploadFacePhoto(String picPaths);

        void uploadCardFront(String filePaths);

        void uploadCardBack(String picPaths);

        void checkIdCard(String idCard);

        void syncUserInfo(long userId, int houseId);
    }
}
