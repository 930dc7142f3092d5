package com.peldavik.hmfsocial.module.master.contract;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;

public interface ChangePhoneContract {
    interface View extends MvpView{
        /**
         * The code button and the commit button are toggled separately.
         */
        void switchCodeState(boolean isCodeNormal);
        void switchBtnState(boolean isBtnNormal);
        void changePhoneSuccess(String newPhoneNum);
        void verifyCodeSuccess();
    }
    interface Presenter<V extends View> extends MvpPresenter<V>{
        void getCode(String phoneNum);
        void handleVerifyCode(String phoneNum);
        /**
         * ChangePhoneInfo takes these in the order code, newPhone, oldPhone, and also needs a
         * userId that is not passed here.
         */
        void changePhone(String oldPhone, String newPhone, String code);
        void handleCommit(String oldPhone, String newPhone, String code);
    }
}
