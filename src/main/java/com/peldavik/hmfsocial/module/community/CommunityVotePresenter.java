/*
 * Sends a vote and fetches one vote's details through Retrofit, turning each outcome into calls on
 * the attached view. Both methods return at once when no view is attached; otherwise they show
 * loading, enqueue the call and check the view again in every callback, since it can be detached
 * before the reply arrives. A successful reply with code 0 reaches the view's success method.
 * Non-zero codes, a 401, other HTTP errors and transport failures lead to a toast, exit or
 * networkError instead.
 */
package com.peldavik.hmfsocial.module.community;

import com.google.gson.Gson;
import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.http.BaseBean;
import com.peldavik.hmfsocial.module.community.bean.VoteDetailBean;
import com.peldavik.hmfsocial.module.community.bean.VoteInfo;
import com.peldavik.hmfsocial.utils.HMFUtils;
import com.peldavik.hmfsocial.utils.ResCodeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 投票的业务
 */

public class CommunityVotePresenter<V extends CommunityVoteContract.View> extends BasePresenter<V> implements CommunityVoteContract.Presenter<V> {

    @Override
    public void setVote(long socialUserId, long socialMemberId, long voteId, long voteItemId) {
        if (AndroidUtils.checkNull(getMvpView())) {
            return;
        }
        getMvpView().showLoading();
        VoteInfo voteInfo = new VoteInfo(voteItemId, socialMemberId, socialUserId, voteId);
        ApiManager.getInstance().createApi(ApiService.class)
                .setVote(voteInfo)
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        if (getMvpView() != null) {
                            getMvpView().hideLoading();
                            if (response.isSuccessful() && response.body() != null) {
                                // The body's code decides the outcome, and any non-zero code shows
                                // the server's message through HMFUtils.getText.
                                if (response.body().getCode() == 0) {//判断返回结果
                                    getMvpView().setVoteSuccess();
                                } else {
                                    getMvpView().showToast(HMFUtils.getText(response.body().getMsg()));
                                }
                            } else if (response.code() == 401) {//判断token过期
                                getMvpView().exit();
                            } else {
                                //投票时间等
                                try {
                                    // For a failed status other than 401, the error body is parsed
                                    // as a BaseBean. Code 4 means voting has not started, 5 that
                                    // it has ended and 3 that the user already voted; any other
                                    // code gives a generic failure toast. A null parse result
                                    // shows nothing, while a missing body or a parse error lands
                                    // in the catch and shows a network error toast.
                                    BaseBean baseBean= new Gson().fromJson(response.errorBody().string(), BaseBean.class);
                                    if (baseBean!=null) {
                                        switch (baseBean.getCode()) {
                                            case 4: {
                                                //未开始
                                                getMvpView().showToast("还没到开始时间");
                                            }
                                            break;
                                            case 5: {
                                                //已结束
                                                getMvpView().showToast("已过投票时间");
                                            }
                                            break;
                                            case 3: {
                                                //已参与
                                                getMvpView().showToast("您已经投过票");
                                            }
                                            break;
                                            default:
                                                getMvpView().showToast("请求失败");
                                                break;
                                        }
                                    }
                                } catch (Exception e) {
                                    getMvpView().showToast("网络错误");
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        // A transport failure stops the loading state and lets the view show its
                        // network error state.
                        if (getMvpView() != null) {
                            getMvpView().hideLoading();
                            getMvpView().networkError();
                        }
                    }
                });
    }

    /**
     * Loads one vote's details for a user. The early return keeps showLoading and hideLoading
     * paired.
     */
    @Override
    public void getData(long userId, long voteId) {
        if (AndroidUtils.checkNull(getMvpView())) {
            return;
        }
        getMvpView().showLoading();
        ApiManager.getInstance().createApi(ApiService.class)
                .getVoteDetail(userId, voteId)
                .enqueue(new Callback<VoteDetailBean>() {
                    @Override
                    public void onResponse(Call<VoteDetailBean> call, Response<VoteDetailBean> response) {
                        if (getMvpView() != null) {
                            getMvpView().hideLoading();
                            if (response.isSuccessful() && response.body() != null) {
                                if (response.body().getCode() == 0) {//判断返回结果
                                    VoteDetailBean voteListBean = response.body();
                                    // A code 0 reply without data is dropped without notice once
                                    // loading is hidden.
                                    if (!AndroidUtils.checkNull(voteListBean.getData())) {
                                        getMvpView().setData(voteListBean);
                                    }
                                } else {
                                    // Non-zero codes are turned into text by ResCodeUtils rather
                                    // than shown as the server's message.
                                    getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                                }
                            } else if (response.code() == 401) {//判断token过期
                                getMvpView().exit();
                            } else if (response.code() == 400) {
                                try {
                                    BaseBean baseBean = new Gson().fromJson(response.errorBody().string(), BaseBean.class);
                                    // Code 2 means the vote no longer exists, and setData receives
                                    // null, the only call in this class that passes null to it. A
                                    // null parse result throws here and is caught as a network
                                    // error.
                                    if (baseBean.getCode() == 2) {
                                        getMvpView().showToast("该投票已不存在");
                                        getMvpView().setData(null);
                                    } else {
                                        getMvpView().showToast("网络错误");
                                    }
                                } catch (Exception e) {
                                    getMvpView().showToast("网络错误");
                                }
                            } else {
                                getMvpView().showToast("网络错误");
                            }


                        }
                    }

                    @Override
                    public void onFailure(Call<VoteDetailBean> call, Throwable t) {
                        if (getMvpView() != null) {
                            getMvpView().hideLoading();
                            getMvpView().networkError();
                        }
                    }
                });
    }
}
