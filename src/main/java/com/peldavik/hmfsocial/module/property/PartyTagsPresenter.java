/*
 * Fetches the party tag list for one social user and tag type over Retrofit and reports the result
 * to the attached view. The request is sent only while a view is attached, and each callback
 * checks again because the view can detach before the reply arrives. A body with code 0 goes to
 * setTags, any other code becomes a toast through ResCodeUtils, an unsuccessful HTTP status or
 * empty body shows a fixed toast, and a transport failure calls networkError.
 */
package com.peldavik.hmfsocial.module.property;

import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.module.property.bean.PartyTags;
import com.peldavik.hmfsocial.module.property.contract.PartyTagsContract;
import com.peldavik.hmfsocial.utils.ResCodeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PartyTagsPresenter<V extends PartyTagsContract.View> extends BasePresenter<V> implements PartyTagsContract.Presenter<V> {

    @Override
    public void getTags(int socialUserId, String type) {
        if (AndroidUtils.checkNotNull(getMvpView())) {
            // The id is sent as a string, so 42 goes out as "42".
            Call<PartyTags> ch = ApiManager.getInstance().createApi(ApiService.class)
                    .getPartyTags(String.valueOf(socialUserId), type);
            ch.enqueue(new Callback<PartyTags>() {
                @Override
                public void onResponse(Call<PartyTags> call, Response<PartyTags> response) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                            // Only code 0 counts as success; code 5, for example, reaches the else
                            // branch and shows the message ResCodeUtils returns for 5.
                            if (response.body().getCode() == 0) {
                                PartyTags ads = response.body();
                                getMvpView().setTags(ads);
                            } else {
                                getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                            }
                        } else {
                            getMvpView().showToast("请求失败");
                        }
                    }
                }

                @Override
                public void onFailure(Call<PartyTags> call, Throwable t) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().networkError();
                    }
                }
            });
        }
    }
}
