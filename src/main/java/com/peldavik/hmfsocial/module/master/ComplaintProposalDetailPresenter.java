/*
 * Loads one complaint record for a detail view. getAllAdvices shows loading and sends the id as a
 * string through the API service. When the asynchronous reply arrives, it hides loading and passes
 * the bean to setAllAdvices if the bean's code is 0. Other outcomes become an error toast, an exit
 * on HTTP 401, or networkError on a transport failure.
 */
package com.peldavik.hmfsocial.module.master;

import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.module.master.bean.ComplaintAdvicesBean;
import com.peldavik.hmfsocial.module.master.contract.ComplaintProposalDetailContract;
import com.peldavik.hmfsocial.utils.ResCodeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ComplaintProposalDetailPresenter<V extends ComplaintProposalDetailContract.View> extends BasePresenter<V> implements ComplaintProposalDetailContract.Presenter<V>{
    @Override
    public void getAllAdvices(int adviceId) {
        // Does nothing, not even show loading, when no view is attached.
        if (!AndroidUtils.checkNull(getMvpView())) {
            getMvpView().showLoading();
            ApiManager.getInstance().createApi(ApiService.class).getAllDetail(String.valueOf(adviceId)).enqueue(new Callback<ComplaintAdvicesBean>() {
                @Override
                public void onResponse(Call<ComplaintAdvicesBean> call, Response<ComplaintAdvicesBean> response) {
                    // The view is checked again because it may have detached while the call was in
                    // flight.
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        // A 2xx reply with a null body falls past the 401 test to the generic
                        // failure toast, while an HTTP 401 calls exit instead.
                        if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                            // Body code 0 means success; any other value is mapped to a message by
                            // ResCodeUtils.
                            if (response.body().getCode() == 0) {
                                ComplaintAdvicesBean complaintProposalBean = response.body();//接收响应的实体
                                if (!AndroidUtils.checkNull(complaintProposalBean)) {
                                    getMvpView().setAllAdvices(complaintProposalBean);
                                }
                            } else
                                getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                        } else if (response.code() == 401) {
                            getMvpView().exit();
                        } else
                            getMvpView().showToast("请求失败");
                    }
                }

                @Override
                public void onFailure(Call<ComplaintAdvicesBean> call, Throwable t) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        getMvpView().networkError();
                    }
                }
            });
        }
    }
}
