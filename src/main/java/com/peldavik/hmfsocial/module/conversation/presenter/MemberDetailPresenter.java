/*
 * Loads one member's detail for a MemberDetailContract view and passes the whole response to
 * setData when its status code is 0. The request is skipped when no view is attached, and the
 * callback checks the view again before using it.
 */
package com.peldavik.hmfsocial.module.conversation.presenter;

import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.utils.ResCodeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 成员详情接口实现类
 */
public class MemberDetailPresenter<V extends MemberDetailContract.View> extends BasePresenter<V> implements MemberDetailContract.Presenter<V> {

    @Override
    public void getData(String socialId, String id) {
        if (AndroidUtils.checkNotNull(getMvpView())) {
            // socialId and id are forwarded to memberDetail in that order; swapping them still
            // compiles, because both are strings.
            ApiManager.getInstance().createApi(ApiService.class).memberDetail(socialId, id)
                    .enqueue(new Callback<MemberDetail>() {
                        @Override
                        public void onResponse(Call<MemberDetail> call, Response<MemberDetail> response) {
                            // The view may be gone by the time the answer arrives, and then
                            // nothing is shown.
                            if (AndroidUtils.checkNotNull(getMvpView())) {
                                if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                                    if (response.body().getCode() == 0) {
                                        getMvpView().setData(response.body());
                                    } else {
                                        // A non-zero code is translated by ResCodeUtils into a
                                        // toast, and setData is skipped.
                                        getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                                    }
                                } else if (response.code() == 401) {
                                    // Only a 401 status exits; every other failed status shows
                                    // "请求失败" (request failed).
                                    getMvpView().exit();
                                } else {
                                    getMvpView().showToast("请求失败");
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<MemberDetail> call, Throwable t) {
                            // Transport and conversion failures reach the view as networkError.
                            if (AndroidUtils.checkNotNull(getMvpView())) {
                                getMvpView().networkError();
                            }
                        }
                    });
        }
    }
}
