package com.peldavik.hmfsocial.module.car.contract;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;

public interface AddCarContract {
    interface View extends MvpView{
        void addSuccess();
        void addFailed(String s);
    }

    interface Presenter<V extends View> extends MvpPresenter<V>{
        /**
         * The outcome comes back through View.addSuccess, or through addFailed with a message.
         */
        void addCar(long userId, long socialId, long socialMemberId, String type, String name, long invitedDate, String number);

        /**
         * Adds a guest car for the stored member, named by its plate; the outcome comes back as
         * for addCar.
         */
        void addVisitorCar(String number, long invitedDate);
    }
}
