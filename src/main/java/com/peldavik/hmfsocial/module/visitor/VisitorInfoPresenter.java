/*
 * Deletes a visitor pass on the server for the screen it is attached to and reports the outcome
 * back to that screen. delInfo shows a loading indicator and starts an asynchronous Retrofit call.
 * The callback hides the indicator, then calls delSuccess, showToast, exit or networkError
 * depending on the result.
 */
package com.peldavik.hmfsocial.module.visitor;

import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.http.BaseBean;
import com.peldavik.hmfsocial.module.visitor.contract.VisitorInfoContract;
import com.peldavik.hmfsocial.utils.ResCodeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VisitorInfoPresenter<V extends VisitorInfoContract.View> extends BasePresenter<V>
        implements VisitorInfoContract.Presenter<V> {
    @Override
    public void delInfo(int id) {
        // With no attached view, no request is made.
        if (AndroidUtils.checkNotNull(getMvpView())){
            getMvpView().showLoading();
            ApiService apiService = ApiManager.getInstance().createApi(ApiService.class);
            Call<BaseBean> call = apiService.delVisitorInfo(id);
            // enqueue returns at once; Retrofit on Android runs these callbacks on the main
            // thread, and each one re-checks the view because the screen may have been detached in
            // the meantime.
            call.enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    if (AndroidUtils.checkNotNull(getMvpView())){
                        getMvpView().hideLoading();
                        // Success needs an HTTP 2xx response with a body and an application code
                        // of 0; any nonzero code is mapped to a message by ResCodeUtils and shown
                        // as a toast.
                        if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())){
                            if (response.body().getCode() == 0) {
                                getMvpView().delSuccess();
                            }else {
                                getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                            }
                        }else {
                            // HTTP 401 leads to exit; any other HTTP failure, or a 2xx response
                            // without a body, shows a generic failure toast.
                            if (response.code() == 401){
                                getMvpView().exit();
                            }else {
                                getMvpView().showToast("请求失败");
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseBean> call, Throwable t) {
                    // Transport failures, such as no connection or a timeout, end up here rather
                    // than in onResponse.
                    if (AndroidUtils.checkNotNull(getMvpView())){
                        getMvpView().hideLoading();
                        getMvpView().networkError();
                    }
                }
            });
        }
    }
}
