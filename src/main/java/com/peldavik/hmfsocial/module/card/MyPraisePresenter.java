/*
 * Loads the signed-in user's praise list and sends collect and praise requests for a forum post,
 * passing each outcome to the attached view. Every method reads the social member id and user id
 * from PreferenceUtils and wraps them in a request object, adding the forum id for collect and
 * praise. It then enqueues a Retrofit call on the ApiService built by ApiManager. Each callback
 * first checks that a view is still attached, because the view may go away before the call
 * returns. A body with code 0 goes to the view's setter, other codes show a mapped error message,
 * HTTP 401 calls exit, and transport failures call networkError.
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

public class MyPraisePresenter<V extends MyPraiseContract.View> extends BasePresenter<V> implements MyPraiseContract.Presenter<V> {
    @Override
    public void getData(int pageSize, int pageNo) {
        // Only getData returns early when no view is attached; getCollect and getPraise still send
        // their request and drop the result later if the view is gone.
        if (AndroidUtils.checkNull(getMvpView())) {
            return;
        }

        PreferenceUtils sp = PreferenceUtils.getInstance(App.getInstance());
        MyPraiseInfo myPraiseInfo = new MyPraiseInfo(sp.getSocialMemberId(), sp.getUserId());
        ApiManager.getInstance()
                .createApi(ApiService.class)
                .socialMyPraise(myPraiseInfo)
                .enqueue(new Callback<MyPraiseBean>() {
                    @Override
                    public void onResponse(Call<MyPraiseBean> call, Response<MyPraiseBean> response) {
                        if (AndroidUtils.checkNotNull(getMvpView())) {
                            // A successful status with a null body falls through to the generic
                            // failure branch below: its status is 2xx, so the 401 check does not
                            // match it.
                            if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                                // Code 0 in the body is treated as success; any other code is
                                // turned into a message by ResCodeUtils, and the view is also put
                                // into its error state.
                                if (response.body().getCode() == 0) {
                                    MyPraiseBean message = response.body();
                                    getMvpView().setData(message);
                                } else {
                                    getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                                    getMvpView().networkError();
                                }
                            } else if (response.code() == 401) {
                                getMvpView().exit();
                            } else {
                                getMvpView().showToast("请求失败");
                                getMvpView().networkError();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MyPraiseBean> call, Throwable t) {
                        if (AndroidUtils.checkNotNull(getMvpView())) {
                            getMvpView().networkError();
                        }
                    }
                });
    }

    @Override
    public void getCollect(long forumId) {
        PreferenceUtils sp = PreferenceUtils.getInstance(App.getInstance());
        // CollectInfo takes forumId first and socialMemberId last, the reverse of PostSnapInfo in
        // getPraise; all three are long, so swapping them still compiles and sends the wrong ids.
        CollectInfo collectInfo = new CollectInfo(forumId, sp.getUserId(), sp.getSocialMemberId());
        ApiManager.getInstance()
                .createApi(ApiService.class)
                .socialForumCollection(collectInfo)
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        if (AndroidUtils.checkNotNull(getMvpView())) {
                            if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                                if (response.body().getCode() == 0) {
                                    BaseBean message = response.body();
                                    getMvpView().setDataCollect(message);
                                } else {
                                    // Unlike getData, a non-zero code here only shows a toast and
                                    // does not call networkError, so the list keeps its current
                                    // content.
                                    getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                                }
                            } else if (response.code() == 401) {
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

    @Override
    public void getPraise(long forumId) {
        PreferenceUtils sp = PreferenceUtils.getInstance(App.getInstance());
        // The three-argument PostSnapInfo constructor leaves description null.
        PostSnapInfo postSnapInfo = new PostSnapInfo(sp.getSocialMemberId(), sp.getUserId(), forumId);
        ApiManager.getInstance()
                .createApi(ApiService.class)
                .socialForumPraise(postSnapInfo)
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        if (AndroidUtils.checkNotNull(getMvpView())) {
                            if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                                if (response.body().getCode() == 0) {
                                    BaseBean message = response.body();
                                    getMvpView().setDataPraise(message);
                                } else {
                                    getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                                }
                            } else if (response.code() == 401) {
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
