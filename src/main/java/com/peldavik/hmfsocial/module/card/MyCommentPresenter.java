/*
 * Loads the current user's comment list and sends collect and praise requests for a forum post,
 * each built from the member id and user id stored in PreferenceUtils. Every call is enqueued
 * asynchronously through the Retrofit ApiService, and each callback rechecks that a view is still
 * attached before touching it. The callbacks follow one scheme: a successful HTTP response whose
 * body code is 0 hands the body to the view, a non-zero body code shows the message ResCodeUtils
 * maps it to, HTTP 401 calls exit, any other HTTP failure shows a fixed message, and a transport
 * failure calls networkError. Only getData also calls networkError on a non-zero code or a non-401
 * HTTP failure, so the list view can switch to its error state.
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

public class MyCommentPresenter<V extends MyCommentContract.View> extends BasePresenter<V>
        implements MyCommentContract.Presenter<V> {

    @Override
    public void getData() {
        // The request is built and sent only when checkNull does not report the view as missing;
        // otherwise nothing happens and the view gets no callback.
        if (!AndroidUtils.checkNull(getMvpView())) {
            PreferenceUtils preferenceUtils = PreferenceUtils.getInstance(App.getInstance());

            // MyCommentInfo takes the member id first and the user id second; the other request
            // types in this class order the same ids differently, so check each constructor when
            // changing arguments.
            MyCommentInfo commentListInfo = new MyCommentInfo(preferenceUtils.getSocialMemberId(),
                    preferenceUtils.getUserId());

            ApiManager.getInstance().createApi(ApiService.class).socialMyComment(commentListInfo)
                    .enqueue(new Callback<MyCommentBean>() {
                        @Override
                        public void onResponse(Call<MyCommentBean> call,
                                               Response<MyCommentBean> response) {
                            // The callback runs after the network round trip, by which time the
                            // view may have been detached, so it is checked again before any call
                            // on it.
                            if (AndroidUtils.checkNotNull(getMvpView())) {
                                // Retrofit's isSuccessful only means a 2xx status; the body can
                                // still be null, so both conditions must hold before getCode is
                                // read.
                                if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                                    // A body code of 0 is treated as success; any other value is
                                    // an application-level error even though the HTTP status was
                                    // 2xx.
                                    if (response.body().getCode() == 0) {
                                        MyCommentBean myCommentBean = response.body();
                                        getMvpView().setData(myCommentBean);
                                    } else {
                                        // The error message comes from ResCodeUtils for that code,
                                        // and networkError follows so the list leaves its loading
                                        // state instead of keeping stale content.
                                        getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                                        getMvpView().networkError();
                                    }
                                } else {
                                    // A 401 status leads to exit on the view rather than a
                                    // message, so the view decides how to leave the screen.
                                    if (response.code() == 401) {
                                        getMvpView().exit();
                                    } else {
                                        getMvpView().showToast("请稍后再试");
                                        getMvpView().networkError();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<MyCommentBean> call, Throwable t) {
                            // onFailure covers requests that never produced an HTTP response, such
                            // as connection errors, so there is no status or body code to inspect
                            // and no message is shown.
                            if (AndroidUtils.checkNotNull(getMvpView())) {
                                getMvpView().networkError();
                            }
                        }
                    });
        }
    }

    @Override
    public void getCollect(long forumId) {
        PreferenceUtils preferenceUtils = PreferenceUtils.getInstance(App.getInstance());

        // CollectInfo takes the forum id first, then user id, then member id.
        CollectInfo collectInfo = new CollectInfo(forumId, preferenceUtils.getUserId(), preferenceUtils.getSocialMemberId());

        ApiManager.getInstance().createApi(ApiService.class).socialForumCollection(collectInfo)
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call,
                                           Response<BaseBean> response) {
                        if (AndroidUtils.checkNotNull(getMvpView())) {
                            if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                                if (response.body().getCode() == 0) {
                                    BaseBean postSnapBean = response.body();
                                    // The whole BaseBean is passed on; the view decides which row
                                    // or counter to update from it.
                                    getMvpView().setDataCollect(postSnapBean);
                                } else {
                                    // Unlike getData, a non-zero code only shows the message and
                                    // does not call networkError, so the displayed list is left
                                    // untouched.
                                    getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                                }
                            } else {
                                if (response.code() == 401) {
                                    getMvpView().exit();
                                } else {
                                    getMvpView().showToast("请稍后再试");
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        if (AndroidUtils.checkNotNull(getMvpView())) {
                            // A transport failure still calls networkError here, unlike a non-zero
                            // body code or a non-401 HTTP failure.
                            getMvpView().networkError();
                        }
                    }
                });
    }

    /**
     * Handles the response exactly like getCollect, but sends through socialForumPraise and
     * reports success through setDataPraise.
     */
    @Override
    public void getPraise(long forumId) {
        PreferenceUtils preferenceUtils = PreferenceUtils.getInstance(App.getInstance());

        // PostSnapInfo takes the member id, then user id, then forum id, unlike the order used by
        // CollectInfo.
        PostSnapInfo postSnapInfo = new PostSnapInfo(preferenceUtils.getSocialMemberId(), preferenceUtils.getUserId(), forumId);

        ApiManager.getInstance().createApi(ApiService.class).socialForumPraise(postSnapInfo)
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call,
                                           Response<BaseBean> response) {
                        if (AndroidUtils.checkNotNull(getMvpView())) {
                            if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                                if (response.body().getCode() == 0) {
                                    BaseBean postSnapBean = response.body();
                                    getMvpView().setDataPraise(postSnapBean);
                                } else {
                                    getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                                }
                            } else {
                                if (response.code() == 401) {
                                    getMvpView().exit();
                                } else {
                                    getMvpView().showToast("请稍后再试");
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        if (AndroidUtils.checkNotNull(getMvpView())) {
                            getMvpView().networkError();
                        }
                    }
                });
    }

}
