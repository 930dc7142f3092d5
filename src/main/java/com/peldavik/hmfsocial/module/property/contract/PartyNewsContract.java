/*
 * Pairs a view that takes PartyNews through setData with a presenter whose getData takes a message
 * tag, max count, offset and image limit instead of page number and size.
 */
package com.peldavik.hmfsocial.module.property.contract;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;
import com.peldavik.hmfsocial.module.property.bean.PartyNews;

public interface PartyNewsContract {

    interface View extends MvpView {
        public void setData(PartyNews data);
    }

    interface Presenter<V extends View> extends MvpPresenter<V> {

         public void getData(String messageTag, int max, int offset, int imageMax);
    }
}
