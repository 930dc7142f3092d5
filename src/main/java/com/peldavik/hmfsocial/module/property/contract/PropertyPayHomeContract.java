package com.peldavik.hmfsocial.module.property.contract;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;
import com.peldavik.hmfsocial.module.property.bean.PropertyPayHome;

import java.util.List;

public interface PropertyPayHomeContract {

    interface View extends MvpView {
        /**
         * Fee entries arrive through showData, and messages for the user arrive separately through
         * showTips.
         */
        public void showData(List<PropertyPayHome.PropertyManageFeeInfo> data);
        public void showTips(String tips);
    }

    interface Presenter<V extends View> extends MvpPresenter<V> {

         /**
          * Both ids are longs, unlike the int socialMemberId in PropertyPayDetailContract, which
          * this call does not take.
          */
         public void getList(long userId,long socialId);
    }
}
