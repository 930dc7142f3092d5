/*
 * Drives the parking-card payment screen: lists cards, creates a card purchase, requests an Alipay
 * or WeChat Pay order string, and checks whether a payment went through. Each method first checks
 * that a view is attached, builds a request bean, enqueues a Retrofit call on the ApiService from
 * ApiManager, and sends the outcome back to that view. The class has no fields of its own. The
 * only state the methods share is the view returned by getMvpView(). Callbacks arrive later, so
 * each one checks getMvpView() again before touching the view. Every started loading indicator is
 * hidden in both the response and the failure callback.
 */
package com.peldavik.hmfsocial.module.pay;

import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.module.car.bean.ByParkCardBean;
import com.peldavik.hmfsocial.module.car.bean.ByParkCardInfo;
import com.peldavik.hmfsocial.module.pay.bean.AliPayOrderBean;
import com.peldavik.hmfsocial.module.pay.bean.AlipayParkSignBean;
import com.peldavik.hmfsocial.module.pay.bean.AlipayRequestInfo;
import com.peldavik.hmfsocial.module.pay.bean.ParkCardList;
import com.peldavik.hmfsocial.module.pay.contract.PayContract;
import com.peldavik.hmfsocial.utils.ResCodeUtils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayPresenter<V extends PayContract.View> extends BasePresenter<V> implements PayContract.Presenter<V> {


    @Override
    public void parkCardList(long socialId) {
        // With no view attached the call is never made, so no callback can fire.
        if (AndroidUtils.checkNotNull(getMvpView())) {
            getMvpView().showLoading();
            // The loading indicator shown here is hidden in onResponse and in onFailure, whichever
            // arrives.
            ApiManager.getInstance().createApi(ApiService.class).parkCardList(socialId).enqueue(new Callback<ParkCardList>() {
                @Override
                public void onResponse(Call<ParkCardList> call, Response<ParkCardList> response) {
                    // The view may have detached while the request was running, so it is checked
                    // again before any UI call.
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                            // A successful HTTP response can still carry a non-zero code in its
                            // body. Such codes are turned into a message by ResCodeUtils instead
                            // of showing data.
                            if (response.body().getCode() == 0) {
                                ParkCardList parkCardList = response.body();
                                getMvpView().showData(parkCardList);
                            } else {
                                getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                            }
                        } else {
                            // HTTP 401 (Unauthorized) sends the view to exit(). Any other
                            // unsuccessful status shows a fixed failure message.
                            if (response.code() == 401) {
                                getMvpView().exit();
                            } else {
                                getMvpView().showToast("请求失败");
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ParkCardList> call, Throwable t) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        // onFailure covers transport errors where no HTTP response arrived at all.
                        getMvpView().networkError();
                    }
                }
            });
        }
    }

    @Override
    public void buyParkCard(long vehicleId, long socialId, long socialMemberId, long userId, String indate, String totalAmount, String goodsId) {
        if (AndroidUtils.checkNotNull(getMvpView())) {
            // The bean takes the arguments in the same order the method receives them.
            ByParkCardInfo byParkCardInfo = new ByParkCardInfo(vehicleId, socialId, socialMemberId, userId, indate, totalAmount, goodsId);
            getMvpView().showLoading();
            ApiManager.getInstance().createApi(ApiService.class).buyParkCard(byParkCardInfo).enqueue(new Callback<ByParkCardBean>() {
                @Override
                public void onResponse(Call<ByParkCardBean> call, Response<ByParkCardBean> response) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                            // Success needs both code 0 and a data object. The view gets the id of
                            // the record inside that data.
                            if (response.body().getCode() == 0 && response.body().getData() != null) {
                                getMvpView().buyParkCardSuccess(response.body().getData().getId());
                            } else if (response.body().getCode() == 113) {
                                getMvpView().showToast("停车场未授权,联系物业人员配置");
                            } else {
                                getMvpView().showToast("购买停车卡失败");
                            }

                        }
                    }
                }

                @Override
                public void onFailure(Call<ByParkCardBean> call, Throwable t) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        getMvpView().networkError();
                    }
                }
            });

        }
    }

    @Override
    public void getAlipayParkSign(String body, String subject, long socialId, long userId, String type, String typeId, String goodId, long socialMemberId) {
        if (AndroidUtils.checkNotNull(getMvpView())) {
            // The constructor's order differs from this method's parameters: goodId comes third
            // and socialMemberId fifth, after a fixed "1". Keep this order if fields are added.
            AlipayRequestInfo alipayRequestInfo = new AlipayRequestInfo("1", body, goodId, socialId, socialMemberId, subject, type, typeId, userId);
            getMvpView().showLoading();
            ApiManager.getInstance().createApi(ApiService.class).getAlipayParkSign(alipayRequestInfo).enqueue(new Callback<AlipayParkSignBean>() {
                @Override
                public void onResponse(Call<AlipayParkSignBean> call, Response<AlipayParkSignBean> response) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                            if (response.body().getCode() == 0 && response.body().getData() != null) {
                                JSONObject object = null;
                                try {
                                    // The data field is a JSON string, not an object. Only its
                                    // orderString member reaches the view, and optString returns
                                    // an empty string when that key is absent. If parsing throws,
                                    // object stays null and no view callback runs beyond the
                                    // hidden loading indicator.
                                    object = new JSONObject(response.body().getData());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if (object != null) {
                                    getMvpView().signSuccess(object.optString("orderString"));
                                }
                            } else if (response.body().getCode() == 4) {
                                getMvpView().showToast("该小区暂未设置收款商户");
                            } else {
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
        if (AndroidUtils.checkNotNull(getMvpView())) {
            // No loading indicator is shown here. Both callbacks call loadFinish() instead of
            // hideLoading().
            ApiManager.getInstance().createApi(ApiService.class).alipayOrderCheck(outTradeNo, payType).enqueue(new Callback<AliPayOrderBean>() {
                @Override
                public void onResponse(Call<AliPayOrderBean> call, Response<AliPayOrderBean> response) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().loadFinish();
                        if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                            // All three of data, vehicle and parking card must be present before
                            // paySuccess can fire. A missing parking card ends the call silently
                            // after loadFinish().
                            if (response.body().getCode() == 0 && response.body().getData() != null && response.body().getData().getVecicle() != null) {
                                AliPayOrderBean.DataBean.VecicleBean vecicle = response.body().getData().getVecicle();
                                AliPayOrderBean.DataBean.VecicleBean.ParkingCardBean parkingCard = response.body().getData().getVecicle().getParkingCard();
                                if (parkingCard != null) {
                                    // The card id goes to the view both as a string and as a
                                    // number. The message puts the vehicle's remaining days
                                    // between a fixed prefix and suffix, so remainIndate 30 yields
                                    // prefix + "30" + suffix.
                                    getMvpView().paySuccess(String.valueOf(parkingCard.getId()), "停车卡剩余" + vecicle.getRemainIndate() + "天", parkingCard.getId());
                                }
                            } else if (response.body().getCode() == 2 || response.body().getCode() == 107) {
                                getMvpView().showToast("缴费失败,请联系物业管理人员");
                            }
                        } else if (response.body() != null && (response.body().getCode() == 2 || response.body().getCode() == 107)) {
                            getMvpView().showToast("缴费失败,请联系物业管理人员");
                        } else {
                            getMvpView().showToast("网络错误");
                        }
                    }
                }

                @Override
                public void onFailure(Call<AliPayOrderBean> call, Throwable t) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().loadFinish();
                        getMvpView().networkError();
                    }
                }
            });
        }
    }

    @Override
    public void getWxPayParkSign(String body, String subject, long socialId, long userId, String type, String typeId, String goodId, long socialMemberId) {
        if (AndroidUtils.checkNotNull(getMvpView())) {
            // Uses the same request bean and argument order as getAlipayParkSign. Only the
            // endpoint and the view callback, wxSignSuccess, differ.
            AlipayRequestInfo alipayRequestInfo = new AlipayRequestInfo("1", body, goodId, socialId, socialMemberId, subject, type, typeId, userId);
            getMvpView().showLoading();
            ApiManager.getInstance().createApi(ApiService.class).getWxPayParkSign(alipayRequestInfo).enqueue(new Callback<AlipayParkSignBean>() {
                @Override
                public void onResponse(Call<AlipayParkSignBean> call, Response<AlipayParkSignBean> response) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                            if (response.body().getCode() == 0 && response.body().getData() != null) {
                                JSONObject object = null;
                                try {
                                    object = new JSONObject(response.body().getData());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if (object != null) {
                                    getMvpView().wxSignSuccess(object.optString("orderString"));
                                }
                            } else if (response.body().getCode() == 4) {
                                getMvpView().showToast("该小区暂未设置收款商户");
                            } else {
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


}
