/*
 * Pairs a view that takes a PartySay through setData with a presenter that requests data by page
 * number and page size.
 */
package com.peldavik.hmfsocial.module.property.contract;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;
import com.peldavik.hmfsocial.module.property.bean.PartySay;

public interface PartySayContract {

    interface View extends MvpView {
        public void setData(PartySay data);
    }

    interface Presenter<V extends View> extends MvpPresenter<V> {

         public void getData(int pageNo, int pageSize);
    }
}
