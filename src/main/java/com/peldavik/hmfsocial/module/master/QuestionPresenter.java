/*
 * Loads the common-questions list for an attached QuestionContract view with Retrofit's
 * asynchronous enqueue, and routes the outcome back to that view. getData shows the loading state
 * before the call. Each callback first checks that a view is still attached, hides loading, and
 * then calls setData, an error toast, exit or networkError.
 */
package com.peldavik.hmfsocial.module.master;

import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.module.master.bean.QuestionBean;
import com.peldavik.hmfsocial.module.master.contract.QuestionContract;
import com.peldavik.hmfsocial.utils.ResCodeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionPresenter<V extends QuestionContract.View> extends BasePresenter<V> implements QuestionContract.Presenter<V> {

    @Override
    public void getData() {
        // With no attached view, no request is made, so loading is never shown without a matching
        // hide.
        if (AndroidUtils.checkNull(getMvpView())) {
            return;
        }
        getMvpView().showLoading();
        ApiManager.getInstance().createApi(ApiService.class).getProblem()
                .enqueue(new Callback<QuestionBean>() {
                    @Override
                    public void onResponse(Call<QuestionBean> call, Response<QuestionBean> response) {
                        // The view may have detached while the call was in flight. In that case
                        // the result is dropped and no view method is called.
                        if (AndroidUtils.checkNotNull(getMvpView())) {
                            getMvpView().hideLoading();
                            // There are two levels of status. An HTTP 2xx reply with a body still
                            // needs body code 0. For example, HTTP 200 with code 0 calls setData,
                            // while HTTP 200 with code 5 shows the message ResCodeUtils returns
                            // for 5.
                            if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                                if (response.body().getCode() == 0)
                                    getMvpView().setData(response.body());
                                else
                                    getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                            } else if (response.code() == 401) {
                                // HTTP 401 leads to exit. Any other outcome, including a 2xx reply
                                // with a null body, falls through to the fixed failure toast.
                                getMvpView().exit();
                            } else {
                                getMvpView().showToast("请求失败");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<QuestionBean> call, Throwable t) {
                        if (AndroidUtils.checkNotNull(getMvpView())) {
                            getMvpView().hideLoading();
                            // A transport failure with no HTTP response at all goes to
                            // networkError instead of a toast.
                            getMvpView().networkError();
                        }
                    }
                });
    }
}
