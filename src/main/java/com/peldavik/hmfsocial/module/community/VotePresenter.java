/*
 * Loads one page of the vote list for the signed-in user and hands its data to a VoteContract
 * view, showing a loading indicator while the request runs. The request body is built from offset,
 * max and the user's social and user ids taken from PreferenceUtils. The callback handles outcomes
 * the same way as the forum requests: code 0 delivers data, other codes and HTTP failures show a
 * toast and networkError(), HTTP 401 calls exit(), and transport failures hide loading and report
 * networkError().
 */
package com.peldavik.hmfsocial.module.community;

import com.peldavik.hmfsocial.App;
import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.module.community.bean.VoteListBean;
import com.peldavik.hmfsocial.module.community.bean.VoteListRequestBean;
import com.peldavik.hmfsocial.utils.ResCodeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VotePresenter<V extends VoteContract.View> extends BasePresenter<V> implements VoteContract.Presenter<V> {
    @Override
    public void getData(int max, int offset) {
        if (AndroidUtils.checkNull(getMvpView())) {
            return;
        }
        // Loading is shown only after the view check, and every callback path that still has a
        // view hides it again.
        getMvpView().showLoading();
        PreferenceUtils instance = PreferenceUtils.getInstance(App.getInstance());
        // Both ids are printed as text and parsed back to int. They must print as plain integers
        // within int range, for example 123 becomes "123" and then 123, or parseInt throws
        // NumberFormatException.
        VoteListRequestBean voteListRequestBean = new VoteListRequestBean(offset, max,
                Integer.parseInt(String.valueOf(instance.getAuthSocialId())),
                Integer.parseInt(String.valueOf(instance.getUserId())));
        ApiManager.getInstance().createApi(ApiService.class).vote_List(voteListRequestBean).enqueue(new Callback<VoteListBean>() {
            @Override
            public void onResponse(Call<VoteListBean> call, Response<VoteListBean> response) {
                // If the view detached, the callback returns before hideLoading, since there is no
                // view to update.
                if (AndroidUtils.checkNull(getMvpView()))
                    return;
                getMvpView().hideLoading();
                if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                    if (response.body().getCode() == 0) {
                        VoteListBean voteListBean = response.body();
                        // A success body with null data hides loading but calls neither setData
                        // nor networkError, so the view keeps its current content.
                        if (!AndroidUtils.checkNull(voteListBean.getData())) {
                            getMvpView().setData(voteListBean.getData());
                        }
                    } else {
                        getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                        getMvpView().networkError();
                    }
                } else {
                    if (response.code() == 401) {
                        getMvpView().exit();
                    } else {
                        getMvpView().showToast("请求失败");
                        getMvpView().networkError();
                    }
                }
            }

            @Override
            public void onFailure(Call<VoteListBean> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().hideLoading();
                    getMvpView().networkError();
                }
            }
        });
    }
}
