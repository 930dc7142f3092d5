/*
 * Handles the detail page of one post: it loads the post and can delete it. Both calls read the
 * user id from preferences and hide loading on every reply. They differ in guarding. getData sends
 * nothing unless a view is attached. delDetails always sends, and only shows loading when a view
 * is present. On code 0, getData hands the body to setData, while delDetails toasts and calls
 * deleteSuccess. Only delDetails treats HTTP 401 as a signal to call exit.
 */
package com.peldavik.hmfsocial.module.property;

import com.peldavik.hmfsocial.App;
import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.http.BaseBean;
import com.peldavik.hmfsocial.module.property.bean.PartySayH5Bean;
import com.peldavik.hmfsocial.module.property.contract.PartySayH5Contract;
import com.peldavik.hmfsocial.utils.ResCodeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PartySayH5Presenter<V extends PartySayH5Contract.View> extends BasePresenter<V> implements PartySayH5Contract.Presenter<V> {

    @Override
    public void getData(String id) {

        // The whole request sits inside the view check. With no attached view, this call does
        // nothing.
        if (AndroidUtils.checkNotNull(getMvpView())) {
            getMvpView().showLoading();
            PreferenceUtils spUtils = PreferenceUtils.getInstance(App.getInstance());

            ApiManager.getInstance().createApi(ApiService.class)
                    .getPartySayH5(spUtils.getUserId(), id).enqueue(new Callback<PartySayH5Bean>() {
                @Override
                public void onResponse(Call<PartySayH5Bean> call, Response<PartySayH5Bean> response) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        // A non-2xx status or empty body gets the generic failure toast here. 401
                        // gets no special handling, unlike in delDetails.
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
                public void onFailure(Call<PartySayH5Bean> call, Throwable t) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        getMvpView().networkError();
                    }
                }
            });
        }
    }

    @Override
    public void delDetails(String innerPartyPublicityId) {
        // Loading is conditional, but the delete request below is sent whether or not a view is
        // attached.
        if (AndroidUtils.checkNotNull(getMvpView())) {
            getMvpView().showLoading();
        }
        long userId = PreferenceUtils.getInstance(App.getInstance()).getUserId();
        ApiManager.getInstance().createApi(ApiService.class).getPartySayDelete(String.valueOf(userId), innerPartyPublicityId).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (AndroidUtils.checkNotNull(getMvpView())) {
                    getMvpView().hideLoading();
                    // The else branch separates a 401, which calls exit on the view, from other
                    // HTTP failures, which only toast.
                    if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                        // Code 0 confirms the deletion. The view is told through deleteSuccess
                        // after the success toast.
                        if (response.body().getCode() == 0) {
                            getMvpView().showToast("删除成功");
                            getMvpView().deleteSuccess();
                        } else {
                            getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                        }
                    } else {
                        // 失败
                        if (response.code() == 401) {
                            ((PartySayH5Contract.View) getMvpView()).exit();
                        } else {
                            getMvpView().showToast("请求失败");
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                // This is reached when no HTTP response arrived, so loading is cleared before
                // reporting the network error.
                if (AndroidUtils.checkNotNull(getMvpView())) {
                    getMvpView().hideLoading();
                    getMvpView().networkError();
                }
            }
        });
    }
}
