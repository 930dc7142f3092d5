/*
 * Declares the question list view and presenter. getData asks the presenter to load, and setData
 * hands the whole QuestionBean to the view.
 */
package com.peldavik.hmfsocial.module.master.contract;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;
import com.peldavik.hmfsocial.module.master.bean.QuestionBean;

public interface QuestionContract {
    interface View extends MvpView {
        void setData(QuestionBean questionList);
    }
    interface Presenter<V extends View> extends MvpPresenter<V>{
        void getData();
    }
}
