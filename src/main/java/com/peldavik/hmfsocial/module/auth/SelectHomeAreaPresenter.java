/*
 * Fetches the list of home areas from the server for an attached view and reports the outcome back
 * to it. The loading indicator is shown before the asynchronous request and hidden in either
 * callback. An unsuccessful or bodiless response calls exit when the status is 401 and shows a
 * generic toast otherwise. A body code of 0 passes the data to showData, and any other code shows
 * the message looked up for that code.
 */
package com.peldavik.hmfsocial.module.auth;

import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.module.auth.bean.HomeAreaBean;
import com.peldavik.hmfsocial.module.auth.contract.SelectHomeAreaContract;
import com.peldavik.hmfsocial.utils.ResCodeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectHomeAreaPresenter<V extends SelectHomeAreaContract.View> extends BasePresenter<V> implements SelectHomeAreaContract.Presenter<V> {

    //获取小区列表
    @Override
    public void getAreaList() {
        // Without an attached view there is nothing to report to, so no loading is shown and no
        // request is sent.
        if (AndroidUtils.checkNull(getMvpView())) {
            return;
        }
        getMvpView().showLoading();
        ApiManager.getInstance().createApi(ApiService.class).homeAreaList().enqueue(new Callback<HomeAreaBean>() {
            @Override
            public void onResponse(Call<HomeAreaBean> call, Response<HomeAreaBean> response) {
                // The view may have detached while the request was in flight, so it is checked
                // again; if it is gone, the whole response is ignored, including hiding the
                // loading indicator.
                if (AndroidUtils.checkNull(getMvpView())) {
                    return;
                }
                getMvpView().hideLoading();
                if (!response.isSuccessful() || AndroidUtils.checkNull(response.body())) {
                    // 401: not logged in
                    if (response.code() == 401) {
                        getMvpView().exit();
                    } else {
                        getMvpView().showToast("请求失败");
                    }
                } else {
                    // A successful HTTP response is still checked against the body's own code, and
                    // only 0 delivers data to the view.
                    if (response.body().getCode() == 0) {
                        HomeAreaBean homeAreaBean = response.body();
                        getMvpView().showData(homeAreaBean.getData());
                    } else {
                        getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                    }
                }
            }

            @Override
            public void onFailure(Call<HomeAreaBean> call, Throwable t) {
                // Network failures reach the view only while it is still attached.
                if (AndroidUtils.checkNotNull(getMvpView())) {
                    getMvpView().hideLoading();
                    getMvpView().networkError();
                }
            }
        });
    }
}
