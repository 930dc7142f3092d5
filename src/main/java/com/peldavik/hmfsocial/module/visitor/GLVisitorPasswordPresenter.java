/*
 * Loads the member's visitor passes from the server and reports the outcome to the attached view.
 * getVisitorList reads the auth social id and the member id from preferences and sends an
 * asynchronous Retrofit request. On return it hides the loading indicator and routes to showData,
 * to exit, to a toast followed by networkError, or to networkError alone. Each callback checks
 * that a view is still attached before touching it.
 */
package com.peldavik.hmfsocial.module.visitor;

import com.peldavik.hmfsocial.App;
import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.module.visitor.bean.VisitorPassword;
import com.peldavik.hmfsocial.module.visitor.contract.GLVisitorContract;
import com.peldavik.hmfsocial.utils.ResCodeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GLVisitorPasswordPresenter<V extends GLVisitorContract.View> extends BasePresenter<V>
        implements GLVisitorContract.Presenter<V> {

    @Override
    public void getVisitorList() {
        // Nothing is sent while no view is attached.
        if (AndroidUtils.checkNotNull(getMvpView())) {
            getMvpView().showLoading();
            PreferenceUtils sp = PreferenceUtils.getInstance(App.getInstance());
            ApiManager.getInstance().createApi(ApiService.class)
                    .glGetVisitorList(sp.getAuthSocialId(), sp.getSocialMemberId())
                    .enqueue(new Callback<VisitorPassword>() {
                        @Override
                        public void onResponse(Call<VisitorPassword> call, Response<VisitorPassword> response) {
                            if (AndroidUtils.checkNotNull(getMvpView())) {
                                getMvpView().hideLoading();
                                // For HTTP errors and empty bodies, a 401 calls exit; any other
                                // failure shows a generic failure toast and the error view.
                                if (!response.isSuccessful() || !AndroidUtils.checkNotNull(response.body())) {
                                    if (response.code() == 401) {
                                        getMvpView().exit();
                                    } else {
                                        getMvpView().showToast("请求失败");
                                        getMvpView().networkError();
                                    }
                                    return;
                                }
                                // Body code 0 means success, and its data list goes to showData,
                                // which also handles a null or empty list; any other code shows
                                // the message that ResCodeUtils maps it to.
                                if (response.body().getCode() == 0) {
                                    VisitorPassword visitorPassword = response.body();
                                    getMvpView().showData(visitorPassword.getData());
                                } else {
                                    getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                                    getMvpView().networkError();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<VisitorPassword> call, Throwable t) {
                            // Transport failures show only the error view, with no toast.
                            if (AndroidUtils.checkNotNull(getMvpView())) {
                                getMvpView().hideLoading();
                                getMvpView().networkError();
                            }
                        }
                    });
        }
    }

}
