/*
 * Presenter that asks the server for visitor passes on behalf of an attached view and turns each
 * reply into calls on that view. Each method enqueues one asynchronous Retrofit call made through
 * ApiManager. Every callback re-checks getMvpView() because the view may have detached while the
 * request was in flight. A reply counts as success only when the HTTP status is successful, the
 * body is non-null and the body code is 0. Other body codes become a toast, a failed HTTP status
 * becomes a fixed request-failed toast, and a transport failure becomes networkError(). Three of
 * the four methods show loading on entry, and each branch decides whether to hide it.
 */
package com.peldavik.hmfsocial.module.visitor;

import com.peldavik.hmfsocial.App;
import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.http.BaseBean;
import com.peldavik.hmfsocial.module.visitor.bean.GLVisitorAddInfo;
import com.peldavik.hmfsocial.module.visitor.bean.HIKCloudInfo;
import com.peldavik.hmfsocial.module.visitor.bean.HIKVisitorCode;
import com.peldavik.hmfsocial.module.visitor.bean.VisitorCode;
import com.peldavik.hmfsocial.module.visitor.bean.VisitorHIKAddInfo;
import com.peldavik.hmfsocial.module.visitor.contract.GLVisitorAddContract;
import com.peldavik.hmfsocial.utils.ResCodeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GLVisitorAddPresenter<V extends GLVisitorAddContract.View> extends BasePresenter<V> implements
        GLVisitorAddContract.Presenter<V> {

    /**
     * Builds the request from the stored social id and member id plus the caller's time string, so
     * those preferences must already be set. On code 0 it passes the response data to
     * generateSuccess; any other code is turned into a message through ResCodeUtils.
     */
    @Override
    public void generate(String time) {
        if (AndroidUtils.checkNotNull(getMvpView())) {
            getMvpView().showLoading();
        }
        PreferenceUtils instance = PreferenceUtils.getInstance(App.getInstance());
        GLVisitorAddInfo info = new GLVisitorAddInfo(instance.getAuthSocialId(), instance.getSocialMemberId(), time);
        ApiManager.getInstance().createApi(ApiService.class).glGenerateCode(info).enqueue(new Callback<VisitorCode>() {
            @Override
            public void onResponse(Call<VisitorCode> call, Response<VisitorCode> response) {
                // Loading is hidden before branching, so every outcome of this call clears it,
                // success or error.
                if (AndroidUtils.checkNotNull(getMvpView())) {
                    getMvpView().hideLoading();
                    if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                        if (response.body().getCode() == 0) {
                            VisitorCode bean = response.body();
                            getMvpView().generateSuccess(bean.getData());
                        } else {
                            getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                        }
                    } else {
                        getMvpView().showToast("请求失败");
                    }
                }
            }

            @Override
            public void onFailure(Call<VisitorCode> call, Throwable t) {
                if (AndroidUtils.checkNotNull(getMvpView())) {
                    getMvpView().hideLoading();
                    getMvpView().networkError();
                }
            }
        });
    }

    /**
     * Posts the visitor request to the URL the caller supplies. Unlike generate, the success
     * branch does not hide loading: it hands the data to generateHIKSuccess and leaves the
     * indicator on screen. Every error branch hides loading and also calls generateHIKError.
     */
    @Override
    public void generateHIK(String url, VisitorHIKAddInfo visitorHIKAddInfo) {
        if (AndroidUtils.checkNotNull(getMvpView())) {
            getMvpView().showLoading();
        }
        ApiManager.getInstance().createApi(ApiService.class).generateHIKCode(url,visitorHIKAddInfo).enqueue(new Callback<HIKVisitorCode>() {
            @Override
            public void onResponse(Call<HIKVisitorCode> call, Response<HIKVisitorCode> response) {
                if (AndroidUtils.checkNotNull(getMvpView())) {
                    if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                        if (response.body().getCode() == 0) {
                            getMvpView().generateHIKSuccess(response.body().getData());
                        } else {
                            getMvpView().hideLoading();
                            getMvpView().generateHIKError();
                            // Shows the server's own message text, passed through
                            // AndroidUtils.getText, instead of looking the code up in
                            // ResCodeUtils.
                            getMvpView().showToast(AndroidUtils.getText(response.body().getMessage()));
                        }
                    } else {
                        getMvpView().hideLoading();
                        getMvpView().generateHIKError();
                        getMvpView().showToast("请求失败");
                    }
                }
            }

            @Override
            public void onFailure(Call<HIKVisitorCode> call, Throwable t) {
                if (AndroidUtils.checkNotNull(getMvpView())) {
                    getMvpView().hideLoading();
                    getMvpView().networkError();
                    getMvpView().generateHIKError();
                }
            }
        });
    }

    /**
     * Sends the cloud info. The reply carries no payload, so success is signalled by
     * generateHIKCloudSuccess() with no argument, and loading is hidden before the reply is
     * checked.
     */
    @Override
    public void generateHIKCloud(HIKCloudInfo hikCloudInfo) {
        if (AndroidUtils.checkNotNull(getMvpView())) {
            getMvpView().showLoading();
        }
        ApiManager.getInstance().createApi(ApiService.class).generateHikCloud(hikCloudInfo).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {

                if (AndroidUtils.checkNotNull(getMvpView())) {
                    getMvpView().hideLoading();
                    if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                        if (response.body().getCode() == 0) {
                            getMvpView().generateHIKCloudSuccess();
                        } else {
                            getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                        }
                    } else {
                        getMvpView().showToast("请求失败");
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

    /**
     * Does not show loading itself, yet hides it on most outcomes. Any indicator on screen during
     * this call is therefore one that a caller left showing.
     */
    @Override
    public void generateHikCode(long text) {
        ApiManager.getInstance().createApi(ApiService.class).getHikCode(text).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (AndroidUtils.checkNotNull(getMvpView())) {
                    if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                        if (response.body().getCode() == 0) {
                            getMvpView().hideLoading();
                            getMvpView().generateHikCodeSuccess();
                        } else if(response.body().getCode()==119) {
                            getMvpView().resetHikCode();
                        }else {
                            getMvpView().hideLoading();
                            getMvpView().generateHIKError();
                            // Reads getMsg from BaseBean here, where generateHIK reads getMessage
                            // from its own response type.
                            getMvpView().showToast(AndroidUtils.getText(response.body().getMsg()));
                        }
                    } else {
                        getMvpView().hideLoading();
                        getMvpView().generateHIKError();
                        getMvpView().showToast("请求失败");
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                if (AndroidUtils.checkNotNull(getMvpView())) {
                    getMvpView().hideLoading();
                    getMvpView().networkError();
                    getMvpView().generateHIKError();
                }
            }
        });
    }
}
