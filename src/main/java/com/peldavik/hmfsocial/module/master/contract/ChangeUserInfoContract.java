/*
 * Pairs a view that is told about a successful user-info change with a presenter that takes every
 * editable field plus an image path in a single call.
 */
package com.peldavik.hmfsocial.module.master.contract;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;

public interface ChangeUserInfoContract {
    interface View extends MvpView {
        void changeSuccess();
    }
    interface Presenter<V extends View> extends MvpPresenter<V> {
        /**
         * Nine String parameters follow userId by position only, so swapping two of them still
         * compiles.
         */
        void changeUserInfo(int userId, String username, String mobilePhone, String password,
                            String birthday, String email, String nickname, String portrait,
                            String sex, String imgPath);
    }
}
