/*
 * Fetches one news item's page data by id and hands it to the attached view. getData shows a
 * loading state and enqueues an asynchronous Retrofit call; whatever the outcome, loading is
 * hidden again if a view is still attached. A body with code 0 goes to setData, and a nonzero code
 * becomes a toast with the message mapped for that code. An unsuccessful HTTP status or an empty
 * body gives a generic failure toast, and a transport failure calls networkError.
 */
package com.peldavik.hmfsocial.module.property;

import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.module.property.bean.PartyShowH5Bean;
import com.peldavik.hmfsocial.module.property.contract.PartyShowH5Contract;
import com.peldavik.hmfsocial.utils.ResCodeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PartyNewsH5Presenter<V extends PartyShowH5Contract.View> extends BasePresenter<V> implements PartyShowH5Contract.Presenter<V> {


    @Override
    public void getData(String id) {
        // Nothing is requested when no view is attached.
        if (AndroidUtils.checkNotNull(getMvpView())) {
            getMvpView().showLoading();
            ApiManager.getInstance().createApi(ApiService.class).getPartyNewsH5(id)
                    .enqueue(new Callback<PartyShowH5Bean>() {
                        @Override
                        public void onResponse(Call<PartyShowH5Bean> call, Response<PartyShowH5Bean> response) {
                            // The view may have detached while the call was in flight, so it is
                            // checked again before any callback touches it.
                            if (AndroidUtils.checkNotNull(getMvpView())) {
                                getMvpView().hideLoading();
                                if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                                    if (response.body().getCode() == 0) {
                                        getMvpView().setData(response.body());
                                    } else {
                                        getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                                    }

                                } else {
                                    getMvpView().showToast("请求失败");
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<PartyShowH5Bean> call, Throwable t) {
                            if (AndroidUtils.checkNotNull(getMvpView())) {
                                getMvpView().hideLoading();
                                getMvpView().networkError();
                            }
                        }
                    });
        }
    }
}
