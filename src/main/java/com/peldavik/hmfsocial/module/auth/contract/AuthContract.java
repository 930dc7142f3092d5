/*
 * Links the verification screen's View callbacks to the Presenter requests that drive them,
 * pairing by name: getVerifyCode with verifyCodeSuccess, checkIdCard with checkIdCardSuccess,
 * getVerificationPhoneNumber with verificationPhoneNumberSuccess, each upload call with its own
 * success callback, syncUserInfo with syncSuccess, and the two auth calls with authSuccess or
 * authFailed. The Presenter is typed on the View it is attached to through MvpPresenter.
 */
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
        void getVerifyCode(String phone, String type);

        /**
         * Argument order differs from authNotMaster, which puts userId before socialId and role
         * before roomId; check each position when moving a call between the two.
         */
        void authMaster(String faceData, String faceImage, String frontImage, String backImage, String name, String idCardNumber, int socialId, String roomId, String role, long socialBuildingId, long userId);

        void authNotMaster(String startDate, String endDate, String faceData, String faceImage, String frontImage, String backImage, String name, String idCardNumber, long userId, int socialId, String role, String roomId, String masterPhone, long socialBuildingId);

        /**
         * socialBuildingId is an int here but a long in both auth methods.
         */
        void getVerificationPhoneNumber(String phone, String roomId, int socialBuildingId);

        void uploadFacePhoto(String picPaths);

        void uploadCardFront(String filePaths);

        void uploadCardBack(String picPaths);

        void checkIdCard(String idCard);

        void syncUserInfo(long userId, int socialMemberId);
    }
}
