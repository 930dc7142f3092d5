/*
 * Operations a presenter can invoke on its screen: loading indicator, network-error and
 * expired-login handling, keyboard, toasts, exit, and a connectivity check.
 */
package com.peldavik.hmfsocial.common.mvp;

import android.support.annotation.StringRes;

public interface MvpView {

    void showLoading();

    void hideLoading();

    /**
     * 无网络状态处理
     */
    void networkError();

    /**
     * 登录信息过期
     */
    void openActivityOnTokenExpire();

    /**
     * 关闭软键盘
     */
    void hideKeyboard();

    void showToast(@StringRes int resId);

    void showToast(String message);

    void exit();

    boolean isNetworkConnected();
}
