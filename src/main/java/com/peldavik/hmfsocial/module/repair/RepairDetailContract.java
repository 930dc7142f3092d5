/*
 * Pairs the repair-detail view, which receives a BugfixDetail through setData, with a presenter
 * that loads one by its long id.
 */
package com.peldavik.hmfsocial.module.repair;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;
import com.peldavik.hmfsocial.module.repair.bean.BugfixDetail;

public interface RepairDetailContract {

    interface View extends MvpView {

        void setData(BugfixDetail message);
    }

    interface Presenter<V extends View> extends MvpPresenter<V> {
        void getData(long id);

    }

}
