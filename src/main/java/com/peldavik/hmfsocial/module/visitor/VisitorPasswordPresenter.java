/*
 * Fetches a member's visitor-password list and passes the result to the attached view.
 * getVisitorList packs mobile, socialId and sMemberId into a VisitorPasswordInfo request body,
 * shows loading and enqueues an asynchronous Retrofit call. When the callback runs it hides
 * loading, then chooses one outcome: showData, a toast with networkError, exit, or networkError
 * alone.
 */
package com.peldavik.hmfsocial.module.visitor;

import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.module.visitor.bean.VisitorPassword;
import com.peldavik.hmfsocial.module.visitor.bean.VisitorPasswordInfo;
import com.peldavik.hmfsocial.module.visitor.contract.VisitorContract;
import com.peldavik.hmfsocial.utils.ResCodeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VisitorPasswordPresenter<V extends VisitorContract.View> extends BasePresenter<V> implements VisitorContract.Presenter<V> {
    @Override
    public void getVisitorList(String mobile,int socialId,int sMemberId) {
        // The request is only made while a view is attached; with no view the method returns
        // without doing anything.
        if (AndroidUtils.checkNotNull(getMvpView())){
            VisitorPasswordInfo visitorPasswordInfo = new VisitorPasswordInfo(mobile,socialId,sMemberId);
            getMvpView().showLoading();
            ApiManager.getInstance().createApi(ApiService.class).getVisitorList(visitorPasswordInfo).enqueue(new Callback<VisitorPassword>() {
                @Override
                public void onResponse(Call<VisitorPassword> call, Response<VisitorPassword> response) {
                    // Retrofit calls back later, possibly after the view has detached, so the view
                    // is checked again before any UI call.
                    if (AndroidUtils.checkNotNull(getMvpView())){
                        getMvpView().hideLoading();
                        // A 2xx response with a body still carries an application code, and only
                        // code 0 counts as success.
                        if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())){
                            if (response.body().getCode() == 0){
                                VisitorPassword visitorPassword = response.body();
                                getMvpView().showData(visitorPassword.getData());
                            }else {
                                // For any nonzero code, ResCodeUtils supplies the toast text, and
                                // networkError is then signalled as well.
                                getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                                getMvpView().networkError();
                            }
                        }else if (response.code() == 401) {
                            getMvpView().exit();
                        } else {
                            getMvpView().showToast("请求失败");
                            getMvpView().networkError();
                        }

                    }

                }

                @Override
                public void onFailure(Call<VisitorPassword> call, Throwable t) {
                    // Transport failures, such as no connection or a timeout, show no toast and
                    // only signal networkError.
                    if (AndroidUtils.checkNotNull(getMvpView())){
                        getMvpView().hideLoading();
                        getMvpView().networkError();
                    }
                }
            });

        }
    }
}
