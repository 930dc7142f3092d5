/*
 * Fetches the contact list for a ContactContract view and delivers the whole JsonContactBean to
 * setData when the status code is 0. No request is sent without an attached view, and the view is
 * checked again when the answer arrives.
 */
package com.peldavik.hmfsocial.module.conversation.presenter;

import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.module.conversation.ContactContract;
import com.peldavik.hmfsocial.module.conversation.JsonContactBean;
import com.peldavik.hmfsocial.utils.ResCodeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 通讯录接口实现类
 */
public class ContactPresenter<V extends ContactContract.View> extends BasePresenter<V> implements ContactContract.Presenter<V> {

    /**
     * flag is the community (social) id.
     */
    @Override
    public void getData(int flag) {
        if (AndroidUtils.checkNotNull(getMvpView())) {
            // flag is passed unchanged to contactList; this class gives it no meaning of its own.
            ApiManager.getInstance().createApi(ApiService.class).contactList(flag)
                    .enqueue(new Callback<JsonContactBean>() {
                        @Override
                        public void onResponse(Call<JsonContactBean> call, Response<JsonContactBean> response) {
                            // The callback runs later, after the view may have been detached,
                            // hence the second check.
                            if (AndroidUtils.checkNotNull(getMvpView())) {
                                if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                                    // Code 0 is the only success value; any other code becomes a
                                    // toast from ResCodeUtils, and setData is not called.
                                    if (response.body().getCode() == 0) {
                                        getMvpView().setData(response.body());
                                    } else {
                                        getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                                    }
                                } else if (response.code() == 401) {
                                    // Only 401 logs the user out; other failed statuses, and a
                                    // successful status with a null body, fall through to the
                                    // generic toast.
                                    getMvpView().exit();
                                } else {
                                    getMvpView().showToast("请求失败");
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonContactBean> call, Throwable t) {
                            // Transport failures, such as no connection or a body that cannot be
                            // converted, go to networkError rather than a toast.
                            if (AndroidUtils.checkNotNull(getMvpView())) {
                                getMvpView().networkError();
                            }
                        }
                    });
        }
    }
}
