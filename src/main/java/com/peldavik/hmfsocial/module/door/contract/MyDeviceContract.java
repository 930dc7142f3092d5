package com.peldavik.hmfsocial.module.door.contract;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;
import com.peldavik.hmfsocial.module.door.bean.MasterDoor;

/**
 * Describe:我的设备契约类
 */

public interface MyDeviceContract {

    /**
     * View half of the device screen; openComplete carries the list position together with the
     * open result.
     */
    interface View extends MvpView {
        void showDevice(MasterDoor mMyDeviceBean);

        void openComplete(int position, boolean isOpen);
    }

    /**
     * Every request here answers through the View methods above.
     */
    interface Presenter<V extends View> extends MvpPresenter<V> {
        void getMyDevice(long socialMemberId, int status, int page);

        void openDoor(int doorID, String type, String remark);

        void openStatistics(String type, String socialMemberId, String doorId, String recordTime, String requestDate, String remark);
    }
}
