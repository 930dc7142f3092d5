/*
 * Loads group members for an AllMemberContract view, either the whole list or a text search,
 * through one shared callback, so the view receives the same bean type either way. Each result is
 * routed to setData, a toast, exit or networkError.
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
 * 群组成员接口实现类
 */
public class AllMemberPresenter<V extends AllMemberContract.View> extends BasePresenter<V> implements AllMemberContract.Presenter<V> {

    @Override
    public void getData(String groupId) {
        if (AndroidUtils.checkNotNull(getMvpView())) {
            // Nothing is sent when no view is attached.
            enqueue(ApiManager.getInstance().createApi(ApiService.class).groupMember(groupId));
        }
    }

    @Override
    public void getData(String groupId, String text) {
        if (AndroidUtils.checkNotNull(getMvpView())) {
            enqueue(ApiManager.getInstance().createApi(ApiService.class).groupDetailSearch(groupId, text));
        }
    }

    /**
     * The full list and the search answer alike, so both go to setData.
     */
    private void enqueue(Call<SearchSocialMemberBean> call) {
        call.enqueue(new Callback<SearchSocialMemberBean>() {
            @Override
            public void onResponse(Call<SearchSocialMemberBean> call, Response<SearchSocialMemberBean> response) {
                // The view is checked again because it may have detached while the call was in
                // flight.
                if (AndroidUtils.checkNotNull(getMvpView())) {
                    if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                        // HTTP success alone is not enough: a body code other than 0 is turned
                        // into a message by ResCodeUtils and shown as a toast.
                        if (response.body().getCode() == 0) {
                            getMvpView().setData(response.body());
                        } else {
                            getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                        }
                    } else if (response.code() == 401) {
                        // A 401 status ends the session through the view's exit; any other failed
                        // status shows the generic "请求失败" (request failed) toast.
                        getMvpView().exit();
                    } else {
                        getMvpView().showToast("请求失败");
                    }
                }
            }

            @Override
            public void onFailure(Call<SearchSocialMemberBean> call, Throwable t) {
                if (AndroidUtils.checkNotNull(getMvpView())) {
                    getMvpView().networkError();
                }
            }
        });
    }
}
