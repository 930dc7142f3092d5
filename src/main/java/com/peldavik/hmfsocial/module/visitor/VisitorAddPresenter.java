/*
 * Sends a request to generate a visitor code from a phone number, deadline and two ids, and
 * reports the result to the attached view. The call is asynchronous. A body code of 0 passes its
 * data to generateSuccess, any other code shows a matched error message, HTTP 401 calls exit, and
 * network failure calls networkError.
 */
package com.peldavik.hmfsocial.module.visitor;

import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.module.visitor.bean.VisitorAddInfo;
import com.peldavik.hmfsocial.module.visitor.bean.VisitorCode;
import com.peldavik.hmfsocial.module.visitor.contract.VisitorAddContract;
import com.peldavik.hmfsocial.utils.ResCodeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VisitorAddPresenter<V extends VisitorAddContract.View> extends BasePresenter<V>
        implements VisitorAddContract.Presenter<V> {
    @Override
    public void generate(String phone, long deadLine, int socialId, int socialMemberId) {
        // The view may already be detached; then the request still goes out but no loading
        // indicator is shown.
        if (AndroidUtils.checkNotNull(getMvpView())) {
            getMvpView().showLoading();
        }
        VisitorAddInfo visitorAddInfo = new VisitorAddInfo(deadLine, phone,
                socialId, socialMemberId);
        ApiManager.getInstance().createApi(ApiService.class).generateCode(visitorAddInfo).enqueue(new Callback<VisitorCode>() {
            @Override
            public void onResponse(Call<VisitorCode> call, Response<VisitorCode> response) {
                // Checked again because the view can detach while the request is in flight. When
                // it has, the response is dropped.
                if (AndroidUtils.checkNotNull(getMvpView())) {
                    getMvpView().hideLoading();
                    if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body()))
                    {
                        // Success is judged by the body's own code, not only the HTTP status.
                        if (response.body().getCode() == 0) {
                            VisitorCode bean = response.body();
                            getMvpView().generateSuccess(bean.getData());
                        } else {
                            getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                        }
                    } else if (response.code()==401){
                        getMvpView().exit();
                    }
                    else {
                        getMvpView().showToast("请求失败");
                    }
                }
            }

            @Override
            public void onFailure(Call<VisitorCode> call, Throwable t) {
                // Covers transport failures, where no response arrived.
                if (AndroidUtils.checkNotNull(getMvpView())) {
                    getMvpView().hideLoading();
                    getMvpView().networkError();
                }
            }
        });
    }
}
