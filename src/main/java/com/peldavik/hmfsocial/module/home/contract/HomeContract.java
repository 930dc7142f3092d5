/*
 * Declares the MVP pair for the home screen. The presenter can sync user info, fetch page data and
 * sync version info. The view declares one callback for each of these results: syncSuccess,
 * setData and getNewVersionSuccess.
 */
package com.peldavik.hmfsocial.module.home.contract;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;
import com.peldavik.hmfsocial.module.home.bean.HomePageBean;
import com.peldavik.hmfsocial.module.home.bean.SyncUserInfo;
import com.peldavik.hmfsocial.module.home.bean.VersionBean;

public interface HomeContract {
    interface View extends MvpView {

        void syncSuccess(SyncUserInfo userInfo);

        void setData(HomePageBean bean);

        void getNewVersionSuccess(VersionBean versionBean);

    }

    interface Presenter<V extends View> extends MvpPresenter<V> {

        /**
         * socialMemberId is sent as the defaultMember query value; it is not checked here.
         */
        void syncUserInfo(long userId, int socialMemberId);

        /**
         * 获取数据
         */
        void getData();

        /**
         * 同步版本信息
         */
        void syncVersionInfo();
    }
}
