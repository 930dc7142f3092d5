/*
 * Loads and changes the visitor cars shown by an attached view. The list request sends a
 * VisitorCarInfo tagged "GUEST", booking sends a new invite date for a vehicle, and delete removes
 * a car by id. The list and delete requests check for a view, show a loading indicator and hide it
 * in their callbacks. Every callback checks getMvpView() again before it calls the view.
 * Successful booking and deletion only notify the view, and the fragment in this package then
 * reloads the list.
 */
package com.peldavik.hmfsocial.module.car;

import com.peldavik.hmfsocial.App;
import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.http.BaseCallback;
import com.peldavik.hmfsocial.module.car.bean.UpdateInviteInfo;
import com.peldavik.hmfsocial.module.car.bean.VisitorCar;
import com.peldavik.hmfsocial.module.car.bean.VisitorCarInfo;
import com.peldavik.hmfsocial.module.car.contract.VisitorCarContract;
import com.peldavik.hmfsocial.utils.ResCodeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VisitorCarPresenter<V extends VisitorCarContract.View> extends BasePresenter<V> implements VisitorCarContract.Presenter<V> {

    @Override
    public void getVisitorCarList(long userId, long socialId, boolean isRefresh) {
        if (!AndroidUtils.checkNotNull(getMvpView())) {
            return;
        }
        // The member id comes from stored preferences, and "GUEST" marks this as the visitor form
        // of the body the owner presenter sends with "OWNER".
        VisitorCarInfo visitorCarInfo = new VisitorCarInfo(socialId, PreferenceUtils.getInstance(App.getInstance()).getSocialMemberId(), "GUEST", userId);
        getMvpView().showLoading();
        ApiManager.getInstance().createApi(ApiService.class).getVisitorCarList(visitorCarInfo).enqueue(new Callback<VisitorCar>() {
            @Override
            public void onResponse(Call<VisitorCar> call, Response<VisitorCar> response) {
                if (!AndroidUtils.checkNotNull(getMvpView())) {
                    return;
                }
                getMvpView().hideLoading();
                // Only an HTTP success with a body and application code 0 shows the list. A
                // nonzero code is turned into a message by ResCodeUtils, a 401 status makes the
                // view exit, and anything else shows a generic toast.
                if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                    if (response.body().getCode() == 0) {
                        VisitorCar visitorCar = response.body();
                        getMvpView().showList(true, true, visitorCar);
                    } else {
                        getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                    }
                } else if (response.code() == 401) {
                    getMvpView().exit();
                } else {
                    getMvpView().showToast("请求失败");
                }
            }

            // A call that produced no response reports networkError, which the fragment turns into
            // an empty view with a refresh button.
            @Override
            public void onFailure(Call<VisitorCar> call, Throwable t) {
                if (!AndroidUtils.checkNotNull(getMvpView())) {
                    return;
                }
                getMvpView().hideLoading();
                getMvpView().networkError();
            }
        });
    }

    @Override
    public void againBooking(long vehicleId, long inviteDate, long socialId) {
        // This request shows no loading indicator and is sent even with no view attached. The
        // result reaches the view only while one is attached.
        UpdateInviteInfo updateInviteInfo = new UpdateInviteInfo(inviteDate, socialId, vehicleId);
        // On error, the err text from BaseCallback is shown as it is, without mapping a code
        // through ResCodeUtils as the list request does.
        ApiManager.getInstance().createApi(ApiService.class).updateInviteDate(updateInviteInfo).enqueue(new BaseCallback() {
            @Override
            public void onSuccess(String data) {
                if (AndroidUtils.checkNotNull(getMvpView())) {
                    getMvpView().bookingSuccess();
                }
            }

            @Override
            public void onError(int code, String err) {
                if (AndroidUtils.checkNotNull(getMvpView())) {
                    getMvpView().showToast(err);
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
                if (AndroidUtils.checkNotNull(getMvpView())) {
                    getMvpView().hideLoading();
                    getMvpView().delSuccess();
                }
            }

            // A failed delete only hides the indicator, so delSuccess is not called and the list
            // is not reloaded.
            @Override
            public void onError(int code, String err) {
                if (AndroidUtils.checkNotNull(getMvpView())) {
                    getMvpView().hideLoading();
                }
            }
        });
    }
}
