/*
 * Pairs a view and presenter for password door opening: the presenter's changePassword takes a
 * member id and new password, and the view's changePasswordSuccess receives a password back.
 */
package com.peldavik.hmfsocial.module.door.contract;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;

/**
 * Describe:密码开门
 */

public interface PasswordOpenContract {

    interface View extends MvpView {
        void changePasswordSuccess(String password);
    }

    interface Presenter<V extends View> extends MvpPresenter<V> {
        void changePassword(String memberId,String password);
    }
}
