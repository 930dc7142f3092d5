/*
 * Fetches this app's version record through the Retrofit ApiService and hands the outcome to the
 * attached view. The call runs asynchronously via enqueue, so each callback checks the view again,
 * since it may have been detached while the request was in flight. A body with code 0 goes to
 * setAppInfo unchanged. Any other code, an unsuccessful HTTP status or an empty body shows a toast
 * and then calls setAppInfo(null). A transport failure calls networkError instead.
 */
package com.peldavik.hmfsocial.module.launch;

import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.module.launch.bean.AppInfoBean;
import com.peldavik.hmfsocial.module.launch.contract.AppVersionContract;
import com.peldavik.hmfsocial.utils.ResCodeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppVersionPresenter<V extends AppVersionContract.View>
        extends BasePresenter<V> implements AppVersionContract.Presenter<V> {

    @Override
    public void getAppInfo(String type) {
        // With no view attached there is nothing to report to, so the request is not sent at all.
        if (!AndroidUtils.checkNotNull(getMvpView())) {
            return;
        }

        ApiManager.getInstance().createApi(ApiService.class)
                .getAppVersion(type)
                .enqueue(new Callback<AppInfoBean>() {
                    @Override
                    public void onResponse(Call<AppInfoBean> call, Response<AppInfoBean> response) {
                        if (!AndroidUtils.checkNotNull(getMvpView())) {
                            return;
                        }
                        if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                            // Code 0 marks success. Any other code is turned into a user message
                            // by ResCodeUtils before the view is told there is no result.
                            if (response.body().getCode() == 0) {
                                AppInfoBean resultBean = response.body();
                                getMvpView().setAppInfo(resultBean);
                            } else {
                                getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                                // setAppInfo(null) still tells the view that the check has ended;
                                // SplashActivity routes onward when it receives null.
                                getMvpView().setAppInfo(null);
                            }
                        } else {
                            getMvpView().showToast("请求失败");
                            getMvpView().setAppInfo(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<AppInfoBean> call, Throwable t) {
                        if (!AndroidUtils.checkNotNull(getMvpView())) {
                            return;
                        }
                        getMvpView().networkError();
                    }
                });
    }
}
