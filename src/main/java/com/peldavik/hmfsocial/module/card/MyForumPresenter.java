/*
 * Runs the network calls behind the user's own post list: loading the list, toggling a collect on
 * one post and toggling a praise on one post. Each method reads the stored social id, member id
 * and user id from PreferenceUtils, builds a request bean, and enqueues it on the ApiService that
 * ApiManager creates, so the result comes back later through a Retrofit callback. Every callback
 * first checks that a view is still attached. It then sorts the reply into four outcomes: body
 * code 0, another body code, HTTP 401, or a transport failure, and sends each to a different View
 * method.
 */
package com.peldavik.hmfsocial.module.card;

import com.peldavik.hmfsocial.App;
import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.http.BaseBean;
import com.peldavik.hmfsocial.module.card.bean.CollectInfo;
import com.peldavik.hmfsocial.module.card.bean.PostSnapInfo;
import com.peldavik.hmfsocial.utils.ResCodeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <pre>
 * desc   : 我的帖子列表P层实现类
 * </pre>
 */
public class MyForumPresenter<V extends MyForumContract.View> extends BasePresenter<V> implements
        MyForumContract.Presenter<V> {

    @Override
    public void getData(int pageSize, int pageCurrent) {
        // When no view is attached, the request is skipped entirely, so nothing is fetched for a
        // detached screen.
        if (!AndroidUtils.checkNull(getMvpView())) {
            PreferenceUtils sp = PreferenceUtils.getInstance(App.getInstance());
            MyForumListRequestBean requestBean = new MyForumListRequestBean(sp.getAuthSocialId(),
                    sp.getSocialMemberId(), sp.getUserId());
            ApiManager.getInstance().createApi(ApiService.class).socialMyForum(requestBean)
                    .enqueue(new Callback<MyForumBean>() {
                        @Override
                        public void onResponse(Call<MyForumBean> call,
                                Response<MyForumBean> response) {
                            // The reply can arrive after the view has detached, so the view is
                            // checked again before any UI call.
                            if (AndroidUtils.checkNotNull(getMvpView())) {
                                // Both checks are needed: a 2xx status can still carry a null
                                // body, and getCode is read from that body next.
                                if (response.isSuccessful() && AndroidUtils
                                        .checkNotNull(response.body())) {
                                    // A body code of 0 marks success; any other value is an
                                    // app-level error even though the HTTP call itself succeeded.
                                    if (response.body().getCode() == 0) {
                                        //请求成功
                                        MyForumBean message = response.body();
                                        getMvpView().setData(message);
                                    } else {
                                        //请求失败，自定义错误码的错误信息处理
                                        getMvpView().showToast(
                                                ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                                        // networkError is also called after the error toast, so
                                        // the view hears of an app-level error through the same
                                        // path as a transport error.
                                        getMvpView().networkError();
                                    }
                                } else {
                                    // HTTP 401 goes to exit() with no toast; any other non-2xx
                                    // status, or a 2xx with a null body, shows a generic failure
                                    // toast and then networkError.
                                    if (response.code() == 401) {
                                        getMvpView().exit();
                                    } else {
                                        //请求失败，eg:网络问题等
                                        getMvpView().showToast("请求失败");
                                        getMvpView().networkError();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<MyForumBean> call, Throwable t) {
                            // Transport failures, such as no connection or a timeout, reach only
                            // networkError and show no toast.
                            if (AndroidUtils.checkNotNull(getMvpView())) {
                                //请求失败，eg:网络问题等
                                getMvpView().networkError();
                            }
                        }
                    });
        }
    }

    @Override
    public void getCollect(long forumId, int position) {
        PreferenceUtils sp = PreferenceUtils.getInstance(App.getInstance());
        // CollectInfo takes the forum id first, then the user id, then the member id; PostSnapInfo
        // in getPraise takes the same values in another order, so keep each constructor's own
        // order when editing.
        CollectInfo collectInfo = new CollectInfo(forumId, sp.getUserId(), sp.getSocialMemberId());
        ApiManager.getInstance().createApi(ApiService.class)
                .socialForumCollection(collectInfo).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (AndroidUtils.checkNotNull(getMvpView())) {
                    if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                        if (response.body().getCode() == 0) {
                            BaseBean message = response.body();
                            // The row position given to getCollect is handed back unchanged, so
                            // the view can tell which row the toggle was for.
                            getMvpView().setDataCollect(position);
                        } else {
                            //请求失败，自定义错误码的错误信息处理
                            getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                        }
                    } else {
                        // Unlike getData, a failed collect never calls networkError on an app
                        // error or a non-401 status; only a toast is shown.
                        if (response.code() == 401) {
                            getMvpView().exit();
                        } else {
                            //请求失败，eg:网络问题等
                            getMvpView().showToast("请求失败");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                if (AndroidUtils.checkNotNull(getMvpView())) {
                    //请求失败，eg:网络问题等
                    getMvpView().networkError();
                }
            }
        });
    }

    @Override
    public void getPraise(long forumId, final int position) {
        PreferenceUtils sp = PreferenceUtils.getInstance(App.getInstance());
        // Arguments go member id, user id, forum id, matching PostSnapInfo's constructor rather
        // than CollectInfo's.
        PostSnapInfo postSnapInfo = new PostSnapInfo(sp.getSocialMemberId(), sp.getUserId(), forumId);
        ApiManager.getInstance().createApi(ApiService.class)
                .socialForumPraise(postSnapInfo).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (AndroidUtils.checkNotNull(getMvpView())) {
                    if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                        if (response.body().getCode() == 0) {
                            BaseBean message = response.body();
                            //请求成功
                            getMvpView().setDataPraise(position);
                        } else {
                            //请求失败，自定义错误码的错误信息处理
                            getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                        }
                    } else {
                        if (response.code() == 401) {
                            getMvpView().exit();
                        } else {
                            //请求失败，eg:网络问题等
                            getMvpView().showToast("请求失败");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                // As in getCollect, only a transport failure reaches networkError here.
                if (AndroidUtils.checkNotNull(getMvpView())) {
                    //请求失败，eg:网络问题等
                    getMvpView().networkError();
                }
            }
        });
    }
}
