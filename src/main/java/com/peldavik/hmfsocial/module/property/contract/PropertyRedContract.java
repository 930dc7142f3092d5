/*
 * Pairs a view that takes a PropertyRed through setData with a presenter that requests data by
 * page number and page size.
 */
package com.peldavik.hmfsocial.module.property.contract;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;
import com.peldavik.hmfsocial.module.property.bean.PropertyRed;

public interface PropertyRedContract {

    interface View extends MvpView {
        public void setData(PropertyRed data);
    }

    interface Presenter<V extends View> extends MvpPresenter<V> {

         public void getData(int pageNo,int pageSize);
    }
}
