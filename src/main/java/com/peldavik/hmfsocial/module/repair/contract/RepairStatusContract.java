/*
 * Pairs a view that shows one RepairStatus result with a presenter that fetches it by social id,
 * member id, page number, page size and status.
 */
package com.peldavik.hmfsocial.module.repair.contract;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;
import com.peldavik.hmfsocial.module.repair.bean.RepairStatus;

public interface RepairStatusContract {

    interface View extends MvpView {

        void showDatas(RepairStatus record);
    }

    interface Presenter<V extends View> extends MvpPresenter<V> {
        void getRepairStatus(int socialId, int socialMemberId, int pageNo, int pageSize, String status);

    }

}
