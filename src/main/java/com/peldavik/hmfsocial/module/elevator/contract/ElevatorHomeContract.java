/*
 * MVP contract for the elevator home screen. The view shows the elevator list, monitor data and
 * whether activation succeeded. The presenter loads the list and monitor data and activates floor
 * access for a member and controller.
 */
package com.peldavik.hmfsocial.module.elevator.contract;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;
import com.peldavik.hmfsocial.module.elevator.bean.ElevatorListBean;
import com.peldavik.hmfsocial.module.elevator.bean.ElevatorMonitor;

public interface ElevatorHomeContract {
    interface View extends MvpView {

        void showElevator();

        void showElevatorList(ElevatorListBean data);

        void setElevatorMonitor(ElevatorMonitor data);

        void activeSuccess(boolean success);
    }

    /**
     * Generic over V so an implementation can be attached to a particular View subtype.
     */
    interface Presenter<V extends View> extends MvpPresenter<V> {

        void getElevatorList();

        /**
         * name, level and id are passed through as plain strings.
         */
        void getElevatorMonitor(String name, String level, String id);

        void active(long socialMemberId, String directFloor, long controllorId);
    }
}
