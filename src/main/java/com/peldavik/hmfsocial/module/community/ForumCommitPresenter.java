/*
 * Sends a new forum post as a multipart form and reports the outcome to the attached view. The
 * form holds the member, user and social ids from stored preferences, the description, and one
 * part per image file. It then goes out through ApiService.forumCommit. Loading is shown before
 * the call and hidden in both callbacks. Each callback checks the view again, because it may have
 * detached while the request was in flight.
 */
package com.peldavik.hmfsocial.module.community;

import com.peldavik.hmfsocial.App;
import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.http.BaseBean;
import com.peldavik.hmfsocial.utils.ResCodeUtils;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForumCommitPresenter<V extends ForumCommitContract.View> extends BasePresenter<V> implements ForumCommitContract.Presenter<V> {

    @Override
    public void commit(String desc, List<String> paths) {
        // With no view attached, nothing is sent and no feedback is given.
        if (AndroidUtils.checkNull(getMvpView())) {
            return;
        }

        PreferenceUtils sp = PreferenceUtils.getInstance(App.getInstance());
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("socialMemberId", String.valueOf(sp.getSocialMemberId()))
                .addFormDataPart("userId", String.valueOf(sp.getUserId()))
                .addFormDataPart("socialId", String.valueOf(sp.getAuthSocialId()))
                .addFormDataPart("description", desc);
        // A null or empty list gives a text-only post. Each path adds a "files" part named after
        // the file's last segment, so "/sdcard/a/b.jpg" is sent with filename "b.jpg".
        if (paths != null) {
            File file;
            for (String item : paths) {
                file = new File(item);
                builder.addFormDataPart("files", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
        }

        getMvpView().showLoading();
        ApiManager.getInstance()
                .createApi(ApiService.class)
                .forumCommit(builder.build().parts())
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        if (AndroidUtils.checkNotNull(getMvpView())) {
                            getMvpView().hideLoading();
                            // A successful HTTP response with a body is judged by its code. 0
                            // means success and gives a success toast plus commitSuccess. Any
                            // other code is shown as the message ResCodeUtils maps it to.
                            if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                                if (response.body().getCode() == 0) {
                                    getMvpView().showToast("提交成功");
                                    getMvpView().commitSuccess();
                                } else {
                                    getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                                }
                            } else {
                                // An unsuccessful or bodiless response calls exit on a 401 and
                                // otherwise shows a generic failure toast.
                                if (response.code() == 401) {
                                    getMvpView().exit();
                                } else {
                                    getMvpView().showToast("请求失败");
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        // Reached when no HTTP response arrived at all, so the view reports a
                        // network error instead of a server message.
                        if (AndroidUtils.checkNotNull(getMvpView())) {
                            getMvpView().hideLoading();
                            getMvpView().networkError();
                        }
                    }
                });


    }


}
