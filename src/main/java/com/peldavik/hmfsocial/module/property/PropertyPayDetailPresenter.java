/*
 * Requests payment order strings for a property management fee from two server endpoints and
 * checks a trade's payment status, reporting each step to the attached view. getPaySign and
 * getWxPaySign build the same request object and handle replies the same way, differing only in
 * the endpoint called and the view method that receives the order string. Both show the loading
 * indicator before sending and hide it in every callback. The order string is read from the
 * "orderString" key of a JSON object held as text in the reply's data field, while checkPayStatus
 * reports success through BaseCallback.
 */
package com.peldavik.hmfsocial.module.property;

import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.http.BaseCallback;
import com.peldavik.hmfsocial.module.pay.bean.AlipayParkSignBean;
import com.peldavik.hmfsocial.module.property.bean.AlipayForPropertyManageFeeRequestInfo;
import com.peldavik.hmfsocial.module.property.contract.PropertyPayDetailContract;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PropertyPayDetailPresenter<V extends PropertyPayDetailContract.View> extends BasePresenter<V> implements PropertyPayDetailContract.Presenter<V> {

    @Override
    public void getPaySign(String body, String subject, String date, int socialMemberId) {
        if (AndroidUtils.checkNotNull(getMvpView())) {
            // The constructor takes its arguments in a different order from this method: body,
            // date, member id, then subject.
            AlipayForPropertyManageFeeRequestInfo info =
                    new AlipayForPropertyManageFeeRequestInfo(body, date, socialMemberId, subject);

            getMvpView().showLoading();
            Call<AlipayParkSignBean> ch = ApiManager.getInstance().createApi(ApiService.class)
                    .payPropertyManageFee(info);
            ch.enqueue(new Callback<AlipayParkSignBean>() {
                @Override
                public void onResponse(Call<AlipayParkSignBean> call, Response<AlipayParkSignBean> response) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        // An unsuccessful HTTP status or a null body only hides the loading
                        // indicator; the view gets no toast and no error call.
                        if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                            // Success needs both code 0 and non-null data; code 0 with null data
                            // falls to the else branches and, since 0 is not 103, shows the
                            // generic failure toast.
                            if (response.body().getCode() == 0 && response.body().getData() != null) {
                                JSONObject jsonObject = null;
                                try {
                                    // The data field is itself JSON text, so data of
                                    // {"orderString":"abc"} yields "abc"; if that key is absent,
                                    // optString returns an empty string, and that is still passed
                                    // on.
                                    jsonObject = new JSONObject(response.body().getData());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // If the data text is not valid JSON, the exception is only
                                // printed, jsonObject stays null and the view hears nothing,
                                // though loading has already been hidden.
                                if (jsonObject != null) {
                                    getMvpView().getPaySignSuccess(jsonObject.optString("orderString"));
                                }
                            } else if (response.body().getCode() == 103){
                                getMvpView().showToast("该小区暂未设置收款商户");
                            }else{
                                getMvpView().showToast("获取订单失败");
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<AlipayParkSignBean> call, Throwable t) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        // Hiding the indicator before networkError keeps the loading state from
                        // outliving a failed request.
                        getMvpView().hideLoading();
                        getMvpView().networkError();
                    }
                }
            });
        }
    }

    @Override
    public void getWxPaySign(String body, String subject, String date, int socialMemberId) {
        if (AndroidUtils.checkNotNull(getMvpView())) {
            AlipayForPropertyManageFeeRequestInfo info =
                    new AlipayForPropertyManageFeeRequestInfo(body, date, socialMemberId, subject);

            getMvpView().showLoading();
            Call<AlipayParkSignBean> ch = ApiManager.getInstance().createApi(ApiService.class)
                    .wxPayPropertyManageFee(info);
            ch.enqueue(new Callback<AlipayParkSignBean>() {
                @Override
                public void onResponse(Call<AlipayParkSignBean> call, Response<AlipayParkSignBean> response) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                            // Same checks and branches as getPaySign; only the success callback on
                            // the view differs.
                            if (response.body().getCode() == 0 && response.body().getData() != null) {
                                JSONObject jsonObject = null;
                                try {
                                    jsonObject = new JSONObject(response.body().getData());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if (jsonObject != null) {
                                    getMvpView().getWxPaySignSuccess(jsonObject.optString("orderString"));
                                }
                            } else if (response.body().getCode() == 103){
                                getMvpView().showToast("该小区暂未设置收款商户");
                            }else{
                                getMvpView().showToast("获取订单失败");
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<AlipayParkSignBean> call, Throwable t) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        getMvpView().networkError();
                    }
                }
            });
        }
    }

    @Override
    public void checkPayStatus(String outTradeNo, String payType) {
        // Loading is shown here and hidden in onHideLoading below, the only callback in this
        // request that touches the indicator.
        getMvpView().showLoading();
        ApiManager.getInstance().createApi(ApiService.class).checkPropertyManageFee(outTradeNo, payType)
                .enqueue(new BaseCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (AndroidUtils.checkNotNull(getMvpView())) {
                            // Only the success path reaches the view, always with true; onError is
                            // empty, so an error never calls getPayStatus.
                            getMvpView().getPayStatus(true);
                        }
                    }

                    @Override
                    public void onError(int errCode, String err) {

                    }

                    @Override
                    public void onHideLoading() {
                        // The base handling runs first, then the indicator is hidden if a view is
                        // still attached.
                        super.onHideLoading();
                        if (AndroidUtils.checkNotNull(getMvpView())) {
                            getMvpView().hideLoading();
                        }
                    }
                });
    }
}
