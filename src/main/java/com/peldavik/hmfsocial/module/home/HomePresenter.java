/*
 * Runs three home screen requests (user sync, home page data and newest version) through the
 * shared ApiManager and hands each parsed reply to the attached view. Each method returns at once
 * when no view is attached. Each callback checks the view again, because it may detach while the
 * call is pending. They differ in error handling: sync can end the session, home data reports
 * every failure through networkError, and version sync ignores all failures.
 */
package com.peldavik.hmfsocial.module.home;

import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.http.ApiUrl;
import com.peldavik.hmfsocial.module.home.bean.HomeInfo;
import com.peldavik.hmfsocial.module.home.bean.HomePageBean;
import com.peldavik.hmfsocial.module.home.bean.SyncUserInfo;
import com.peldavik.hmfsocial.module.home.bean.VersionBean;
import com.peldavik.hmfsocial.module.home.bean.VersionInfo;
import com.peldavik.hmfsocial.module.home.contract.HomeContract;
import com.peldavik.hmfsocial.utils.ResCodeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 首页presenter：同步用户信息、首页数据、版本信息
 */
public class HomePresenter<V extends HomeContract.View> extends BasePresenter<V> implements HomeContract.Presenter<V> {

    @Override
    public void syncUserInfo(long userId, int socialMemberId) {
        // Returning early means no request is made and the view gets no callback.
        if (!AndroidUtils.checkNotNull(getMvpView()))
            return;
        ApiManager.getInstance().createApi(ApiService.class).syncUserInfo(userId, socialMemberId).enqueue(new Callback<SyncUserInfo>() {
            @Override
            public void onResponse(Call<SyncUserInfo> call, Response<SyncUserInfo> response) {
                if (AndroidUtils.checkNotNull(getMvpView())) {
                    if (!response.isSuccessful() || response.body() == null) {
                        // 401   token验证失败
                        if (response.code() == 401) {
                            getMvpView().exit();
                            return;
                        }
                        getMvpView().showToast("请求失败");
                        return;
                    }
                    int code = response.body().getCode();
                    if (code == 0) {
                        getMvpView().syncSuccess(response.body());
                    } else if (code == 109) {
                        getMvpView().exit();
                    } else {
                        getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(code));
                    }
                }
            }

            @Override
            public void onFailure(Call<SyncUserInfo> call, Throwable t) {
                if (AndroidUtils.checkNotNull(getMvpView())) {
                    getMvpView().networkError();
                }
            }
        });
    }

    /**
     * 小区、成员、用户id在请求时从偏好设置读取
     */
    @Override
    public void getData() {
        if (!AndroidUtils.checkNotNull(getMvpView()))
            return;
        PreferenceUtils utils = PreferenceUtils.getInstance();
        // Ids are read at call time, so a change of community in preferences takes effect on the
        // next call without recreating the presenter.
        HomeInfo homeInfo = new HomeInfo(utils.getAuthSocialId(), utils.getSocialMemberId(), utils.getUserId());
        ApiManager.getInstance().createApi(ApiService.class).getHomePageInfo(homeInfo).enqueue(new Callback<HomePageBean>() {
            @Override
            public void onResponse(Call<HomePageBean> call, Response<HomePageBean> response) {
                if (AndroidUtils.checkNotNull(getMvpView())) {
                    if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                        int code = response.body().getCode();
                        if (code == 0) {
                            getMvpView().setData(response.body());
                        } else {
                            // Both networkError and the toast fire, so the view gets its failure
                            // callback for server codes as well as for transport errors.
                            getMvpView().networkError();
                            getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(code));
                        }
                    } else {
                        // Covers a failed HTTP status, including 401, and an empty body; unlike
                        // syncUserInfo, no status ends the session here.
                        getMvpView().networkError();
                        getMvpView().showToast("网络错误");
                    }
                }
            }

            @Override
            public void onFailure(Call<HomePageBean> call, Throwable t) {
                if (AndroidUtils.checkNotNull(getMvpView())) {
                    getMvpView().networkError();
                }
            }
        });
    }

    /**
     * 只取最新一条 Android 版本
     */
    @Override
    public void syncVersionInfo() {
        if (!AndroidUtils.checkNotNull(getMvpView()))
            return;
        // The values are fixed, so every call sends the same request.
        VersionInfo versionInfo = new VersionInfo(1, 1, "ANDROID", "OWNER");
        ApiManager.getInstance().createApi(ApiService.class).syncVersionInfo(ApiUrl.NEW_VERSION_INFO, versionInfo).enqueue(new Callback<VersionBean>() {
            @Override
            public void onResponse(Call<VersionBean> call, Response<VersionBean> response) {
                // All four conditions must hold; a failed status, an empty body or a non-zero code
                // is dropped without a toast.
                if (AndroidUtils.checkNotNull(getMvpView()) && response.isSuccessful()
                        && AndroidUtils.checkNotNull(response.body()) && response.body().getCode() == 0) {
                    getMvpView().getNewVersionSuccess(response.body());
                }
            }

            // Transport failures are ignored too, so a missing network never disturbs the home
            // screen over a version check.
            @Override
            public void onFailure(Call<VersionBean> call, Throwable t) {
            }
        });
    }
}
