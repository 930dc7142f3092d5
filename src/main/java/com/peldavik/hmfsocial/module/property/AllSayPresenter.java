/*
 * Requests one page of party "say" posts from ApiService and hands the result to the attached
 * view. getData builds a PartySayRequestBean from the page arguments and the stored social and
 * user ids, then enqueues the call. The callback sends code 0 to setData and every other outcome
 * to networkError, with a toast for HTTP or server-code failures. The view is checked before the
 * request and again in each callback, so a view detached in between receives nothing.
 */
package com.peldavik.hmfsocial.module.property;

import com.peldavik.hmfsocial.App;
import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.module.property.bean.PartySay;
import com.peldavik.hmfsocial.module.property.bean.PartySayRequestBean;
import com.peldavik.hmfsocial.module.property.contract.PartySayContract;
import com.peldavik.hmfsocial.utils.ResCodeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllSayPresenter<V extends PartySayContract.View> extends BasePresenter<V> implements PartySayContract.Presenter<V>
{
    @Override
    public void getData(int max, int offset)
    {
        // Without an attached view, no request is made.
        if (!AndroidUtils.checkNotNull(getMvpView()))
        {
            return;
        }
        PreferenceUtils spUtils = PreferenceUtils.getInstance(App.getInstance());

        // The constructor receives offset before max. AllSayFragment passes the page number as
        // offset and the page size as max. The stored user id is narrowed to int with a cast.
        PartySayRequestBean partySayRequestBean=new PartySayRequestBean("",offset,max,spUtils.getAuthSocialId(),String.valueOf(spUtils.getSocialMemberId()),"",(int)spUtils.getUserId());
        ApiManager.getInstance().createApi(ApiService.class).getPartySay(partySayRequestBean).enqueue(new Callback<PartySay>()
        {
            @Override
            public void onResponse(Call<PartySay> call, Response<PartySay> response)
            {
                if (AndroidUtils.checkNotNull(getMvpView()))
                {
                    if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body()))
                    {
                        // Code 0 means success. Any other code is turned into a message by
                        // ResCodeUtils and followed by networkError.
                        if (response.body().getCode() == 0)
                        {
                            PartySay partyNews = response.body();
                            getMvpView().setData(partyNews);

                        } else {
                            getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                            getMvpView().networkError();

                        }
                    } else {
                        // An HTTP failure or an empty body gets a fixed toast and the same
                        // networkError handling.
                        getMvpView().showToast("请求失败");
                        getMvpView().networkError();
                    }
                }
            }

            @Override
            public void onFailure(Call<PartySay> call, Throwable t)
            {
                if (AndroidUtils.checkNotNull(getMvpView()))
                {
                    // A transport failure shows no toast; only networkError is called.
                    getMvpView().networkError();
                }
            }
        });
    }
}
