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
         * achievement and attitude are plain ints, and this contract sets no range for them.
         */
        void comment(int repairId, int achievement, int attitude, String content, List<String> images);

    }

}
