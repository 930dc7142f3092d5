/*
 * Declares the view and presenter for one complaint's detail. getAllAdvices takes a complaint id,
 * and the view receives a ComplaintAdvicesBean through setAllAdvices.
 */
package com.peldavik.hmfsocial.module.master.contract;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;
import com.peldavik.hmfsocial.module.master.bean.ComplaintAdvicesBean;

public class ComplaintProposalDetailContract {
    public interface View extends MvpView {
        void setAllAdvices(ComplaintAdvicesBean advicesBean);
    }
    public interface Presenter<V extends View> extends MvpPresenter<V>{
        void getAllAdvices(int complaintId);
    }
}
