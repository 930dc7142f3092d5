/*
 * Sends the signed-in member's face records to the server and reports the outcome to the attached
 * view. saveFace and updateFace post multipart forms built from ids stored in PreferenceUtils plus
 * an optional image file, getFaceDetectList fetches the records and delFace removes one by id.
 * Each call shows loading before the request and, in each callback, rechecks that a view is still
 * attached before hiding loading and calling it, so a detached view simply loses the result. For
 * the Retrofit callbacks, success means a successful HTTP response with a non-null body whose code
 * is 0.
 */
package com.peldavik.hmfsocial.module.face;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.peldavik.hmfsocial.App;
import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.http.BaseBean;
import com.peldavik.hmfsocial.http.BaseCallback;
import com.peldavik.hmfsocial.module.face.bean.FaceBean;
import com.peldavik.hmfsocial.module.face.bean.FaceInfoBean;
import com.peldavik.hmfsocial.module.face.contract.SetFaceContract;
import com.peldavik.hmfsocial.utils.ResCodeUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * V lets a more specific SetFaceContract.View use this presenter; getMvpView comes from
 * BasePresenter, and the checks throughout treat it as possibly absent once the view detaches.
 */
public class SetFacePresenter<V extends SetFaceContract.View>
        extends BasePresenter<V>
        implements SetFaceContract.Presenter<V> {

    /**
     * The form is built before the view check, so with no attached view the work is done and
     * nothing is sent; an empty or null imgPath sends only the text fields.
     */
    @Override
    public void saveFace(String faceData, final String name, final String imgPath) {
        // Identity values are read from stored preferences at call time, so a later change to them
        // affects only later requests.
        final PreferenceUtils sp = PreferenceUtils.getInstance(App.getInstance());

        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("socialMemberId", String.valueOf(sp.getSocialMemberId()))
                .addFormDataPart("userId", String.valueOf(sp.getUserId()))
                .addFormDataPart("socialId", String.valueOf(sp.getAuthSocialId()))
                .addFormDataPart("faceData", faceData)
                .addFormDataPart("name", name);

        if (!TextUtils.isEmpty(imgPath)) {
            File file = new File(imgPath);
            // 创建RequestBody，用于封装path和image类型
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("file", file.getName(), requestFile);
        }

        if (AndroidUtils.checkNotNull(getMvpView())) {
            // Read once before sending, so the 400 branch below uses the flag as it stood when the
            // upload began.
            final boolean faceHint = PreferenceUtils.getInstance(App.getInstance()).getUpsertFaceHint();

            getMvpView().showLoading();
            // parts() passes the list of form parts to the API method rather than the
            // MultipartBody itself.
            ApiManager.getInstance().createApi(ApiService.class)
                    .saveFace(builder.build().parts())
                    .enqueue(new Callback<FaceInfoBean>() {
                        @Override
                        public void onResponse(Call<FaceInfoBean> call, Response<FaceInfoBean> response) {
                            if (AndroidUtils.checkNotNull(getMvpView())) {
                                getMvpView().hideLoading();
                                if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                                    FaceInfoBean faceInfoBean = response.body();
                                    // Code 0 in the body is the only success; a 2xx response
                                    // carrying any other code is still handled as an error.
                                    if (faceInfoBean.getCode() == 0) {
                                        getMvpView().setFaceSuccess(faceInfoBean);
                                    } else {
                                        // The server's own message wins; only when it is empty is
                                        // the code turned into text by ResCodeUtils, a fallback
                                        // the other calls here always use.
                                        if (AndroidUtils.isEmpty(faceInfoBean.getMsg())) {
                                            getMvpView().showToast(
                                                    ResCodeUtils.getInstance()
                                                            .getErrorMsg(response.body().getCode()));
                                        } else {
                                            getMvpView().showToast(faceInfoBean.getMsg());
                                        }
                                    }
                                } else if (response.code() == 400) {
                                    // A 400 response carries a BaseBean JSON error body. With
                                    // faceHint on, code 3 shows the one-face-only toast and code 4
                                    // the card-required toast; any other code, or faceHint off,
                                    // shows the generic network error.
                                    try {
                                        BaseBean baseBean = new Gson().fromJson(response.errorBody()
                                                .string(), BaseBean.class);
                                        // If the body parses to null, as Gson does for empty
                                        // input, no toast appears at all; a read or parse
                                        // exception falls to the catch below instead.
                                        if (baseBean != null) {
                                            if (faceHint) {
                                                if (baseBean.getCode() == 3) {
                                                    getMvpView().showToast("只能上传一张人脸");
                                                } else if (baseBean.getCode() == 4) {
                                                    getMvpView().showToast("上传人脸前必须上传卡");
                                                } else {
                                                    getMvpView().showToast("网络错误");
                                                }
                                            } else {
                                                getMvpView().showToast("网络错误");
                                            }
                                        }
                                    } catch (Exception e) {
                                        getMvpView().showToast("网络错误");
                                    }
                                } else {
                                    // Reached for any other failing status and also for a 2xx
                                    // response whose body is null.
                                    getMvpView().showToast("网络错误");
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<FaceInfoBean> call, Throwable t) {
                            if (AndroidUtils.checkNotNull(getMvpView())) {
                                getMvpView().hideLoading();
                                // onFailure means the request did not complete or its body could
                                // not be converted, so the view gets networkError rather than a
                                // toast.
                                getMvpView().networkError();
                            }
                        }
                    });
        }
    }

    /**
     * Loads the records for the stored user and member ids; a non-zero code is always mapped
     * through ResCodeUtils, and every non-success status, 400 included, shows the generic toast.
     */
    @Override
    public void getFaceDetectList() {
        if (AndroidUtils.checkNotNull(getMvpView())) {
            final PreferenceUtils sp = PreferenceUtils.getInstance(App.getInstance());
            getMvpView().showLoading();
            ApiManager.getInstance().createApi(ApiService.class)
                    .getFaceData(sp.getUserId(), sp.getSocialMemberId())
                    .enqueue(new Callback<FaceBean>() {
                        @Override
                        public void onResponse(Call<FaceBean> call, Response<FaceBean> response) {
                            if (AndroidUtils.checkNotNull(getMvpView())) {
                                getMvpView().hideLoading();
                                if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                                    FaceBean faceBean = response.body();
                                    if (faceBean.getCode() == 0) {
                                        getMvpView().getFaceSuccess(faceBean);
                                    } else {
                                        getMvpView().showToast(
                                                ResCodeUtils.getInstance()
                                                        .getErrorMsg(response.body().getCode()));
                                    }
                                } else {
                                    getMvpView().showToast("网络错误");
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<FaceBean> call, Throwable t) {
                            if (AndroidUtils.checkNotNull(getMvpView())) {
                                getMvpView().hideLoading();
                                getMvpView().networkError();
                            }
                        }
                    });
        }
    }

    /**
     * 人脸删除
     */
    @Override
    public void delFace(long id) {
        if (AndroidUtils.checkNotNull(getMvpView())) {
            getMvpView().showLoading();
            ApiManager.getInstance().createApi(ApiService.class)
                    .delFace(id)
                    .enqueue(new BaseCallback() {
                        @Override
                        public void onSuccess(String data) {
                            if (AndroidUtils.checkNotNull(getMvpView())) {
                                getMvpView().hideLoading();
                                getMvpView().delFaceSuccess();
                            }
                        }

                        @Override
                        public void onError(int code, String err) {
                            if (AndroidUtils.checkNotNull(getMvpView())) {
                                getMvpView().hideLoading();
                                // The code and err arguments are ignored, so every failure shows
                                // the same delete-failed toast.
                                getMvpView().showToast("删除失败");
                            }
                        }

                        // Runs the base behaviour first, then hides loading too, so the view's
                        // loading state clears on any path where BaseCallback calls this hook.
                        @Override
                        public void onHideLoading() {
                            super.onHideLoading();

                            if (AndroidUtils.checkNotNull(getMvpView())) {
                                getMvpView().hideLoading();
                            }
                        }
                    });
        }
    }

    /**
     * Sends the same fields as saveFace plus faceInfoId naming the record to replace; here the
     * form is built only once a view is known to be attached, and a 400 gets no special parsing.
     */
    @Override
    public void updateFace(String id, String faceData, String name, String imgPath) {
        if (AndroidUtils.checkNotNull(getMvpView())) {
            final PreferenceUtils sp = PreferenceUtils.getInstance(App.getInstance());
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("socialMemberId", String.valueOf(sp.getSocialMemberId()))
                    .addFormDataPart("userId", String.valueOf(sp.getUserId()))
                    .addFormDataPart("socialId", String.valueOf(sp.getAuthSocialId()))
                    .addFormDataPart("faceInfoId", id)
                    .addFormDataPart("faceData", faceData)
                    .addFormDataPart("name", name);

            if (!TextUtils.isEmpty(imgPath)) {
                File file = new File(imgPath);
                // 创建RequestBody，用于封装path和image类型
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                // The file is attached under the field name file with its own name as the
                // filename, as in saveFace.
                builder.addFormDataPart("file", file.getName(), requestFile);
            }

            getMvpView().showLoading();
            ApiManager.getInstance().createApi(ApiService.class)
                    .updateFace(builder.build().parts())
                    .enqueue(new Callback<FaceInfoBean>() {
                        @Override
                        public void onResponse(Call<FaceInfoBean> call, Response<FaceInfoBean> response) {
                            if (AndroidUtils.checkNotNull(getMvpView())) {
                                getMvpView().hideLoading();
                                if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                                    FaceInfoBean faceInfoBean = response.body();
                                    if (faceInfoBean.getCode() == 0) {
                                        getMvpView().updateFaceSuccess(faceInfoBean);
                                    } else {
                                        getMvpView().showToast(
                                                ResCodeUtils.getInstance()
                                                        .getErrorMsg(response.body().getCode()));
                                    }
                                } else {
                                    getMvpView().showToast("网络错误");
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<FaceInfoBean> call, Throwable t) {
                            if (AndroidUtils.checkNotNull(getMvpView())) {
                                getMvpView().hideLoading();
                                // Unlike the other calls, a failed request shows a modify-failed
                                // toast instead of calling networkError.
                                getMvpView().showToast("修改人脸失败");
                            }
                        }
                    });
        }
    }
}
