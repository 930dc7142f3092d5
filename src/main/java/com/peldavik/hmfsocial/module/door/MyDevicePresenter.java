/*
 * Sends the door module's network requests through a Retrofit service from ApiManager and reports
 * the results to the attached MVP view. Each call builds a request body, partly from ids stored in
 * PreferenceUtils, and enqueues it asynchronously. Each callback that touches the view checks
 * again that a view is attached, since it may have detached while the request was in flight.
 * Device listing drives the loading indicator and toasts. Both door-opening calls answer through
 * openComplete with the list position they were given, so the view can update the matching row.
 */
package com.peldavik.hmfsocial.module.door;

import android.util.Log;

import com.peldavik.hmfsocial.App;
import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.http.BaseBean;
import com.peldavik.hmfsocial.module.door.bean.DeviceInfo;
import com.peldavik.hmfsocial.module.door.bean.MasterDoor;
import com.peldavik.hmfsocial.module.door.bean.OpenDoorInfo;
import com.peldavik.hmfsocial.module.door.bean.OpenStatisticsInfo;
import com.peldavik.hmfsocial.module.door.contract.MyDeviceContract;
import com.peldavik.hmfsocial.utils.ResCodeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyDevicePresenter<V extends MyDeviceContract.View> extends BasePresenter<V> implements MyDeviceContract.Presenter<V> {

    String TAG = MyDevicePresenter.class.getSimpleName();

    @Override
    public void getMyDevice(long userId, int socialId, int socialMemberId) {

        if (AndroidUtils.checkNotNull(getMvpView())) {

            // The constructor takes social id, member id, then user id, which is not the order of
            // this method's parameters.
            DeviceInfo deviceInfo = new DeviceInfo(socialId, socialMemberId, userId);
            getMvpView().showLoading();
            ApiManager.getInstance().createApi(ApiService.class)
                    .myDevice(deviceInfo)
                    .enqueue(new Callback<MasterDoor>() {
                        @Override
                        public void onResponse(Call<MasterDoor> call, Response<MasterDoor> response) {

                            if (AndroidUtils.checkNotNull(getMvpView())) {
                                // Loading is hidden on every response path before any result is
                                // shown.
                                getMvpView().hideLoading();

                                // An HTTP error and an empty body are handled alike: 401 calls the
                                // view's exit, and any other code shows a generic failure toast.
                                if (!response.isSuccessful() || !AndroidUtils.checkNotNull(response.body())) {
                                    if (response.code() == 401) {
                                        getMvpView().exit();
                                    } else {
                                        getMvpView().showToast("请求失败");
                                    }
                                } else {
                                    MasterDoor masterDoor = response.body();
                                    // The body has its own result code, and only 0 counts as
                                    // success. For example, a 200 response whose body code is 5
                                    // shows the message ResCodeUtils maps to 5, not the device
                                    // list.
                                    if (masterDoor.getCode() != 0) {
                                        getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                                    } else {
                                        getMvpView().showDevice(masterDoor);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<MasterDoor> call, Throwable t) {

                            if (AndroidUtils.checkNotNull(getMvpView())) {
                                // Loading is hidden before networkError so the indicator does not
                                // stay up after a transport failure.
                                getMvpView().hideLoading();
                                getMvpView().networkError();
                            }
                        }
                    });
        }
    }


    @Override
    public void openDoor(final int position, String deviceId, String phone) {

        if (AndroidUtils.checkNull(getMvpView())) {
            return;
        }
        // The social id and member id come from stored preferences, not from the caller.
        PreferenceUtils stringPreference = PreferenceUtils.getInstance(App.getInstance());

        OpenDoorInfo openDoorInfo = new OpenDoorInfo(deviceId
                , phone
                , stringPreference.getAuthSocialId()
                , stringPreference.getSocialMemberId());

        ApiManager.getInstance().createApi(ApiService.class)
                .openDoor(openDoorInfo)
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        if (AndroidUtils.checkNotNull(getMvpView())) {
                            // Success is reported only when the HTTP check passes and the body
                            // code is 0. Every other path, including onFailure, reports false for
                            // the same position.
                            if (response.isSuccessful() || response.code() == 200) {
                                BaseBean body = response.body();

                                if (body.getCode() != 0) {
                                    getMvpView().openComplete(position, false);
                                } else {
                                    getMvpView().openComplete(position, true);
                                }
                            } else {
                                getMvpView().openComplete(position, false);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        if (AndroidUtils.checkNotNull(getMvpView())) {
                            getMvpView().openComplete(position, false);
                        }
                    }
                });
    }

    @Override
    public void openStatistics(String fromName, String role, String deviceName, String openType, String level, String did) {

        if (AndroidUtils.checkNull(getMvpView())) {
            return;
        }
        PreferenceUtils stringPreference = PreferenceUtils.getInstance(App.getInstance());

        OpenStatisticsInfo openDoorInfo = new OpenStatisticsInfo(did
                , level
                , fromName
                , deviceName
                , role
                , stringPreference.getAuthSocialId()
                , stringPreference.getSocialMemberId(),
                openType);

        ApiManager.getInstance().createApi(ApiService.class)
                .openStatistics(openDoorInfo)
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {

                        Log.i("开门统计", "统计成功");
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {

                        Log.e("开门统计", "统计失败");
                    }
                });
    }

    /**
     * Reports results exactly as openDoor does, but uses another endpoint. Its body carries the
     * device's serial, ip, port and door number, plus the stored master phone number instead of a
     * caller-supplied phone.
     */
    public void openTHDoor(final int position, String did, String sn, String ip, String port, String doorNum) {

        if (AndroidUtils.checkNull(getMvpView())) {
            return;
        }
        PreferenceUtils stringPreference = PreferenceUtils.getInstance(App.getInstance());

        // The eight-argument constructor takes did, doorNum, ip, phone, port, sn, social id and
        // member id, in that order.
        OpenDoorInfo openDoorInfo = new OpenDoorInfo(did
                , doorNum
                , ip
                , stringPreference.getMasterPhone()
                , port
                , sn
                , stringPreference.getAuthSocialId()
                , stringPreference.getSocialMemberId());

        ApiManager.getInstance().createApi(ApiService.class)
                .openTHDoor(openDoorInfo)
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        if (AndroidUtils.checkNotNull(getMvpView())) {
                            if (response.isSuccessful() || response.code() == 200) {
                                BaseBean body = response.body();

                                if (body.getCode() != 0) {
                                    getMvpView().openComplete(position, false);
                                } else {
                                    getMvpView().openComplete(position, true);
                                }
                            } else {
                                getMvpView().openComplete(position, false);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        if (AndroidUtils.checkNotNull(getMvpView())) {
                            getMvpView().openComplete(position, false);
                        }
                    }
                });
    }

    /**
     * Sends the stored member id as a string together with a fixed "1". It does not check for a
     * view because it never touches one.
     */
    public void elevatorActive() {

        PreferenceUtils stringPreference = PreferenceUtils.getInstance(App.getInstance());

        ApiManager.getInstance().createApi(ApiService.class)
                .elevatorActive(String.valueOf(stringPreference.getSocialMemberId()), "1")
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {

                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {

                    }
                });
    }


}
