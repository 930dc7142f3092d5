/*
 * Presenter that deletes a visitor pass on the server on behalf of an attached
 * GLVisitorInfoContract view. delInfo sends nothing when no view is attached. Otherwise it shows
 * loading and, when the reply arrives, hides it and reports the outcome. Body code 0 gives
 * delSuccess, other codes a ResCodeUtils message, HTTP 401 exit(), other failed statuses a fixed
 * request-failed toast, and a transport failure networkError().
 */
package com.peldavik.hmfsocial.module.visitor;

import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.http.BaseBean;
import com.peldavik.hmfsocial.module.visitor.contract.GLVisitorInfoContract;
import com.peldavik.hmfsocial.utils.ResCodeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GLVisitorInfoPresenter<V extends GLVisitorInfoContract.View> extends BasePresenter<V> implements
        GLVisitorInfoContract.Presenter<V> {
    /**
     * The argument is the pass id taken from the screen's bean. Each callback re-checks the view
     * because the screen may be destroyed before the reply arrives.
     */
    @Override
    public void delInfo(int code) {
        if(AndroidUtils.checkNotNull(getMvpView())){
            getMvpView().showLoading();
            ApiManager.getInstance().createApi(ApiService.class).delGLVisitorInfo(code).enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                            if (response.body().getCode() == 0) {
                                getMvpView().delSuccess();
                            } else {
                                getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                            }
                        } else {
                            // Status 401 is checked only when the response is unsuccessful or has
                            // no body, and it sends the view to exit() instead of showing a toast.
                            if(response.code() == 401) {
                                getMvpView().exit();
                            } else {
                                getMvpView().showToast("请求失败");
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseBean> call, Throwable t) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        getMvpView().networkError();
                    }
                }
            });
        }
    }
}
