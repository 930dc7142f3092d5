/*
 * Loads one repair's detail by id and hands it to the attached view. getData shows loading and
 * sends the request only if a view is attached; otherwise nothing is sent and no reply follows.
 * The callback hides loading and passes code-0 bodies to setData. Other codes show a looked-up
 * message, HTTP 401 calls exit, other statuses give a generic toast, and transport failures call
 * networkError.
 */
package com.peldavik.hmfsocial.module.repair;

import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.module.repair.bean.BugfixDetail;
import com.peldavik.hmfsocial.utils.ResCodeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RepairDetailPresenter<V extends RepairDetailContract.View> extends BasePresenter<V> implements RepairDetailContract.Presenter<V> {

    @Override
    public void getData(long id) {
        if (AndroidUtils.checkNotNull(getMvpView())) {
            getMvpView().showLoading();

            ApiManager.getInstance().createApi(ApiService.class).getBugfixDetail(id).enqueue(new Callback<BugfixDetail>() {
                @Override
                public void onResponse(Call<BugfixDetail> call, Response<BugfixDetail> response) {
                    // The view is checked again because it may have detached while the request was
                    // in flight. In that case the whole reply is ignored, including hiding the
                    // loading state.
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {

                            // Only code 0 reaches setData, which itself handles a body whose
                            // nested data is missing.
                            if (response.body().getCode() == 0) {

                                BugfixDetail bugfixDetail = response.body();
                                getMvpView().setData(bugfixDetail);

                            } else {
                                getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                            }

                        } else if (response.code() == 401) {
                            getMvpView().exit();
                        } else {
                            getMvpView().showToast("请求失败");
                        }

                    }
                }

                @Override
                public void onFailure(Call<BugfixDetail> call, Throwable t) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        getMvpView().networkError();
                    }
                }
            });
        }
    }


}
