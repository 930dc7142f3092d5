/*
 * Sends the house-list, unbind and choose-default requests through Retrofit and turns each
 * response into calls on the attached MasterHouseContract.View. Every callback first checks
 * getMvpView, so a response arriving when no view is attached is ignored. For a successful HTTP
 * response with a body, the body's own code decides the outcome: 0 is success, and any other value
 * becomes a toast through ResCodeUtils. HTTP 401 makes the view exit. Each transport failure
 * reports networkError to the view.
 */
package com.peldavik.hmfsocial.module.master;

import com.google.gson.Gson;
import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.http.BaseBean;
import com.peldavik.hmfsocial.module.master.bean.MasterDelHouseBean;
import com.peldavik.hmfsocial.module.master.bean.MasterHouse;
import com.peldavik.hmfsocial.module.master.bean.MasterHouseInfo;
import com.peldavik.hmfsocial.module.master.contract.MasterHouseContract;
import com.peldavik.hmfsocial.utils.ResCodeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Generic over the view type, so any view implementing the contract can be attached through
 * BasePresenter.
 */
public class MasterHousePresenter<V extends MasterHouseContract.View> extends BasePresenter<V> implements MasterHouseContract.Presenter<V> {


    @Override
    public void houseList(String userId, int pageNo, int pageSize) {
        // Without an attached view no request is sent at all.
        if (AndroidUtils.checkNotNull(getMvpView())) {
            // The request body carries the page number, page size and user id.
            MasterHouseInfo masterHouseInfo = new MasterHouseInfo(pageNo, pageSize, userId);
            ApiManager.getInstance().createApi(ApiService.class).getMyRoomList(masterHouseInfo)
                    .enqueue(new Callback<MasterHouse>() {
                        @Override
                        public void onResponse(Call<MasterHouse> call, Response<MasterHouse> response) {
                            if (AndroidUtils.checkNotNull(getMvpView())) {
                                if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                                    MasterHouse house = response.body();
                                    // A body code of 0 hands the page data to showHouse. Any other
                                    // code shows its mapped message and also calls networkError,
                                    // so the activity shows its retry view.
                                    if (response.body().getCode() == 0)
                                        getMvpView().showHouse(house.getData());
                                    else {
                                        getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                                        getMvpView().networkError();
                                    }
                                } else if (response.code() == 401) {
                                    // HTTP 401 asks the view to exit instead of showing an error.
                                    getMvpView().exit();
                                } else {
                                    // Other failures, including a successful response with no
                                    // body, show a generic toast and the retry view.
                                    getMvpView().showToast("请求失败");
                                    getMvpView().networkError();
                                }
                            }


                        }

                        @Override
                        public void onFailure(Call<MasterHouse> call, Throwable t) {
                            if (AndroidUtils.checkNotNull(getMvpView())) {
                                // A transport failure produces no toast, only the networkError
                                // callback.
                                getMvpView().networkError();
                            }
                        }
                    });
        }
    }

    @Override
    public void delHouse(String socialMemberId) {
        // The loading indicator is shown only if a view is attached, but the request is always
        // sent. Both callbacks check the view again before hiding it.
        if (AndroidUtils.checkNotNull(getMvpView()))
            getMvpView().showLoading();
        ApiManager.getInstance().createApi(ApiService.class).delHouse(socialMemberId)
                .enqueue(new Callback<MasterDelHouseBean>() {
                    @Override
                    public void onResponse(Call<MasterDelHouseBean> call, Response<MasterDelHouseBean> response) {
                        if (AndroidUtils.checkNotNull(getMvpView())) {
                            getMvpView().hideLoading();
                            // This branch requires exactly HTTP 200, while houseList and
                            // chooseHouse accept any successful status.
                            if (response.code() == 200 && AndroidUtils.checkNotNull(response.body())) {
                                if (response.body().getCode() == 0) {
                                    getMvpView().showToast("删除成功");
                                    // The data may be null. delSuccess checks it before updating
                                    // the default member and reloads the list either way.
                                    MasterDelHouseBean.DataBean delHouseBean = response.body().getData();
                                    getMvpView().delSuccess(delHouseBean);
                                } else {
                                    getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                                }
                            } else if (response.code() == 400) {
                                // For HTTP 400, the error body is parsed as a BaseBean. Codes 1, 2
                                // and 4 get specific toasts and any other code a generic one. A
                                // body that parses to null shows nothing, and a read or parse
                                // exception shows a network-error toast.
                                try {
                                    BaseBean baseBean = new Gson().fromJson(response.errorBody().string(), BaseBean.class);
                                    if (baseBean != null) {
                                        switch (baseBean.getCode()) {
                                            case 1:
                                                getMvpView().showToast("参数为空");
                                                break;
                                            case 2:
                                                getMvpView().showToast("手机号和系统不匹配");
                                                break;
                                            case 4:
                                                getMvpView().showToast("该用户不存在");
                                                break;
                                            default:
                                                getMvpView().showToast("其他异常");
                                                break;
                                        }
                                    }
                                } catch (Exception e) {
                                    getMvpView().showToast("网络错误");
                                }
                            } else if (response.code() == 401) {
                                // HTTP 401 asks the view to exit.
                                getMvpView().exit();
                            } else {
                                getMvpView().showToast("请求失败");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MasterDelHouseBean> call, Throwable t) {
                        if (AndroidUtils.checkNotNull(getMvpView())) {
                            getMvpView().hideLoading();
                            // A transport failure hides the loading indicator and calls
                            // networkError, which in MasterHouseActivity shows the retry empty
                            // view.
                            getMvpView().networkError();
                        }
                    }
                });
    }

    @Override
    public void chooseHouse(String userInfoId, String socialMemberId) {
        // Unlike delHouse, no request is sent when no view is attached. The loading indicator
        // shown here is hidden in both callbacks.
        if (AndroidUtils.checkNotNull(getMvpView())) {
            getMvpView().showLoading();
            ApiManager.getInstance().createApi(ApiService.class).choose_house(userInfoId, socialMemberId)
                    .enqueue(new Callback<BaseBean>() {
                        @Override
                        public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                            if (AndroidUtils.checkNotNull(getMvpView())) {
                                getMvpView().hideLoading();
                                if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                                    BaseBean baseBean = response.body();
                                    if (response.body().getCode() == 0) {
                                        // Success is reported with the whole response body.
                                        getMvpView().chooseHouseSuccess(baseBean);
                                    } else {
                                        getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                                    }
                                } else if (response.code() == 401) {
                                    getMvpView().exit();
                                } else {
                                    // A non-success HTTP status other than 401 shows a failure
                                    // toast without calling networkError.
                                    getMvpView().showToast("设置失败");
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
    }
}
