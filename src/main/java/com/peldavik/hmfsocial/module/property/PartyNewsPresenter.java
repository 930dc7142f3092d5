/*
 * Loads one page of news for a tag and delivers it to the attached view. getData builds a request
 * from the paging arguments plus the social id, member id and user id stored in preferences, then
 * enqueues it asynchronously. Code 0 passes the whole response to setData. No loading state is
 * shown, and every failure path ends in networkError. A nonzero code first toasts its mapped
 * message, a bad status or empty body first toasts a generic failure, and a transport failure
 * calls networkError alone.
 */
package com.peldavik.hmfsocial.module.property;

import com.peldavik.hmfsocial.App;
import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.module.property.bean.PartyNews;
import com.peldavik.hmfsocial.module.property.bean.PartyNewsRequestBean;
import com.peldavik.hmfsocial.module.property.contract.PartyNewsContract;
import com.peldavik.hmfsocial.utils.ResCodeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PartyNewsPresenter<V extends PartyNewsContract.View> extends BasePresenter<V> implements PartyNewsContract.Presenter<V> {


    @Override
    public void getData(String messageTag, int max, int offset, int imageMax) {
        if (AndroidUtils.checkNotNull(getMvpView())) {
            // Takes preferences from the application instance rather than the view, so the lookup
            // does not depend on which view is attached.
            PreferenceUtils spUtils = PreferenceUtils.getInstance(App.getInstance());
            // The bean's argument order differs from this method's: imageMax, sent as a string,
            // comes first, then offset, then max. For example, getData("", 10, 0, 3) builds the
            // bean with "3", 0, 10.
            PartyNewsRequestBean partyNewsRequestBean = new PartyNewsRequestBean(String.valueOf(imageMax), offset, max, spUtils.getAuthSocialId(), String.valueOf(spUtils.getSocialMemberId()), messageTag, spUtils.getUserId());

            ApiManager.getInstance().createApi(ApiService.class).getPartyNews(partyNewsRequestBean)
                    .enqueue(new Callback<PartyNews>() {
                        @Override
                        public void onResponse(Call<PartyNews> call, Response<PartyNews> response) {
                            // The view is checked again because it may have detached before the
                            // response arrived.
                            if (AndroidUtils.checkNotNull(getMvpView())) {
                                if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                                    if (response.body().getCode() == 0) {
                                        PartyNews partyNews = response.body();
                                        getMvpView().setData(partyNews);
                                    } else {
                                        getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                                        getMvpView().networkError();
                                    }
                                } else {
                                    getMvpView().showToast("请求失败");
                                    getMvpView().networkError();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<PartyNews> call, Throwable t) {
                            if (AndroidUtils.checkNotNull(getMvpView())) {
                                getMvpView().networkError();
                            }
                        }
                    });
        }

    }
}
