package com.peldavik.hmfsocial.module.repair.contract;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;

import java.util.List;

public interface RepairCommitContract {

    interface View extends MvpView {

        void commitSuccess();
    }

    interface Presenter<V extends View> extends MvpPresenter<V> {
        /**
         * type and tag are the selected repair type and tags as Strings. The ids are int here,
         * while BugFixAllInfo holds them as long.
         */
        void commit(int socialId, int userId, String name, int socialMemberId, String desc, String type, String tag, long appointment, String phoneNumber, List<String> picPaths);

    }

}
