/*
 * Declares a narrower MVP pair that covers only the version check: the presenter's syncVersionInfo
 * request and the view's getNewVersionSuccess callback for its result.
 */
package com.peldavik.hmfsocial.module.home.contract;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;
import com.peldavik.hmfsocial.module.home.bean.VersionBean;

public class MasterContract {

    public interface View extends MvpView {

        void getNewVersionSuccess(VersionBean versionBean);

    }

    public interface Presenter<V extends View> extends MvpPresenter<V> {

        /**
         * 同步版本信息
         */
        void syncVersionInfo();
    }
}
