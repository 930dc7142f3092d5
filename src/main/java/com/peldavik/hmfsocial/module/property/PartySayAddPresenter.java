/*
 * Submits a new post as a multipart form and reports the outcome to the attached view. The form
 * always carries user, social and member ids read from preferences, plus the type and content. It
 * adds one "portrait" file part per picture path. The loading indicator wraps the request. On
 * reply, business code 0 means success, other codes show a mapped error message, HTTP 401 triggers
 * exit, and transport failures go to networkError. Every callback re-checks that the view is still
 * attached, since the reply may arrive after detach.
 */
package com.peldavik.hmfsocial.module.property;

import com.peldavik.hmfsocial.App;
import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.http.BaseBean;
import com.peldavik.hmfsocial.module.property.contract.PartySayAddContract;
import com.peldavik.hmfsocial.utils.ResCodeUtils;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PartySayAddPresenter<V extends PartySayAddContract.View> extends BasePresenter<V> implements PartySayAddContract.Presenter<V> {

    @Override
    public void getData(String content, int type, List<String> picPaths) {
        // Ids are read at call time, so they reflect whichever user is currently logged in.
        final PreferenceUtils spUtils = PreferenceUtils.getInstance(App.getInstance());
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("userId", String.valueOf(spUtils.getUserId()))
                .addFormDataPart("socialId", String.valueOf(spUtils.getAuthSocialId()))
                .addFormDataPart("socialMemberId", String.valueOf(spUtils.getSocialMemberId()))
                .addFormDataPart("type", String.valueOf(type))
                .addFormDataPart("content", content);
        // A null or empty list sends a text-only form. Each path adds another part under the same
        // "portrait" name. For example, two paths give two portrait parts, named by their file
        // names.
        if (picPaths != null) {
            for (String s :
                    picPaths) {
                File file = new File(s);
                builder.addFormDataPart("portrait", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
        }


        // If no view is attached, loading is not shown, but the request is still sent.
        if (AndroidUtils.checkNotNull(getMvpView())) {
            getMvpView().showLoading();
        }
        // The individual parts are passed rather than the built body, so the API method receives
        // the list of form parts.
        ApiManager.getInstance().createApi(ApiService.class).getPartySayAdd(builder.build().parts()).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (AndroidUtils.checkNotNull(getMvpView())) {
                    getMvpView().hideLoading();
                    // This branch is reached either for a non-2xx status or a 2xx with no body.
                    // Status 401 calls exit on the view; anything else gets the generic failure
                    // toast.
                    if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                        // Only code 0 counts as success. commitSuccess comes after the toast so
                        // the message is shown before the view reacts.
                        if (response.body().getCode() == 0) {
                            getMvpView().showToast("提交成功");
                            getMvpView().commitSuccess();
                        } else {
                            getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                        }
                    } else {
                        // 失败
                        if (response.code() == 401) {
                            ((PartySayAddContract.View) getMvpView()).exit();
                        } else {
                            getMvpView().showToast("请求失败");
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                if (AndroidUtils.checkNotNull(getMvpView())) {
                    getMvpView().hideLoading();
                    // onFailure means no HTTP response arrived at all, so loading is cleared and
                    // the network-error handling takes over.
                    getMvpView().networkError();
                }
            }
        });
    }
}
