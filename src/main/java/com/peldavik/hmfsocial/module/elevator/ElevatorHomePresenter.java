/*
 * Runs the elevator screen's three network requests, calling an elevator to a floor, fetching a
 * share monitor record and loading the elevator list, through the ApiService that ApiManager
 * creates, and routes each reply to the attached view. Each method first checks for a view, shows
 * loading and enqueues the call asynchronously; on reply it checks the view again before hiding
 * loading. A successful reply whose body code is 0 goes to the matching view method, other codes
 * become toasts, an unsuccessful or bodyless reply shows a network error toast, and a transport
 * failure calls networkError.
 */
package com.peldavik.hmfsocial.module.elevator;

import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.http.BaseBean;
import com.peldavik.hmfsocial.module.elevator.bean.ElevatorListBean;
import com.peldavik.hmfsocial.module.elevator.bean.ElevatorMonitor;
import com.peldavik.hmfsocial.module.elevator.bean.ElevatorMonitorInfo;
import com.peldavik.hmfsocial.module.elevator.contract.ElevatorHomeContract;
import com.peldavik.hmfsocial.utils.ResCodeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 升降梯首页presenter
 */

public class ElevatorHomePresenter<V extends ElevatorHomeContract.View> extends BasePresenter<V> implements ElevatorHomeContract.Presenter<V> {
    /**
     * socialMemberId is sent as a string while controllorId stays a long; on code 0 the view's
     * activeSuccess receives true.
     */
    @Override
    public void active(long socialMemberId, String directFloor, long controllorId) {
        // With no attached view nothing is sent and no callback follows.
        if (AndroidUtils.checkNotNull(getMvpView())) {
            getMvpView().showLoading();
            ApiManager.getInstance().createApi(ApiService.class)
                    .elevatorActiveById(String.valueOf(socialMemberId), directFloor, controllorId)
                    .enqueue(new Callback<BaseBean>() {
                        @Override
                        public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                            // Checked again because the view may have detached while the request
                            // was in flight; without it hideLoading and toasts would go to a
                            // missing view.
                            if (AndroidUtils.checkNotNull(getMvpView())) {
                                getMvpView().hideLoading();
                                if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                                    int code = response.body().getCode();
                                    if (code == 0) {
                                        getMvpView().activeSuccess(true);
                                    } else if (response.body().getCode() == 113) {
                                        getMvpView().showToast("该用户暂无权限，请联系管理员");
                                    } else {
                                        getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(code));
                                    }
                                } else {
                                    // HTTP error statuses and empty bodies both end here, apart
                                    // from onFailure, which Retrofit calls when no response
                                    // arrived at all.
                                    getMvpView().showToast("网络错误");
                                }
                            }

                        }

                        @Override
                        public void onFailure(Call<BaseBean> call, Throwable t) {
                            if (AndroidUtils.checkNotNull(getMvpView())) {
                                getMvpView().hideLoading();
                                // On the activity this shows a retry that reloads the list.
                                getMvpView().networkError();
                            }
                        }
                    });
        }
    }

    /**
     * The three arguments are packed into an ElevatorMonitorInfo in level, name, id order, which
     * differs from this method's parameter order.
     */
    @Override
    public void getElevatorMonitor(String name, String level, String id) {
        if (AndroidUtils.checkNotNull(getMvpView())) {
            ElevatorMonitorInfo elevatorMonitorInfo = new ElevatorMonitorInfo(level, name, id);
            getMvpView().showLoading();
            ApiManager.getInstance().createApi(ApiService.class)
                    .elevatorMonitor(elevatorMonitorInfo)
                    .enqueue(new Callback<ElevatorMonitor>() {
                        @Override
                        public void onResponse(Call<ElevatorMonitor> call, Response<ElevatorMonitor> response) {
                            if (AndroidUtils.checkNotNull(getMvpView())) {
                                getMvpView().hideLoading();
                                if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                                    int code = response.body().getCode();
                                    if (code == 0) {
                                        ElevatorMonitor elevatorMonitor = response.body();
                                        // The whole response is passed on; setElevatorMonitor
                                        // pulls the id out of its data.
                                        getMvpView().setElevatorMonitor(elevatorMonitor);
                                    } else if (response.body().getCode() == 113) {
                                        getMvpView().showToast("该用户暂无权限，请联系管理员");
                                    } else {
                                        getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(code));
                                    }
                                } else {
                                    getMvpView().showToast("网络错误");
                                }

                            }
                        }

                        @Override
                        public void onFailure(Call<ElevatorMonitor> call, Throwable t) {
                            if (AndroidUtils.checkNotNull(getMvpView())) {
                                getMvpView().hideLoading();
                                getMvpView().networkError();
                            }
                        }
                    });

        }
    }

    /**
     * Reads the member id and auth social id from PreferenceUtils itself, so callers pass nothing.
     */
    @Override
    public void getElevatorList() {
        if (AndroidUtils.checkNotNull(getMvpView())) {
            getMvpView().showLoading();
            // Both ids are sent as strings, converted with String.valueOf.
            ApiManager.getInstance().createApi(ApiService.class)
                    .getElevatorList(String.valueOf(PreferenceUtils.getInstance().getSocialMemberId())
                            , String.valueOf(PreferenceUtils.getInstance().getAuthSocialId()))
                    .enqueue(new Callback<ElevatorListBean>() {
                        @Override
                        public void onResponse(Call<ElevatorListBean> call, Response<ElevatorListBean> response) {
                            if (AndroidUtils.checkNotNull(getMvpView())) {
                                getMvpView().hideLoading();
                                if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                                    int code = response.body().getCode();
                                    if (code == 0) {
                                        ElevatorListBean elevatorMonitor = response.body();
                                        // The view decides between the empty view and the rows, so
                                        // an empty list still counts as success here.
                                        getMvpView().showElevatorList(elevatorMonitor);
                                    } else {
                                        getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(code));
                                    }
                                } else {
                                    getMvpView().showToast("网络错误");
                                }

                            }
                        }

                        @Override
                        public void onFailure(Call<ElevatorListBean> call, Throwable t) {
                            if (AndroidUtils.checkNotNull(getMvpView())) {
                                // Hiding loading before networkError lets the retry view replace
                                // the loading state.
                                getMvpView().hideLoading();
                                getMvpView().networkError();
                            }
                        }
                    });

        }
    }
}
