/*
 * Backs the group detail screen with two calls, one that loads a group's detail and one that quits
 * the group for one member, each sent only while a view is attached. Both callbacks check the view
 * again, treat a body code of 0 as success and turn other codes into a ResCodeUtils toast. They
 * differ in which statuses exit the screen and in their fallback message.
 */
package com.peldavik.hmfsocial.module.conversation.presenter;

import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.http.BaseBean;
import com.peldavik.hmfsocial.utils.ResCodeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 群组详情接口实现类
 */
public class MemberGroupPresenter<V extends GroupDetailContract.View> extends BasePresenter<V> implements GroupDetailContract.Presenter<V> {

    @Override
    public void getData(String groupId) {
        if (AndroidUtils.checkNotNull(getMvpView())) {
            // The groupId string is sent as given, with no check here for empty or null.
            ApiManager.getInstance().createApi(ApiService.class).groupDetail(groupId)
                    .enqueue(new Callback<GroupDetail>() {
                        @Override
                        public void onResponse(Call<GroupDetail> call, Response<GroupDetail> response) {
                            if (AndroidUtils.checkNotNull(getMvpView())) {
                                // Unlike quitGroup and the other presenters in this package, this
                                // callback exits on a 400 status just as on a 401.
                                if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                                    if (response.body().getCode() == 0) {
                                        // The whole response, status fields included, goes to
                                        // setData.
                                        getMvpView().setData(response.body());
                                    } else {
                                        getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                                    }
                                } else if (response.code() == 400 || response.code() == 401) {
                                    // 400: the group no longer exists
                                    getMvpView().exit();
                                } else {
                                    // Any other failed status, or a successful one with no body,
                                    // shows "请求失败" (request failed).
                                    getMvpView().showToast("请求失败");
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<GroupDetail> call, Throwable t) {
                            if (AndroidUtils.checkNotNull(getMvpView())) {
                                getMvpView().networkError();
                            }
                        }
                    });
        }
    }

    @Override
    public void quitGroup(String groupId, String socialMemberId) {
        if (AndroidUtils.checkNotNull(getMvpView())) {
            // Quitting needs both the group id and the member id; the answer carries only a
            // status, so success is passed on as the BaseBean itself.
            ApiManager.getInstance().createApi(ApiService.class).quitGroup(groupId, socialMemberId)
                    .enqueue(new Callback<BaseBean>() {
                        @Override
                        public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                            if (AndroidUtils.checkNotNull(getMvpView())) {
                                if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                                    if (response.body().getCode() == 0) {
                                        // quitGroupSuccess is reached only for code 0, so this
                                        // call alone tells the view that a quit went through.
                                        getMvpView().quitGroupSuccess(response.body());
                                    } else {
                                        getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                                    }
                                } else if (response.code() == 401) {
                                    getMvpView().exit();
                                } else {
                                    // Covers every other failed status, 400 included, with "退出失败"
                                    // (quit failed).
                                    getMvpView().showToast("退出失败");
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseBean> call, Throwable t) {
                            // Transport and conversion failures go to networkError in both calls
                            // alike.
                            if (AndroidUtils.checkNotNull(getMvpView())) {
                                getMvpView().networkError();
                            }
                        }
                    });
        }
    }
}
