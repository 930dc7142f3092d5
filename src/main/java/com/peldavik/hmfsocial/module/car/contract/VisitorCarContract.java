/*
 * Defines the view and presenter for the guest-car list. The presenter loads, deletes and re-books
 * cars, and the view receives the list or a success callback.
 */
package com.peldavik.hmfsocial.module.car.contract;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;
import com.peldavik.hmfsocial.module.car.bean.VisitorCar;

public interface VisitorCarContract {
    interface View extends MvpView{
        void showList(boolean isRefresh, boolean isMore, VisitorCar data);
        void delSuccess();
        void bookingSuccess();
    }


    interface Presenter<V extends View> extends MvpPresenter<V>{
        /**
         * Takes no member id, unlike getMasterCarList in MasterCarContract.
         */
        void getVisitorCarList(long userId, long socialId, boolean isRefresh);
        void delCar(long id);
        /**
         * UpdateInviteInfo's constructor takes these in another order: date, social id, vehicle id.
         */
        void againBooking(long vehicleId, long inviteDate, long socialId);
    }


}
