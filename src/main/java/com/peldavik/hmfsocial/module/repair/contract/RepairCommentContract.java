package com.peldavik.hmfsocial.module.repair.contract;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;

import java.util.List;

public interface RepairCommentContract {

    interface View extends MvpView {

        void commentSuccess();
    }

    interface Presenter<V extends View> extends MvpPresenter<V> {
        /**
         * evaluateStar is a plain int, and this contract sets no range for it.
         */
        void comment(int socialMemberId, int bugfixId, int evaluateStar, String description, List<String> picPaths);

    }

}
