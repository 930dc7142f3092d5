package com.peldavik.hmfsocial.module.property.contract;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;
import com.peldavik.hmfsocial.module.property.bean.PartyShow;

public interface PartyShowContract {

    interface View extends MvpView {
        public void setData(PartyShow data);
    }

    interface Presenter<V extends View> extends MvpPresenter<V> {

         /**
          * Same argument list as the activity and news contracts, with no social id.
          */
         public void getData(String messageTag, int max, int offset, int imageMax);
    }
}
