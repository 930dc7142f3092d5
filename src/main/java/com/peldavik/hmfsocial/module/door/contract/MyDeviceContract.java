/*
 * Defines the view and presenter pair for a device door screen: the presenter fetches a member's
 * device and opens a door, and the view receives the device and each open outcome, both open calls
 * carrying an int position.
 */
package com.peldavik.hmfsocial.module.door.contract;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;
import com.peldavik.hmfsocial.module.door.bean.MasterDoor;

/**
 * Describe:我的设备契约类
 */

public interface MyDeviceContract {

    interface View extends MvpView {
        void showDevice(MasterDoor mMyDeviceBean);

        void openComplete(int position, boolean isOpen);
    }

    interface Presenter<V extends View> extends MvpPresenter<V> {
        void getMyDevice(long userId, int socialId, int socialMemberId);

        void openDoor(int position, String deviceId, String phone);

        void openStatistics(String fromName, String role, String deviceName, String openType, String level, String did);
    }
}
