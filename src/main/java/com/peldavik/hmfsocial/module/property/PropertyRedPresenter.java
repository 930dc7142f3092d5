/*
 * Loads the property-red page data for one social group and member, and passes the outcome to the
 * attached view. getData builds a request from the two ids plus the user id read from preferences,
 * then enqueues it with Retrofit so that it runs asynchronously. The callback picks exactly one
 * view method: setData for code 0, a toast with the mapped message for any other code, a fixed
 * toast for an HTTP error or an empty body, and networkError for a transport failure. The view is
 * checked before sending and again in each callback, because it can detach while the call is in
 * flight.
 */
package com.peldavik.hmfsocial.module.property;

import com.peldavik.hmfsocial.App;
import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.module.property.bean.MainPartyHomePageInfo;
import com.peldavik.hmfsocial.module.property.bean.PropertyRed;
import com.peldavik.hmfsocial.module.property.contract.PropertyRedContract;
import com.peldavik.hmfsocial.utils.ResCodeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PropertyRedPresenter<V extends PropertyRedContract.View> extends BasePresenter<V> implements PropertyRedContract.Presenter<V> {

    @Override
    public void getData(int socialId, int socialMemberId) {
        if (AndroidUtils.checkNotNull(getMvpView())) {
            PreferenceUtils sp = PreferenceUtils.getInstance(App.getInstance());
            // The stored user id is cast to int so that it fits the request constructor.
            MainPartyHomePageInfo mainPartyHomePageInfo = new MainPartyHomePageInfo(socialId, socialMemberId, (int) sp.getUserId());
            ApiManager.getInstance().createApi(ApiService.class).getPropertyRed(mainPartyHomePageInfo).enqueue(new Callback<PropertyRed>() {
                @Override
                public void onResponse(Call<PropertyRed> call, Response<PropertyRed> response) {
                    // If the view detached during the call, the response is dropped without any
                    // feedback.
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        // The body must be non-null before getCode is read, otherwise a successful
                        // HTTP status with an empty body would throw.
                        if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                            // Only code 0 counts as success. For example, code 5 takes the else
                            // branch, and ResCodeUtils turns it into the toast text.
                            if (response.body().getCode() == 0) {
                                PropertyRed partyShow = response.body();
                                getMvpView().setData(partyShow);
                            } else {
                                getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                            }
                        } else {
                            getMvpView().showToast("请求失败");
                        }
                    }
                }

                @Override
                public void onFailure(Call<PropertyRed> call, Throwable t) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().networkError();
                    }
                }
            });
        }
    }
}
