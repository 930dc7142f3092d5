/*
 * Deletion contract: delInfo takes an int id and the view is told only of success through
 * delSuccess.
 */
package com.peldavik.hmfsocial.module.visitor.contract;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;

public interface VisitorInfoContract {
    interface View extends MvpView {
        void delSuccess();
    }

    interface Presenter<V extends View> extends MvpPresenter<V> {
        void  delInfo(int id);
    }
}
