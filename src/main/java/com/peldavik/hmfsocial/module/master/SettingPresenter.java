/*
 * Reports the push-notice state to an attached SettingContract view, computed from JPush's stopped
 * flag.
 */
package com.peldavik.hmfsocial.module.master;

import com.peldavik.hmfsocial.App;
import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.module.master.contract.SettingContract;

import cn.jpush.android.api.JPushInterface;

/**
 * 设置: notice is whether push messages are received, i.e. JPush is not stopped.
 */
public class SettingPresenter<V extends SettingContract.View> extends BasePresenter<V> implements SettingContract.Presenter<V> {

    @Override
    public void getData(boolean refresh) {
        if (AndroidUtils.checkNotNull(getMvpView())) {
            // Notice is the inverse of isPushStopped, so after stopJPush this sends false. The
            // refresh flag does not change the result.
            getMvpView().setData(!JPushInterface.isPushStopped(App.getInstance()));
        }
    }
}
