/*
 * Declares the view and presenter for a password change. handleChangeBtn takes the three password
 * inputs so the presenter can set the button through switchBtnStatus. changePassword also takes
 * the phone number, and its result reaches the view through changeSuccess.
 */
package com.peldavik.hmfsocial.module.master.contract;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;

public interface ChangePasswordContract {
    interface View extends MvpView{
        void changeSuccess();
        void switchBtnStatus(boolean status);
    }
    interface Presenter<V extends View> extends MvpPresenter<V>{
        void changePassword(String mobilePhone, String oldPassword, String newPassword, String confirmPassword);
        void handleChangeBtn(String oldPassword, String newPassword, String confirmPassword);
    }
}
