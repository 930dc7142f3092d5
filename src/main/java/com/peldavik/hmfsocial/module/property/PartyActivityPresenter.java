/*
 * Presenter that fetches one page of party activities for a tag and gives it to the attached view.
 * It builds a request from the page size, offset, image limit and tag, plus ids kept in
 * preferences, then enqueues it and calls setData on a code of 0. It shows no loading state, and
 * every failure path ends in networkError.
 */
package com.peldavik.hmfsocial.module.property;

import com.peldavik.hmfsocial.App;
import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.module.property.bean.PartyActivity;
import com.peldavik.hmfsocial.module.property.bean.PartyNewsRequestBean;
import com.peldavik.hmfsocial.module.property.contract.PartyActivityContract;
import com.peldavik.hmfsocial.utils.ResCodeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PartyActivityPresenter<V extends PartyActivityContract.View> extends BasePresenter<V> implements PartyActivityContract.Presenter<V> {
    @Override
    public void getData(String messageTag, int max, int offset, int imageMax) {
        if (AndroidUtils.checkNotNull(getMvpView())) {
            PreferenceUtils spUtils = PreferenceUtils.getInstance(App.getInstance());
            // The constructor's order differs from this method's: imageMax goes first as text,
            // then offset, then max. The member id is sent as text, and messageTag passes through
            // unchanged, even when null.
            PartyNewsRequestBean partyNewsRequestBean = new PartyNewsRequestBean(String.valueOf(imageMax), offset, max, spUtils.getAuthSocialId(), String.valueOf(spUtils.getSocialMemberId()), messageTag, spUtils.getUserId());
            ApiManager.getInstance().createApi(ApiService.class).getPartyActivity(partyNewsRequestBean).enqueue(new Callback<PartyActivity>() {
                @Override
                public void onResponse(Call<PartyActivity> call, Response<PartyActivity> response) {
                    // The view can detach before the reply arrives, so it is checked again here.
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                            if (response.body().getCode() == 0) {
                                PartyActivity partyNews = response.body();
                                getMvpView().setData(partyNews);
                            } else {
                                getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                                // A server error code shows its mapped message and also signals
                                // networkError, so the view handles it like any other failure.
                                getMvpView().networkError();
                            }
                        } else {
                            getMvpView().showToast("请求失败");
                            // A non-2xx status or empty body likewise both toasts and signals
                            // networkError.
                            getMvpView().networkError();
                        }
                    }
                }

                @Override
                public void onFailure(Call<PartyActivity> call, Throwable t) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().networkError();
                    }
                }
            });
        }

    }
}
