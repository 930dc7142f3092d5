/*
 * Declares the settings view and presenter. getData takes a refresh flag, and the view receives
 * only a single boolean notice setting.
 */
package com.peldavik.hmfsocial.module.master.contract;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;

public interface SettingContract {
    interface View extends MvpView{
        void setData(boolean notice);
    }
    interface Presenter<V extends View> extends MvpPresenter<V>{
        void getData(boolean refresh);

    }
}
