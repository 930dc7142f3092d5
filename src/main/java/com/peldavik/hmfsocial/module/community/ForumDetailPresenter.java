/*
 * Sends the forum-detail screen's network requests and hands each outcome back to the attached
 * view. Each public method reads the stored member and user ids from PreferenceUtils, builds a
 * request body, and enqueues an asynchronous Retrofit call on an ApiService from ApiManager. All
 * seven callbacks share one shape: return if no view is attached, pass a body with code 0 to a
 * View setter, toast the ResCodeUtils text for other codes, call exit() on HTTP 401, toast a fixed
 * text for other HTTP errors, and call networkError() when the call itself fails. Only the two
 * reply methods add a separate branch for code 107. The presenter keeps no state beyond the view
 * reached through getMvpView().
 */
package com.peldavik.hmfsocial.module.community;

import com.peldavik.hmfsocial.App;
import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.http.BaseBean;
import com.peldavik.hmfsocial.module.card.bean.AddCommentInfo;
import com.peldavik.hmfsocial.module.card.bean.AddReplyInfo;
import com.peldavik.hmfsocial.module.card.bean.AddReplyReplyInfo;
import com.peldavik.hmfsocial.module.card.bean.CollectInfo;
import com.peldavik.hmfsocial.module.card.bean.PostSnapInfo;
import com.peldavik.hmfsocial.module.card.bean.SnapInfo;
import com.peldavik.hmfsocial.module.community.bean.ForumDetailBean;
import com.peldavik.hmfsocial.module.community.bean.ForumRequestBean;
import com.peldavik.hmfsocial.utils.ResCodeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Generic in V so a subtype of the contract view can be attached and returned from getMvpView()
 * without casts.
 */
public class ForumDetailPresenter<V extends ForumDetailContract.View> extends BasePresenter<V> implements ForumDetailContract.Presenter<V> {


