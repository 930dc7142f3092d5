/*
 * Loads the user's collected posts and sends collect and like requests for a single post,
 * reporting each outcome to the attached view. Each method reads the stored social, member and
 * user ids from PreferenceUtils, builds a request body and enqueues an asynchronous Retrofit call.
 * A response body code of 0 counts as success. Any other code is shown as a toast through
 * ResCodeUtils. HTTP 401 calls exit on the view, and other HTTP failures show a fixed failure
 * toast.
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

public class MyCollectionPresenter<V extends MyCollectionContract.View> extends BasePresenter<V> implements MyCollectionContract.Presenter<V> {
    @Override
    public void getData(int pageSize, int pageNo) {
        // Without an attached view there is nothing to report to, so no request is sent.
        if (!AndroidUtils.checkNotNull(getMvpView())){
            return;
        }
        PreferenceUtils sp = PreferenceUtils.getInstance(App.getInstance());
        // The request body takes the auth social id, the social member id and the user id, in that
        // order.
        MyForumListRequestBean forumListRequestBean = new MyForumListRequestBean(sp.getAuthSocialId(), sp.getSocialMemberId(), sp.getUserId());
        ApiManager.getInstance().createApi(ApiService.class)
                .socialMyCollection(forumListRequestBean)
                .enqueue(new Callback<MyCollectionBean>() {
                    @Override
                    public void onResponse(Call<MyCollectionBean> call, Response<MyCollectionBean> response) {
                        // The view may have been detached while the request was in flight, so each
                        // callback checks again before touching it.
                        if (!AndroidUtils.checkNotNull(getMvpView())){
                            return;
                        }
                        // Success needs both a 2xx status and a non-null body. A 2xx response with
                        // an empty body falls into the else branch and is treated as an HTTP
                        // failure.
                        if (response.isSuccessful()&&AndroidUtils.checkNotNull(response.body())){
                            // For example, HTTP 200 with body code 0 hands the whole bean to
                            // setData. HTTP 200 with any other code shows the mapped message and
                            // calls networkError.
                            if (response.body().getCode() == 0) {
                                MyCollectionBean message = response.body();
                                getMvpView().setData(message);
                            } else {
                                getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                                // networkError lets the view stop its refresh and switch to its
                                // error state, not only show the toast.
                                getMvpView().networkError();
                            }
                        }else {

                            // 401 is handled as an ended login: the view exits, with no toast and
                            // no networkError.
                            if (response.code() == 401) {
                                getMvpView().exit();
                            } else {
                                getMvpView().showToast("请求失败");
                                getMvpView().networkError();
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<MyCollectionBean> call, Throwable t) {
                        // Transport failures, such as no connection, a timeout or an unreadable
                        // body, show no toast here and only move the view to its error state.
                        if (AndroidUtils.checkNotNull(getMvpView())) {
                            getMvpView().networkError();
                        }
                    }
                });
    }

    /**
     * The position is not sent to the server. It is handed back through setDataCollect so the view
     * can update that row.
     */
    @Override
    public void getCollect(long forumId,int position) {
        PreferenceUtils sp = PreferenceUtils.getInstance(App.getInstance());
        // CollectInfo takes forum id, user id and member id, in a different order from the other
        // request beans, so the arguments must follow each constructor.
        CollectInfo collectInfo = new CollectInfo(forumId, sp.getUserId(), sp.getSocialMemberId());
        ApiManager.getInstance().createApi(ApiService.class)
                .socialForumCollection(collectInfo)
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        if (!AndroidUtils.checkNotNull(getMvpView())){
                            return;
                        }
                        if (response.isSuccessful()&&AndroidUtils.checkNotNull(response.body())){
                            if (response.body().getCode() == 0) {
                                getMvpView().setDataCollect(position);
                            } else {
                                // Unlike getData, a non-zero code here only shows a toast. The
                                // view's current list stays as it is.
                                getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                            }
                        }else {

                            if (response.code() == 401) {
                                getMvpView().exit();
                            } else {
                                getMvpView().showToast("请求失败");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        // A transport failure still calls networkError, although the HTTP-error
                        // branches of this request do not.
                        if (AndroidUtils.checkNotNull(getMvpView())) {
                            getMvpView().networkError();
                        }
                    }
                });
    }

    @Override
    public void getPraise(long forumId,int position) {
        PreferenceUtils sp = PreferenceUtils.getInstance(App.getInstance());
        // PostSnapInfo takes member id, user id and forum id, in that order.
        PostSnapInfo postSnapInfo = new PostSnapInfo(sp.getSocialMemberId(), sp.getUserId(), forumId);
        ApiManager.getInstance().createApi(ApiService.class)
                .socialForumPraise(postSnapInfo)
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        if (!AndroidUtils.checkNotNull(getMvpView())){
                            return;
                        }
                        if (response.isSuccessful()&&AndroidUtils.checkNotNull(response.body())){
                            if (response.body().getCode() == 0) {
                                // Only the position goes back to the view. The response body
                                // carries no data that is read here.
                                getMvpView().setDataPraise(position);
                            } else {
                                getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                            }
                        }else {
                            if (response.code() == 401) {
                                getMvpView().exit();
                            } else {
                                getMvpView().showToast("请求失败");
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
