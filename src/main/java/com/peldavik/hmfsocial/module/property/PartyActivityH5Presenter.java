/*
 * Presenter that loads a party activity by innerPartyPublicityId, signs the user up for it, or
 * cancels that sign-up. Each method builds the same request from the id plus the auth social id,
 * social member id and user id kept in preferences, then enqueues an asynchronous call. Loading
 * shows before the call and hides in any callback that still finds a view. A code of 0 sends the
 * body to setData; other codes and unsuccessful responses show a toast; transport failures call
 * networkError. If no view is attached when a method is called, no request is sent.
 */
package com.peldavik.hmfsocial.module.property;

import com.peldavik.hmfsocial.App;
import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.module.property.bean.PartyActivityH5Bean;
import com.peldavik.hmfsocial.module.property.bean.PartyActivityH5Info;
import com.peldavik.hmfsocial.module.property.contract.PartyActivityH5Contract;
import com.peldavik.hmfsocial.utils.ResCodeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PartyActivityH5Presenter<V extends PartyActivityH5Contract.View> extends BasePresenter<V> implements PartyActivityH5Contract.Presenter<V> {
    @Override
    public void getData(String innerPartyPublicityId) {
        // The view check is repeated inside each callback, because the view may be detached while
        // the call is in flight.
        if (AndroidUtils.checkNotNull(getMvpView())) {
            getMvpView().showLoading();
            PreferenceUtils sp = PreferenceUtils.getInstance(App.getInstance());
            // Each id is joined to "" so it is sent as text, in the order the request constructor
            // expects.
            PartyActivityH5Info partyActivityH5Info = new PartyActivityH5Info(innerPartyPublicityId, "" + sp.getAuthSocialId(), "" + sp.getSocialMemberId(), "" + sp.getUserId());
            ApiManager.getInstance().createApi(ApiService.class).getPartyActivityH5(partyActivityH5Info).enqueue(new Callback<PartyActivityH5Bean>() {
                @Override
                public void onResponse(Call<PartyActivityH5Bean> call, Response<PartyActivityH5Bean> response) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        // HTTP success alone is not enough. The body must be present and its code
                        // must be 0 for setData; for example, code 0 goes to setData and any other
                        // code goes to a toast.
                        if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                            if (response.body().getCode() == 0) {
                                getMvpView().setData(response.body());
                            } else {
                                // ResCodeUtils turns a nonzero server code into the message shown.
                                getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                            }
                        } else {
                            // A non-2xx status or an empty body gives a fixed toast, not
                            // networkError.
                            getMvpView().showToast("请求失败");
                        }
                    }
                }

                @Override
                public void onFailure(Call<PartyActivityH5Bean> call, Throwable t) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        // Only transport failures reach networkError; server error codes never do
                        // in this presenter.
                        getMvpView().networkError();
                    }
                }
            });
        }

    }

    @Override
    public void signUp(String innerPartyPublicityId) {
        if (AndroidUtils.checkNotNull(getMvpView())) {
            getMvpView().showLoading();
            PreferenceUtils sp = PreferenceUtils.getInstance(App.getInstance());
            PartyActivityH5Info partyActivityH5Info = new PartyActivityH5Info(innerPartyPublicityId, "" + sp.getAuthSocialId(), "" + sp.getSocialMemberId(), "" + sp.getUserId());
            // Same flow as getData except for the endpoint. A successful sign-up response also
            // goes to setData.
            ApiManager.getInstance().createApi(ApiService.class).signUp(partyActivityH5Info).enqueue(new Callback<PartyActivityH5Bean>() {
                @Override
                public void onResponse(Call<PartyActivityH5Bean> call, Response<PartyActivityH5Bean> response) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                            if (response.body().getCode() == 0) {
                                getMvpView().setData(response.body());
                            } else {
                                getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                            }
                        } else {
                            getMvpView().showToast("请求失败");
                        }
                    }
                }

                @Override
                public void onFailure(Call<PartyActivityH5Bean> call, Throwable t) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        getMvpView().networkError();
                    }
                }
            });
        }

    }

    @Override
    public void cancelSignUp(String innerPartyPublicityId) {
        if (AndroidUtils.checkNotNull(getMvpView())) {
            getMvpView().showLoading();
            PreferenceUtils sp = PreferenceUtils.getInstance(App.getInstance());
            PartyActivityH5Info partyActivityH5Info = new PartyActivityH5Info(innerPartyPublicityId, "" + sp.getAuthSocialId(), "" + sp.getSocialMemberId(), "" + sp.getUserId());
            // Same flow as signUp with the cancel endpoint. The reply again goes to setData on
            // code 0.
            ApiManager.getInstance().createApi(ApiService.class).cancelSignUp(partyActivityH5Info).enqueue(new Callback<PartyActivityH5Bean>() {
                @Override
                public void onResponse(Call<PartyActivityH5Bean> call, Response<PartyActivityH5Bean> response) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                            if (response.body().getCode() == 0) {
                                getMvpView().setData(response.body());
                            } else {
                                getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                            }
                        } else {
                            getMvpView().showToast("请求失败");
                        }
                    }
                }

                @Override
                public void onFailure(Call<PartyActivityH5Bean> call, Throwable t) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        getMvpView().networkError();
                    }
                }
            });
        }

    }
}
