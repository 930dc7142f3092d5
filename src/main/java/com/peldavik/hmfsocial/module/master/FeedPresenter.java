/*
 * Submits two multipart form uploads, feedback and help requests, each made of text fields plus
 * optional local picture files, and reports the outcome to the attached view. Both methods build a
 * FORM multipart body, add one file part per path, show loading if a view is attached, and pass
 * the built parts to ApiService. The callback separates business success (code 0, feedSuccess), a
 * server error code (mapped toast only), HTTP 401 (exit), other HTTP failures (generic toast) and
 * transport failures (networkError).
 */
package com.peldavik.hmfsocial.module.master;

import android.support.annotation.NonNull;

import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.http.BaseBean;
import com.peldavik.hmfsocial.module.master.contract.FeedContract;
import com.peldavik.hmfsocial.utils.ResCodeUtils;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedPresenter<V extends FeedContract.View>
        extends BasePresenter<V>
        implements FeedContract.Presenter<V> {

    @Override
    public void feed(int socialId, int socialMemberId, String desc, List<String> picPaths) {
        // Numeric ids become text parts; for example, socialId 12 is sent as "12".
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("socialId", String.valueOf(socialId))
                .addFormDataPart("socialMemberId", String.valueOf(socialMemberId))
                .addFormDataPart("description", desc);
        // A null or empty list sends only the text fields.
        if (picPaths != null) {
            for (String path : picPaths) {
                File item = new File(path);
                // The RequestBody refers to the file itself, and OkHttp reads it while the request
                // is written. An unreadable path therefore surfaces as onFailure rather than an
                // exception here.
                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), item);
                // Every picture goes under the same part name "files", with the file name as the
                // last path segment. For example, "/sdcard/a/b.jpg" becomes "b.jpg".
                builder.addFormDataPart("files", item.getName(), body);
            }
        }
        // The view check only guards the loading indicator. The upload is sent even when no view
        // is attached, and its result is then dropped.
        if (AndroidUtils.checkNotNull(getMvpView())) {
            getMvpView().showLoading();
        }
        ApiManager.getInstance()
                .createApi(ApiService.class)
                .feedback(builder.build().parts())
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseBean> call, @NonNull Response<BaseBean> response) {
                        if (AndroidUtils.checkNotNull(getMvpView())) {
                            getMvpView().hideLoading();
                            if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                                // A non-zero code only shows a toast, so the view stays in its
                                // current state for another try.
                                if (response.body().getCode() == 0) {
                                    getMvpView().feedSuccess();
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
                    public void onFailure(@NonNull Call<BaseBean> call, @NonNull Throwable t) {
                        if (AndroidUtils.checkNotNull(getMvpView())) {
                            getMvpView().hideLoading();
                            getMvpView().networkError();
                        }
                    }
                });
    }

    @Override
    public void help(int userInfoId, int socialId, String description, List<String> picPaths) {
        // The help request sends only userInfoId and description as text fields.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("userInfoId", String.valueOf(userInfoId))
                .addFormDataPart("description", description);
        if (picPaths != null) {
            for (String path : picPaths) {
                File item = new File(path);
                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), item);
                // Help pictures use the part name "pictures" instead of "files".
                builder.addFormDataPart("pictures", item.getName(), body);
            }
        }
        if (AndroidUtils.checkNotNull(getMvpView())) {
            getMvpView().showLoading();
        }
        ApiManager.getInstance()
                .createApi(ApiService.class)
                .help(builder.build().parts())
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseBean> call, @NonNull Response<BaseBean> response) {
                        if (AndroidUtils.checkNotNull(getMvpView())) {
                            getMvpView().hideLoading();
                            if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                                if (response.body().getCode() == 0) {
                                    // A successful help request uses the same feedSuccess callback
                                    // as feedback.
                                    getMvpView().feedSuccess();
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
                    public void onFailure(@NonNull Call<BaseBean> call, @NonNull Throwable t) {
                        if (AndroidUtils.checkNotNull(getMvpView())) {
                            getMvpView().hideLoading();
                            getMvpView().networkError();
                        }
                    }
                });
    }
}
