/*
 * Declares an MVP view and presenter pair: the presenter's getAppInfo takes a version string and
 * the view's setAppInfo accepts an AppInfoBean.
 */
package com.peldavik.hmfsocial.module.launch.contract;

import com.peldavik.hmfsocial.common.mvp.MvpPresenter;
import com.peldavik.hmfsocial.common.mvp.MvpView;
import com.peldavik.hmfsocial.module.launch.bean.AppInfoBean;

public class AppVersionContract {
    public interface View extends MvpView {

        void setAppInfo(AppInfoBean appInfoBean);
    }

    public interface Presenter<V extends View> extends MvpPresenter<V> {
        void getAppInfo(String appVersion);
    }
}
