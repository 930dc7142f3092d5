/*
 * Fetches the payment records for a user, community and record type, and passes the data list to
 * the attached view or shows a fixed network message. The request is enqueued without checking for
 * a view first. Only the callbacks check that a view is attached.
 */
package com.peldavik.hmfsocial.module.pay;

import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.module.pay.bean.PaymentRecord;
import com.peldavik.hmfsocial.module.pay.bean.RechargeLogInfo;
import com.peldavik.hmfsocial.module.pay.contract.PayRecordContract;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayRecordPresenter<V extends PayRecordContract.View> extends BasePresenter<V> implements PayRecordContract.Presenter<V> {

    @Override
    public void getRecord(long userId, long socialId, String type) {
        // RechargeLogInfo takes socialId first and userId last, which is the reverse of this
        // method's parameter order.
        RechargeLogInfo rechargeLogInfo = new RechargeLogInfo(socialId, type, userId);
        ApiManager.getInstance().createApi(ApiService.class)
                .payRecord(rechargeLogInfo)
                .enqueue(new Callback<PaymentRecord>() {
                    @Override
                    public void onResponse(Call<PaymentRecord> call, Response<PaymentRecord> response) {
                        if (AndroidUtils.checkNotNull(getMvpView())) {
                            getMvpView().hideLoading();
                            // A null body or null data counts as failure, the same as a bad HTTP
                            // status. An empty but non-null list still reaches showDatas.
                            if (response.isSuccessful()&&AndroidUtils.checkNotNull(response.body())&&response.body().getData()!=null) {
                                getMvpView().showDatas(response.body().getData());
                            }else {
                                getMvpView().showToast("网络错误");
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<PaymentRecord> call, Throwable t) {
                        if (AndroidUtils.checkNotNull(getMvpView())) {
                            getMvpView().hideLoading();
                            // onFailure covers transport errors and routes them to the view's
                            // networkError().
                            getMvpView().networkError();
                        }
                    }
                });

    }
}
