/*
 * Loads the notice list for the stored authenticated social id and reports the outcome to the
 * attached view. getNoticeList checks that a view is attached, reads the auth state from
 * PreferenceUtils, then enqueues an asynchronous Retrofit call. The callback checks the view
 * again, since it may have detached in the meantime. It then calls setNoticeList, or shows an
 * error toast followed by networkError, or calls exit.
 */
package com.peldavik.hmfsocial.module.community;

import com.peldavik.hmfsocial.App;
import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.module.community.bean.CommunityNoticeBean;
import com.peldavik.hmfsocial.utils.ResCodeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 社区公告接口实现类
 */

public class CommunityNoticePresenter<V extends CommunityNoticeContract.View> extends BasePresenter<V> implements CommunityNoticeContract.Presenter<V> {

    @Override
    public void getNoticeList() {
        if (AndroidUtils.checkNotNull(getMvpView())) {
            PreferenceUtils instance = PreferenceUtils.getInstance(App.getInstance());
            long socialid = instance.getAuthSocialId();
            boolean isAuth = instance.isAuth();
            // No request is made without auth or with a social id of 0; for example, with isAuth
            // true and socialid 0 the view receives setNoticeList(null) and shows its empty state.
            if (!isAuth || socialid == 0) {
                getMvpView().setNoticeList(null);
                return;
            }
            ApiService api = ApiManager.getInstance().createApi(ApiService.class);
            Call<CommunityNoticeBean> call = api.getNoticeAll(socialid);
            call.enqueue(new Callback<CommunityNoticeBean>() {
                @Override
                public void onResponse(Call<CommunityNoticeBean> call, Response<CommunityNoticeBean> response) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        if (response.isSuccessful() && response.body() != null) {
                            // An HTTP success whose body code is 0 is the only path to data; any
                            // other code shows ResCodeUtils' message for that code and then the
                            // error view.
                            if (response.body().getCode() == 0) {
                                CommunityNoticeBean body = response.body();
                                if (!AndroidUtils.checkNull(body)) {
                                    getMvpView().setNoticeList(body);
                                }
                            } else {
                                getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                                getMvpView().networkError();
                            }
                        } else {
                            // An HTTP 401 calls the view's exit instead of showing an error; any
                            // other failed status, or an empty body, shows the "请求失败" toast and
                            // the error view.
                            if (response.code() == 401) {
                                getMvpView().exit();
                            } else {
                                getMvpView().showToast("请求失败");
                                getMvpView().networkError();
                            }
                        }

                    }
                }

                @Override
                public void onFailure(Call<CommunityNoticeBean> call, Throwable t) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().networkError();
                    }
                }
            });
        }
    }
}
