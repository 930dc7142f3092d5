/*
 * The presenter's generate takes phone, deadline, socialId and socialMemberId, the same values
 * VisitorAddInfo holds, but with int ids instead of long.
 */
package com.peldavik.hmfsocial.module.visitor.contract;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;
import com.peldavik.hmfsocial.module.visitor.bean.VisitorCode;

public interface VisitorAddContract {
    interface View extends MvpView {
        void generateSuccess(VisitorCode.DataBean data);
    }

    interface Presenter<V extends View> extends MvpPresenter<V> {
        void generate(String phone, long deadline, int socialId, int socialMemberId);
    }
}
