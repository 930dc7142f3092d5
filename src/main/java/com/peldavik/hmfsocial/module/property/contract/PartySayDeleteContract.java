/*
 * Pairs a view that only hears deleteSuccess with a presenter that deletes by string id and an int
 * type.
 */
package com.peldavik.hmfsocial.module.property.contract;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;

public interface PartySayDeleteContract {

    interface View extends MvpView {
        public void deleteSuccess();
    }

    interface Presenter<V extends View> extends MvpPresenter<V> {

         public void getData(String id, int type);
    }
}
