/*
 * Sends the group list and join group requests through the shared ApiManager and routes each reply
 * to the attached view. Each request runs only when a view is attached and is enqueued
 * asynchronously; on reply the view is checked again, because it may have detached while the call
 * was pending. Code 0 goes to the view, other codes become a toast from ResCodeUtils, HTTP 401
 * calls exit, other HTTP failures show a fixed toast, and transport failures call networkError.
 */
package com.peldavik.hmfsocial.module.conversation.presenter;

import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.http.BaseBean;
import com.peldavik.hmfsocial.module.conversation.JoinGroupInfo;
import com.peldavik.hmfsocial.utils.ResCodeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 社区群组接口实现类
 */
public class SocialGroupPresenter<V extends SocialGroupContract.View> extends BasePresenter<V> implements SocialGroupContract.Presenter<V> {

    @Override
    public void getGroupList(String socialId, String socialMemberId) {
        // Without a view no request is sent, so a call made after detaching does nothing.
        if (AndroidUtils.checkNotNull(getMvpView())) {
            ApiManager.getInstance().createApi(ApiService.class).getSocialGroupList(socialId, socialMemberId)
                    .enqueue(new Callback<SocialGroupBean>() {
                        @Override
                        public void onResponse(Call<SocialGroupBean> call, Response<SocialGroupBean> response) {
                            if (AndroidUtils.checkNotNull(getMvpView())) {
                                if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                                    // The HTTP call succeeded, but the body carries its own result
                                    // code and only 0 counts as success; a 200 reply with code 5
                                    // ends in a toast instead of a list.
                                    if (response.body().getCode() == 0) {
                                        getMvpView().showGroupList(response.body());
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
                        public void onFailure(Call<SocialGroupBean> call, Throwable t) {
                            if (AndroidUtils.checkNotNull(getMvpView())) {
                                getMvpView().networkError();
                            }
                        }
                    });
        }
    }

    @Override
    public void joinGroup(String socialId, String socialMemberId, final int groupId, final String name, final String portrait) {
        if (AndroidUtils.checkNotNull(getMvpView())) {
            // Only groupId, socialId and socialMemberId go to the server; name and portrait stay
            // local.
            ApiManager.getInstance().createApi(ApiService.class).joinGroup(new JoinGroupInfo(groupId, socialId, socialMemberId))
                    .enqueue(new Callback<BaseBean>() {
                        @Override
                        public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                            if (AndroidUtils.checkNotNull(getMvpView())) {
                                if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                                    if (response.body().getCode() == 0) {
                                        getMvpView().joinGroupSuccess(groupId, name, portrait);
                                    } else {
                                        getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                                    }
                                } else if (response.code() == 401) {
                                    getMvpView().exit();
                                } else {
                                    getMvpView().showToast("加入失败");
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
}
