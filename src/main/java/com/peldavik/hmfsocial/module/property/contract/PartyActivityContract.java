package com.peldavik.hmfsocial.module.property.contract;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;
import com.peldavik.hmfsocial.module.property.bean.PartyActivity;

/**
 * The View receives the whole PartyActivity response in one setData call.
 */
public interface PartyActivityContract {

    interface View extends MvpView {
        public void setData(PartyActivity data);
    }

    interface Presenter<V extends View> extends MvpPresenter<V> {

         /**
          * Takes the same paging arguments as the news and show contracts, and no social id.
          */
         public void getData(String messageTag, int max, int offset, int imageMax);
    }
}
