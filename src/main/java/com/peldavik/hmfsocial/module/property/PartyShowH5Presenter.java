/*
 * Fetches one showcase entry's detail by id and hands it to the view. The call is skipped entirely
 * when no view is attached, and no user id is sent. Loading is shown before the request and hidden
 * on every reply. Code 0 goes to setData. Other codes show a mapped message. A non-2xx status or
 * empty body shows the generic failure toast. Transport failures call networkError.
 */
package com.peldavik.hmfsocial.module.property;

import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.module.property.bean.PartyShowH5Bean;
import com.peldavik.hmfsocial.module.property.contract.PartyShowH5Contract;
import com.peldavik.hmfsocial.utils.ResCodeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PartyShowH5Presenter<V extends PartyShowH5Contract.View> extends BasePresenter<V> implements PartyShowH5Contract.Presenter<V> {

    @Override
    public void getData(String id) {

        if (AndroidUtils.checkNotNull(getMvpView())) {
            getMvpView().showLoading();
            ApiManager.getInstance().createApi(ApiService.class)
                    .getPartyShowH5(id).enqueue(new Callback<PartyShowH5Bean>() {
                @Override
                public void onResponse(Call<PartyShowH5Bean> call, Response<PartyShowH5Bean> response) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        // There is no 401 branch here: every HTTP failure, including an
                        // authorisation one, only produces the generic toast.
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
                public void onFailure(Call<PartyShowH5Bean> call, Throwable t) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        getMvpView().networkError();
                    }
                }
            });
        }
    }
}
