/*
 * The presenter offers separate loads for unhandled and handled advices. The view has a single
 * callback, getHandleAdvices, which receives a ComplaintProposalBean.
 */
package com.peldavik.hmfsocial.module.master.contract;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;
import com.peldavik.hmfsocial.module.master.bean.ComplaintProposalBean;

public class ComplaintProposalContract {
    public interface View extends MvpView {
        void getHandleAdvices(ComplaintProposalBean advicesBean);
    }
    public interface Presenter<V extends View> extends MvpPresenter<V>{
        void getUnHandleAdvices();
        void getHandleAdvices();
    }
}
