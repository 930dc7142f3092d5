/*
 * Loads one page of showcase posts for a tag and passes it to the view. It builds a request bean
 * from the paging values, imageMax and messageTag, plus social, member and user ids from
 * preferences. Only code 0 reaches setData. Every other outcome ends in networkError, with a toast
 * first when the server replied. Unlike the other presenters, it shows no loading indicator, and
 * it sends nothing if no view is attached.
 */
package com.peldavik.hmfsocial.module.property;

import com.peldavik.hmfsocial.App;
import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.module.property.bean.PartyNewsRequestBean;
import com.peldavik.hmfsocial.module.property.bean.PartyShow;
import com.peldavik.hmfsocial.module.property.contract.PartyShowContract;
import com.peldavik.hmfsocial.utils.ResCodeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PartyShowPresenter<V extends PartyShowContract.View> extends BasePresenter<V> implements PartyShowContract.Presenter<V> {
    @Override
    public void getData(String messageTag, int max, int offset,int imageMax) {
        if(AndroidUtils.checkNotNull(getMvpView())) {
            PreferenceUtils spUtils = PreferenceUtils.getInstance(App.getInstance());
            // The constructor is positional: imageMax as a string, then offset before max (the
            // reverse of this method's parameter order), then social id, member id as a string,
            // messageTag and user id.
            PartyNewsRequestBean partyNewsRequestBean = new PartyNewsRequestBean(String.valueOf(imageMax),
                    offset, max, spUtils.getAuthSocialId(),
                    String.valueOf(spUtils.getSocialMemberId()),messageTag,spUtils.getUserId());

            ApiManager.getInstance().createApi(ApiService.class)
                    .getPartyShow(partyNewsRequestBean)
                    .enqueue(new Callback<PartyShow>() {
                        @Override
                        public void onResponse(Call<PartyShow> call, Response<PartyShow> response) {
                            if (AndroidUtils.checkNotNull(getMvpView())) {
                                if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                                    if (response.body().getCode() == 0) {

                                        PartyShow partyNews = response.body();
                                        getMvpView().setData(partyNews);
                                    } else {
                                        // A nonzero code is treated like a failed load. The toast
                                        // explains the code, and networkError lets the view offer
                                        // a retry.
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
                        public void onFailure(Call<PartyShow> call, Throwable t) {
                            if (AndroidUtils.checkNotNull(getMvpView())) {
                                // On transport failure there is no toast, only networkError, since
                                // no server code or status exists to report.
                                getMvpView().networkError();
                            }
                        }
                    });
        }
    }
}
