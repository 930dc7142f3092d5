/*
 * List screen contract whose presenter loads entries with no parameters and hands them to showData
 * as VisitorPassword.DataBean items, the same type the adapters bind.
 */
package com.peldavik.hmfsocial.module.visitor.contract;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;
import com.peldavik.hmfsocial.module.visitor.bean.VisitorPassword;

import java.util.List;

public interface GLVisitorContract {

    interface View extends MvpView {
        void showData(List<VisitorPassword.DataBean> listVisitorPassword);
    }

    interface Presenter<V extends View> extends MvpPresenter<V> {
        void getVisitorList();
    }
}
