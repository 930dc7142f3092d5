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
         * isCommon is a String rather than a boolean. The ids are int here, while BugFixAllInfo
         * holds them as long.
         */
        void commit(int socialId, int socialMemberId, String address, int buildingId, String roomId, String maintenProject, String isCommon, long reservationTime, String faultDesc, List<String> images);

    }

}
