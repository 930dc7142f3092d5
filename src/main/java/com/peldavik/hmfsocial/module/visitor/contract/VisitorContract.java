/*
 * List screen contract whose presenter filters by a type string plus int socialId and
 * socialMemberId, returning VisitorPassword.DataBean entries through showData.
 */
package com.peldavik.hmfsocial.module.visitor.contract;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;
import com.peldavik.hmfsocial.module.visitor.bean.VisitorPassword;

import java.util.List;

public interface VisitorContract {

    interface View extends MvpView {
        void showData(List<VisitorPassword.DataBean> listVisitorPassword);
    }

    interface Presenter<V extends View> extends MvpPresenter<V> {
        void getVisitorList(String type, int socialId, int socialMemberId);
    }
}
