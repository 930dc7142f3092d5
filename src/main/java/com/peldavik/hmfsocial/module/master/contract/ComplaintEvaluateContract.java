/*
 * Pairs a view with a presenter that submits an evaluation of one advice, with a star count,
 * remarks and a list of file strings. Success is reported through commentSuccess.
 */
package com.peldavik.hmfsocial.module.master.contract;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;

import java.util.List;

public class ComplaintEvaluateContract {
    public interface View extends MvpView {
        void commentSuccess();
    }
    public interface Presenter<V extends View> extends MvpPresenter<V>{
        void comment(int adviceId, int socialMemberId, int evaluateStar, String remarks, List<String> files);
    }

}
