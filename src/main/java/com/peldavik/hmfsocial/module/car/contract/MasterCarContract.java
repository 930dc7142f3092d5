package com.peldavik.hmfsocial.module.car.contract;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;
import com.peldavik.hmfsocial.module.car.bean.MasterCar;

/**
 * 业主绑定车位
 */

public interface MasterCarContract {
    interface View extends MvpView{
        void showList(boolean isRefresh, boolean isMore, MasterCar data);
        void delSuccess();
        void bookingSuccess();
        void updateLockStatus(int position);
    }

    interface Presenter<V extends View> extends MvpPresenter<V>{
        void getMasterCarList(long userId, long socialId, long socialMemberId, boolean isRefresh);
        void delCar(long id);
        /**
         * Unlike the visitor contract, re-booking here takes an int vehicle id and an invite date,
         * and no social id.
         */
        void againBooking(int vehicleId,long inviteDate);
        void pay();//停车卡缴费
        void updateLockStatus(long vehicleId,long invitedDate,long socialId,int position);
    }
}
