/*
 * Drives the owner-car screen through an attached view. Each request method that sends a call
 * first checks that getMvpView() is not null, shows a loading indicator, and sends an asynchronous
 * Retrofit call from ApiManager. Its callback checks the view again before it hides the indicator
 * and reports the result. The list request sends a VisitorCarInfo tagged "OWNER", while
 * lock-status and delete requests report success through their own view callbacks. When
 * getMvpView() returns null, callbacks do nothing.
 */
package com.peldavik.hmfsocial.module.car;

import com.peldavik.hmfsocial.App;
import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.http.BaseCallback;
import com.peldavik.hmfsocial.module.car.bean.MasterCar;
import com.peldavik.hmfsocial.module.car.bean.UpdateInviteInfo;
import com.peldavik.hmfsocial.module.car.bean.VisitorCarInfo;
import com.peldavik.hmfsocial.module.car.contract.MasterCarContract;
import com.peldavik.hmfsocial.utils.ResCodeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MasterCarPresenter<V extends MasterCarContract.View> extends BasePresenter<V> implements MasterCarContract.Presenter<V> {

    @Override
    public void getMasterCarList(long userId, long socialId, long socialMemberId, boolean isRefresh) {
        if (!AndroidUtils.checkNotNull(getMvpView())) {
            return;
        }
        // The member id comes from stored preferences, not from an argument, and the "OWNER" tag
        // is what separates this body from the "GUEST" body the visitor presenter sends with the
        // same VisitorCarInfo type.
        VisitorCarInfo visitorCarInfo = new VisitorCarInfo(socialId, PreferenceUtils.getInstance(App.getInstance()).getSocialMemberId(), "OWNER", userId);
        getMvpView().showLoading();
        ApiManager.getInstance().createApi(ApiService.class).getCarList(visitorCarInfo).enqueue(new Callback<MasterCar>() {
            @Override
            public void onResponse(Call<MasterCar> call, Response<MasterCar> response) {
                // The view may have been detached while the call was in flight, so it is checked
                // again before any view method is called.
                if (!AndroidUtils.checkNotNull(getMvpView())) {
                    return;
                }
                getMvpView().hideLoading();
                // An HTTP success with a body still carries an application code: only code 0 shows
                // the list, and any other code is turned into a message by ResCodeUtils.
                if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                    if (response.body().getCode() == 0) {
                        MasterCar masterCar = response.body();
                        getMvpView().showList(true, true, masterCar);
                    } else {
                        getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                    }
                } else if (response.code() == 401) {
                    getMvpView().exit();
                } else {
                    getMvpView().showToast("请求失败");
                }
            }

            @Override
            public void onFailure(Call<MasterCar> call, Throwable t) {
                if (!AndroidUtils.checkNotNull(getMvpView())) {
                    return;
                }
                getMvpView().hideLoading();
                // A call that produced no response at all reports networkError instead of a toast.
                getMvpView().networkError();
            }
        });
    }

    @Override
    public void pay() {

    }

    @Override
    public void againBooking(int vehicleId, long inviteDate) {

    }

    @Override
    public void updateLockStatus(long vehicleId, long invitedDate, long socialId, final int position) {
        if (!AndroidUtils.checkNotNull(getMvpView())) {
            return;
        }
        // UpdateInviteInfo takes the date first, then the social id, then the vehicle id, which is
        // not the order of this method's parameters.
        UpdateInviteInfo updateInviteInfo = new UpdateInviteInfo(invitedDate, socialId, vehicleId);
        getMvpView().showLoading();
        ApiManager.getInstance().createApi(ApiService.class).updateLockStatus(updateInviteInfo).enqueue(new BaseCallback() {
            @Override
            public void onSuccess(String data) {
                if (!AndroidUtils.checkNotNull(getMvpView())) {
                    return;
                }
                getMvpView().hideLoading();
                getMvpView().updateLockStatus(position);
            }

            @Override
            public void onError(int code, String err) {
                if (!AndroidUtils.checkNotNull(getMvpView())) {
                    return;
                }
                getMvpView().hideLoading();
                // Error code 107 gets its own message; every other error code shows the same
                // generic failure toast.
                if (code == 107) {
                    getMvpView().showToast("该车辆不在停车场内");
                } else {
                    getMvpView().showToast("操作失败");
                }
            }
        });
    }

    @Override
    public void delCar(long vehicleId) {
        if (!AndroidUtils.checkNotNull(getMvpView())) {
            return;
        }
        getMvpView().showLoading();
        ApiManager.getInstance().createApi(ApiService.class).delCar(vehicleId).enqueue(new BaseCallback() {
            @Override
            public void onSuccess(String data) {
                if (!AndroidUtils.checkNotNull(getMvpView())) {
                    return;
                }
                getMvpView().hideLoading();
                getMvpView().delSuccess();
            }

            // A failed delete only hides the indicator: no message is shown and delSuccess is not
            // called, so the view keeps its current list.
            @Override
            public void onError(int code, String err) {
                if (!AndroidUtils.checkNotNull(getMvpView())) {
                    return;
                }
                getMvpView().hideLoading();
            }
        });
    }
}
