/*
 * Presenter that fetches one page of party feed items and gives it to the attached view. It builds
 * the request from page size and offset plus ids in preferences, enqueues it, and calls setData
 * when the code is 0. A nonzero code or a bad response shows a toast and then networkError; a
 * transport failure calls networkError alone.
 */
package com.peldavik.hmfsocial.module.property;

import com.peldavik.hmfsocial.App;
import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.module.property.bean.PartyFeed;
import com.peldavik.hmfsocial.module.property.bean.PartySayRequestBean;
import com.peldavik.hmfsocial.module.property.contract.PartyFeedContract;
import com.peldavik.hmfsocial.utils.ResCodeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PartyFeedPresenter<V extends PartyFeedContract.View> extends BasePresenter<V> implements PartyFeedContract.Presenter<V> {

    //获取后台数据
    @Override
    public void getData(int max, int offset) {
        // With no view attached, no request is made.
        if (AndroidUtils.checkNotNull(getMvpView())) {
            PreferenceUtils spUtils = PreferenceUtils.getInstance(App.getInstance());
            // Empty strings fill the first and sixth slots, and offset comes before max. The user
            // id is narrowed to int by the cast, so a value outside int range does not keep its
            // value.
            PartySayRequestBean requestBean = new PartySayRequestBean("", offset, max,
                    spUtils.getAuthSocialId(), String.valueOf(spUtils.getSocialMemberId()), "", (int) spUtils.getUserId());
            ApiManager.getInstance().createApi(ApiService.class).getPartyFeed(requestBean).enqueue(new Callback<PartyFeed>() {
                @Override
                public void onResponse(Call<PartyFeed> call, Response<PartyFeed> response) {
                    // Checked again because the view may have detached while the call was pending.
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                            if (response.body().getCode() == 0) {
                                PartyFeed partyFeed = response.body();
                                getMvpView().setData(partyFeed);
                            } else {
                                getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                                // A server error code both toasts its mapped message and signals
                                // networkError.
                                getMvpView().networkError();
                            }
                        } else {
                            getMvpView().showToast("请求失败");
                            // A non-2xx status or missing body also toasts and signals
                            // networkError.
                            getMvpView().networkError();
                        }
                    }
                }

                @Override
                public void onFailure(Call<PartyFeed> call, Throwable t) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        // Transport failures skip the toast and only signal networkError.
                        getMvpView().networkError();
                    }
                }
            });
        }

    }
}
