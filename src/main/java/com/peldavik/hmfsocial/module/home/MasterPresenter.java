/*
 * Fetches the newest app version and routes the result to the attached view. syncVersionInfo shows
 * loading and enqueues the request through ApiManager's ApiService. The Retrofit callback then
 * hides loading and picks one reaction: success, a coded-error toast, exit on HTTP 401, a generic
 * toast, or networkError.
 */
package com.peldavik.hmfsocial.module.home;

import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.http.ApiUrl;
import com.peldavik.hmfsocial.module.home.bean.VersionBean;
import com.peldavik.hmfsocial.module.home.bean.VersionInfo;
import com.peldavik.hmfsocial.module.home.contract.MasterContract;
import com.peldavik.hmfsocial.utils.ResCodeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MasterPresenter<V extends MasterContract.View> extends BasePresenter<V> implements MasterContract.Presenter<V> {

    /**
     * 同步版本信息: asks for the newest Android version only (page 1, size 1).
     */
    @Override
    public void syncVersionInfo() {
        // If the view check fails, nothing is shown or sent.
        if (AndroidUtils.checkNull(getMvpView())) {
            return;
        }
        getMvpView().showLoading();
        ApiManager.getInstance().createApi(ApiService.class)
                .syncVersionInfo(ApiUrl.NEW_VERSION_INFO, new VersionInfo(1, 1, "ANDROID", "OWNER"))
                .enqueue(new Callback<VersionBean>() {
                    @Override
                    public void onResponse(Call<VersionBean> call, Response<VersionBean> response) {
                        // The call runs asynchronously, so the view is checked again here; hiding
                        // loading first clears it on every branch below.
                        if (AndroidUtils.checkNotNull(getMvpView())) {
                            getMvpView().hideLoading();
                            // Example: HTTP 200 with body code 0 reaches getNewVersionSuccess, and
                            // a nonzero code shows ResCodeUtils' message for that code. HTTP 200
                            // with a null body, or HTTP 500, falls through to the generic toast.
                            if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                                if (response.body().getCode() == 0)
                                    getMvpView().getNewVersionSuccess(response.body());
                                else
                                    getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                            } else if (response.code() == 401) {
                                getMvpView().exit();
                            } else {
                                getMvpView().showToast("请求失败");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<VersionBean> call, Throwable t) {
                        // Reached on transport failures, not on HTTP error codes, which go through
                        // onResponse.
                        if (AndroidUtils.checkNotNull(getMvpView())) {
                            getMvpView().hideLoading();
                            getMvpView().networkError();
                        }
                    }
                });
    }
}
