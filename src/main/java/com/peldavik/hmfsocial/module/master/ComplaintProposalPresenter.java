/*
 * Loads a member's complaint and proposal advices from the server in two variants, unhandled and
 * handled, and pushes the result to the attached MVP view. Each request reads the auth social id
 * and social member id from preferences and sends them as strings. The asynchronous Retrofit
 * callback branches the same way in both methods: business code 0 delivers the bean, another code
 * shows a mapped error message and calls networkError, HTTP 401 calls exit, and any other failure
 * shows a fixed toast. Because the view can detach while a request is in flight, every callback
 * checks for it again before touching it.
 */
package com.peldavik.hmfsocial.module.master;

import android.support.annotation.NonNull;

import com.peldavik.hmfsocial.App;
import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.module.master.bean.ComplaintProposalBean;
import com.peldavik.hmfsocial.module.master.contract.ComplaintProposalContract;
import com.peldavik.hmfsocial.utils.ResCodeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ComplaintProposalPresenter<V extends ComplaintProposalContract.View>
        extends BasePresenter<V>
        implements ComplaintProposalContract.Presenter<V> {

    /**
     * 获取未处理的意见
     */
    @Override
    public void getUnHandleAdvices() {

        // With no view attached nothing is requested and no loading indicator is shown.
        if (AndroidUtils.checkNull(getMvpView())) {
            return;
        }

        getMvpView().showLoading();

        // The ids are read again on every call, so a changed social or member id is used by the
        // next request without re-creating the presenter.
        final PreferenceUtils preferenceUtils = PreferenceUtils.getInstance(App.getInstance());
        ApiManager.getInstance()
                .createApi(ApiService.class)
                .getUnHandleAdvices(
                        String.valueOf(preferenceUtils.getAuthSocialId()),
                        String.valueOf(preferenceUtils.getSocialMemberId())
                )
                .enqueue(new Callback<ComplaintProposalBean>() {
                    @Override
                    public void onResponse(@NonNull Call<ComplaintProposalBean> call,
                                           @NonNull Response<ComplaintProposalBean> response) {
                        // The callback runs after the request completes. If the view detached
                        // meanwhile, the result is dropped and no view method is called.
                        if (AndroidUtils.checkNotNull(getMvpView())) {
                            getMvpView().hideLoading();
                            // A 2xx response can still carry no body. That case fails this test
                            // and falls through to the branches below.
                            if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                                // A code of 0 in the body means business success. Any other code
                                // is a server-side error that ResCodeUtils turns into a user
                                // message.
                                if (response.body().getCode() == 0) {
                                    ComplaintProposalBean rs = response.body();
                                    if (!AndroidUtils.checkNull(rs)) {
                                        // The bean is handed to the view's getHandleAdvices, the
                                        // same entry point the handled-advices request uses below.
                                        getMvpView().getHandleAdvices(rs);
                                    }
                                } else {
                                    getMvpView().showToast(
                                            ResCodeUtils.getInstance().getErrorMsg(response.body().getCode())
                                    );
                                    getMvpView().networkError();
                                }
                            } else if (response.code() == 401) {
                                getMvpView().exit();
                            } else {
                                getMvpView().showToast("请求失败");
                                getMvpView().networkError();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ComplaintProposalBean> call,
                                          @NonNull Throwable t) {
                        // Retrofit calls onFailure for transport or conversion errors such as a
                        // timeout. No toast is shown here, only networkError.
                        if (AndroidUtils.checkNotNull(getMvpView())) {
                            getMvpView().hideLoading();
                            getMvpView().networkError();
                        }
                    }
                });


    }

    /**
     * 获取已处理的意见
     */
    @Override
    public void getHandleAdvices() {
        // The same guard applies: without an attached view the request is skipped entirely.
        if (AndroidUtils.checkNull(getMvpView())) {
            return;
        }

        getMvpView().showLoading();

        final PreferenceUtils preferenceUtils = PreferenceUtils.getInstance(App.getInstance());
        ApiManager.getInstance()
                .createApi(ApiService.class)
                .getHandleAdvices(
                        String.valueOf(preferenceUtils.getAuthSocialId()),
                        String.valueOf(preferenceUtils.getSocialMemberId())
                )
                .enqueue(new Callback<ComplaintProposalBean>() {
                    @Override
                    public void onResponse(@NonNull Call<ComplaintProposalBean> call,
                                           @NonNull Response<ComplaintProposalBean> response) {

                        if (AndroidUtils.checkNotNull(getMvpView())) {
                            getMvpView().hideLoading();

                            if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                                // Code 0 delivers the bean. Any other code shows the mapped
                                // message and then networkError, matching the unhandled variant.
                                if (response.body().getCode() == 0) {
                                    ComplaintProposalBean rs = response.body();
                                    if (!AndroidUtils.checkNull(rs)) {
                                        getMvpView().getHandleAdvices(rs);
                                    }
                                } else {
                                    getMvpView().showToast(
                                            ResCodeUtils.getInstance().getErrorMsg(response.body().getCode())
                                    );
                                    getMvpView().networkError();
                                }
                            } else if (response.code() == 401) {
                                getMvpView().exit();
                            } else {
                                getMvpView().showToast("请求失败");
                                getMvpView().networkError();
                            }

                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ComplaintProposalBean> call,
                                          @NonNull Throwable t) {
                        // A transport failure only clears loading and reports networkError.
                        if (AndroidUtils.checkNotNull(getMvpView())) {
                            getMvpView().hideLoading();
                            getMvpView().networkError();
                        }
                    }
                });
    }
}
