/*
 * Requests one community's details by id for an attached view and reports the outcome through that
 * view. The id is sent as a string, and loading is shown before the asynchronous call and hidden
 * in either callback. An unsuccessful or bodiless response calls exit when the status is 401 and
 * shows a generic toast otherwise. A body code of 0 passes the data to showData, and other codes
 * show the message mapped for that code.
 */
package com.peldavik.hmfsocial.module.auth;

import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.module.auth.contract.SelectSocialContract;
import com.peldavik.hmfsocial.module.door.bean.House;
import com.peldavik.hmfsocial.utils.ResCodeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectSocialPresenter<V extends SelectSocialContract.View> extends BasePresenter<V> implements SelectSocialContract.Presenter<V> {

    @Override
    public void getSocial(int socialId) {
        // With no view attached, nothing is shown and no request is made.
        if(AndroidUtils.checkNotNull(getMvpView())){
            getMvpView().showLoading();
       Call<House> call = ApiManager.getInstance().createApi(ApiService.class).socialDetail(String.valueOf(socialId));
        call.enqueue(new Callback<House>() {
            @Override
            public void onResponse(Call<House> call, Response<House> response) {
                // The view can detach before the response arrives, so it is checked again; if it
                // is gone, the response is ignored, including hiding the loading indicator.
                if (AndroidUtils.checkNotNull(getMvpView())) {
                    getMvpView().hideLoading();
                    if (!response.isSuccessful() || AndroidUtils.checkNull(response.body())) {
                        // 401: not logged in
                        if (response.code() == 401) {
                            getMvpView().exit();
                        } else {
                            getMvpView().showToast("请求失败");
                        }
                    } else {
                        // Success needs both HTTP success and a body code of 0.
                        if (response.body().getCode() == 0) {
                            House house = response.body();
                            getMvpView().showData(house.getData());
                        } else {
                            getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<House> call, Throwable t) {
                // Network failures reach the view only while it is still attached.
                if (AndroidUtils.checkNotNull(getMvpView())) {
                    getMvpView().hideLoading();
                    getMvpView().networkError();
                }
            }
        });
        }
    }
}