    @Override
    public void getData(long forumId) {
        PreferenceUtils spUtil = PreferenceUtils.getInstance(App.getInstance());
        // Sends the forum id with the stored social id, member id and user id; the user id is
        // narrowed to int by the cast, unlike the other requests here, which pass getUserId()
        // unchanged.
        ForumRequestBean requestBean = new ForumRequestBean(forumId, spUtil.getAuthSocialId(), spUtil.getSocialMemberId(), (int) spUtil.getUserId());
        ApiManager.getInstance()
                .createApi(ApiService.class)
                .socialForumDetail(requestBean)
                .enqueue(new Callback<ForumDetailBean>() {
                    @Override
                    public void onResponse(Call<ForumDetailBean> call, Response<ForumDetailBean> response) {
                        // The response arrives after the request was enqueued, so the screen may
                        // be gone; every branch below calls getMvpView(), so this returns before
                        // any of them.
                        if (!AndroidUtils.checkNotNull(getMvpView())) return;
                        // isSuccessful() covers HTTP 2xx only; a 2xx with an empty body, e.g. 204,
                        // falls to the else branch, where 204 is not 401 and so shows the fixed
                        // failure toast.
                        if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                            // Code 0 in the body is the only success; any other code is mapped to
                            // a message by ResCodeUtils and shown as a toast.
                            if (response.body().getCode() == 0) {
                                ForumDetailBean message = response.body();
                                // Only this path passes the parsed ForumDetailBean to the view; no
                                // other outcome calls setData.
                                getMvpView().setData(message);
                            } else {
                                getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                            }
                        } else {
                            // 401 is HTTP Unauthorized, so the view's exit() runs instead of a
                            // toast; any other non-2xx status, say 500, shows the fixed failure
                            // toast.
                            if (response.code() == 401) {
                                getMvpView().exit();
                            } else
                                getMvpView().showToast("请求失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<ForumDetailBean> call, Throwable t) {
                        // onFailure covers transport errors and responses that could not be
                        // processed, such as no connection; the view learns of them only through
                        // networkError().
                        if (AndroidUtils.checkNotNull(getMvpView())) {
                            getMvpView().networkError();
                        }
                    }
                });
    }

    @Override
    public void getCollect(long forumId) {
        // Unlike getData, this returns before building the request when no view is attached, so
        // nothing is sent for a closed screen.
        if (AndroidUtils.checkNull(getMvpView())) return;
        PreferenceUtils spUtil = PreferenceUtils.getInstance(App.getInstance());
        // CollectInfo takes the forum id, then the user id, then the member id; SnapInfo and
        // PostSnapInfo below use other orders, so argument order matters when editing.
        CollectInfo collectInfo = new CollectInfo(forumId, spUtil.getUserId(), spUtil.getSocialMemberId());
        ApiManager.getInstance()
                .createApi(ApiService.class)
                .socialForumCollection(collectInfo)
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        if (!AndroidUtils.checkNotNull(getMvpView())) return;
                        if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                            if (response.body().getCode() == 0) {
                                BaseBean message = response.body();
                                // The whole BaseBean goes to setDataCollect; the presenter keeps
                                // no collected or uncollected state of its own.
                                getMvpView().setDataCollect(message);
                            } else {
                                getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                            }
                        } else {
                            if (response.code() == 401) {
                                getMvpView().exit();
                            } else
                                getMvpView().showToast("请求失败");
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
    public void getCommentPraise(long commentId) {
        PreferenceUtils spUtil = PreferenceUtils.getInstance(App.getInstance());
        // SnapInfo gets the comment id, then the member id, then the user id.
        SnapInfo info = new SnapInfo(commentId, spUtil.getSocialMemberId(), spUtil.getUserId());
        ApiManager.getInstance()
                .createApi(ApiService.class)
                .socialForumCommentPraise(info)
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        if (!AndroidUtils.checkNotNull(getMvpView())) return;
                        if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                            if (response.body().getCode() == 0) {
                                BaseBean message = response.body();
                                // false tells setDataPraise that the praise was on a comment, not
                                // the post; getPraise passes true.
                                getMvpView().setDataPraise(message, false);
                            } else {
                                getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                            }
                        } else {
                            if (response.code() == 401) {
                                getMvpView().exit();
                            } else
                                getMvpView().showToast("请求失败");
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
        PreferenceUtils spUtil = PreferenceUtils.getInstance(App.getInstance());
        // PostSnapInfo takes the member id and user id before the forum id, the reverse of the
        // id-first order used by SnapInfo and CollectInfo.
        PostSnapInfo postSnapInfo = new PostSnapInfo(spUtil.getSocialMemberId(), spUtil.getUserId(), forumId);
        ApiManager.getInstance()
                .createApi(ApiService.class)
                .socialForumPraise(postSnapInfo)
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        if (!AndroidUtils.checkNotNull(getMvpView())) return;
                        if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                            if (response.body().getCode() == 0) {
                                BaseBean message = response.body();
                                getMvpView().setDataPraise(message, true);
                            } else {
                                getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                            }
                        } else {
                            if (response.code() == 401) {
                                getMvpView().exit();
                            } else
                                getMvpView().showToast("请求失败");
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
    public void addComment(long forumId, String comment) {
        // Same early return as getCollect; the comment text is passed on as given, with no null or
        // empty check here.
        if (AndroidUtils.checkNull(getMvpView())) return;
        PreferenceUtils spUtil = PreferenceUtils.getInstance(App.getInstance());
        AddCommentInfo addCommentInfo = new AddCommentInfo(comment, forumId, spUtil.getSocialMemberId(), spUtil.getUserId());
        ApiManager.getInstance()
                .createApi(ApiService.class)
                .socialForumComment(addCommentInfo)
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        if (!AndroidUtils.checkNotNull(getMvpView())) return;
                        if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                            if (response.body().getCode() == 0) {
                                BaseBean message = response.body();
                                getMvpView().setDataComment(message);
                            } else {
                                getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                            }
                        } else {
                            if (response.code() == 401) {
                                getMvpView().exit();
                            } else
                                getMvpView().showToast("请求失败");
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
    public void addReply(long forumId, long commentId, String content) {
        PreferenceUtils spUtil = PreferenceUtils.getInstance(App.getInstance());
        // Replies to a comment: commentId goes first into AddReplyInfo, then the text, the forum
        // id and the two stored ids.
        AddReplyInfo addReplyInfo = new AddReplyInfo(commentId, content, forumId, spUtil.getSocialMemberId(), spUtil.getUserId());
        ApiManager.getInstance()
                .createApi(ApiService.class)
                .socialForumReply(addReplyInfo)
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        if (!AndroidUtils.checkNotNull(getMvpView())) return;
                        if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                            if (response.body().getCode() == 0) {
                                BaseBean message = response.body();
                                // A successful reply is reported through setDataComment, the same
                                // callback addComment uses, so the view handles both alike.
                                getMvpView().setDataComment(message);
                            } else if (response.body().getCode() == 107) {
                                getMvpView().showToast("不能自己回复自己");
                            } else {
                                getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                            }
                        } else {
                            if (response.code() == 401) {
                                getMvpView().exit();
                            } else
                                getMvpView().showToast("请求失败");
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
    public void addReplyReply(long forumId, long commentId, long fatherUserId, String content, long fatherReplyId) {
        PreferenceUtils spUtil = PreferenceUtils.getInstance(App.getInstance());
        AddReplyReplyInfo addReplyInfo = new AddReplyReplyInfo(commentId, content, fatherReplyId, fatherUserId, forumId, spUtil.getSocialMemberId(), spUtil.getUserId());
        ApiManager.getInstance()
                .createApi(ApiService.class)
                .socialForumReplyReply(addReplyInfo)
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        if (!AndroidUtils.checkNotNull(getMvpView())) return;
                        if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                            if (response.body().getCode() == 0) {
                                BaseBean message = response.body();
                                // Also reported via setDataComment, like addComment and addReply,
                                // rather than through a reply-specific setter.
                                getMvpView().setDataComment(message);
                            } else if (response.body().getCode() == 107) {
                                getMvpView().showToast("不能自己回复自己");
                            } else {
                                getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                            }
                        } else {
                            if (response.code() == 401) {
                                getMvpView().exit();
                            } else
                                getMvpView().showToast("请求失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        // As in every method, this view check guards only the callback; the
                        // request has already failed by the time it runs.
                        if (AndroidUtils.checkNotNull(getMvpView())) {
                            getMvpView().networkError();
                        }
                    }
                });
    }

}
