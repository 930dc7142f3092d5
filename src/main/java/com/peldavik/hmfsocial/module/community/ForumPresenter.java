/*
 * Sends three community forum requests (loading a page of posts, collecting a post and praising a
 * post) and passes each result back to the attached view. Each method builds a request body from
 * the signed-in user's identifiers held in PreferenceUtils and enqueues it asynchronously through
 * ApiService. Each callback first checks that a view is still attached. A body code of 0 counts as
 * success, any other code shows the message ResCodeUtils maps it to, HTTP 401 calls the view's
 * exit(), other HTTP failures show a fixed toast, and transport failures report networkError().
 */
package com.peldavik.hmfsocial.module.community;

import com.peldavik.hmfsocial.App;
import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.http.BaseBean;
import com.peldavik.hmfsocial.module.card.bean.CollectInfo;
import com.peldavik.hmfsocial.module.card.bean.PostSnapInfo;
import com.peldavik.hmfsocial.module.community.bean.ForumBean;
import com.peldavik.hmfsocial.module.community.bean.ForumRequestBean;
import com.peldavik.hmfsocial.utils.ResCodeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForumPresenter<V extends ForumContract.View> extends BasePresenter<V> implements ForumContract.Presenter<V> {

    @Override
    public void getData(int max, int offset) {
        // With no view attached nothing is sent, because the callbacks would have nowhere to
        // deliver the posts.
        if (AndroidUtils.checkNull(getMvpView()))
            return;
        PreferenceUtils sp = PreferenceUtils.getInstance(App.getInstance());
        // The request bean takes offset before max, the reverse of this method's parameter order,
        // and receives the user id cast to int.
        ForumRequestBean forumRequestBean = new ForumRequestBean(offset, max, sp.getAuthSocialId(), sp.getSocialMemberId(), (int) sp.getUserId());
        ApiManager.getInstance().createApi(ApiService.class).socialForum(forumRequestBean).enqueue(new Callback<ForumBean>() {
            @Override
            public void onResponse(Call<ForumBean> call, Response<ForumBean> response) {
                // The view is checked again because the response can arrive after the view has
                // detached.
                if (AndroidUtils.checkNotNull(getMvpView())) {
                    // Both an HTTP success status and a non-null body are required. A 2xx response
                    // with an empty body falls to the else branch and gets the fixed toast.
                    if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                        if (response.body().getCode() == 0) {
                            ForumBean message = response.body();
                            getMvpView().setData(message);
                        } else {
                            getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                            // After a business error, networkError() follows the toast so the view
                            // can show its failure state for the list load.
                            getMvpView().networkError();
                        }
                    } else {
                        // Only HTTP 401 routes to exit(). Every other non-success status is
                        // treated as a generic request failure.
                        if (response.code() == 401) {
                            getMvpView().exit();
                        } else {
                            getMvpView().showToast("请求失败");
                            getMvpView().networkError();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ForumBean> call, Throwable t) {
                if (AndroidUtils.checkNotNull(getMvpView()))
                    getMvpView().networkError();
            }
        });
    }

    @Override
    public void getCollect(long forumId,int position) {
        // Same early return as getData: no attached view, no request.
        if (AndroidUtils.checkNull(getMvpView()))
            return;
        PreferenceUtils sp = PreferenceUtils.getInstance(App.getInstance());
        CollectInfo collectInfo = new CollectInfo(forumId, sp.getUserId(), sp.getSocialMemberId());
        ApiManager.getInstance().createApi(ApiService.class).socialForumCollection(collectInfo).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (AndroidUtils.checkNotNull(getMvpView())) {
                    if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                        if (response.body().getCode() == 0) {
                            // The caller's position is passed back unchanged so the view can
                            // update that row. Nothing from the body is used beyond the code.
                            getMvpView().setDataCollect(position);
                        } else {
                            // Unlike getData, a business error here shows only a toast and does
                            // not call networkError(), so the loaded list is left as it is.
                            getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                        }
                    } else {
                        if (response.code() == 401) {
                            getMvpView().exit();
                        } else {
                            getMvpView().showToast("请求失败");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                // A transport failure on collect still reports networkError(), although a business
                // error does not.
                if (AndroidUtils.checkNotNull(getMvpView()))
                    getMvpView().networkError();
            }
        });
    }

    @Override
    public void getPraise(long forumId,int position) {

        // There is no upfront view check here, so the praise request is sent even with no view
        // attached. The callback still guards every view call.
        PreferenceUtils sp = PreferenceUtils.getInstance(App.getInstance());
        // The last constructor argument is passed as an empty string.
        PostSnapInfo postSnapInfo = new PostSnapInfo(sp.getSocialMemberId(), sp.getUserId(), forumId, "");
        ApiManager.getInstance().createApi(ApiService.class).socialForumPraise(postSnapInfo).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (AndroidUtils.checkNotNull(getMvpView())) {
                    if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                        if (response.body().getCode() == 0) {
                            // On code 0 the view gets the same position the caller supplied,
                            // matching the collect flow.
                            getMvpView().setDataPraise(position);
                        } else {
                            getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                        }
                    } else {
                        if (response.code() == 401) {
                            getMvpView().exit();
                        } else {
                            getMvpView().showToast("请求失败");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                if (AndroidUtils.checkNotNull(getMvpView()))
                    getMvpView().networkError();
            }
        });
    }
}
