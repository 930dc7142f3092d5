/*
 * Drives an identity-verification flow by checking form input locally, sending each request
 * through an ApiManager-built ApiService with Retrofit's asynchronous enqueue, and turning every
 * outcome into calls on the attached view. The class keeps no fields of its own: the view comes
 * from BasePresenter, and stored values such as the master phone, user id and auth social id are
 * read from PreferenceUtils at call time. Every callback checks the view again before touching it,
 * because a response can arrive after the view has gone. An HTTP 401 generally ends in
 * view.exit(), server codes become toasts, and transport failures become networkError().
 */
package com.peldavik.hmfsocial.module.auth;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.peldavik.hmfsocial.App;
import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.http.BaseBean;
import com.peldavik.hmfsocial.module.auth.bean.AuthBean;
import com.peldavik.hmfsocial.module.auth.bean.AuthIdCardBean;
import com.peldavik.hmfsocial.module.auth.bean.AuthInfo;
import com.peldavik.hmfsocial.module.auth.bean.AuthOtherBean;
import com.peldavik.hmfsocial.module.auth.bean.AuthOtherRequestBean;
import com.peldavik.hmfsocial.module.auth.bean.AuthRequestBean;
import com.peldavik.hmfsocial.module.auth.bean.ImagesUploaderResponseBean;
import com.peldavik.hmfsocial.module.auth.contract.AuthContract;
import com.peldavik.hmfsocial.module.home.bean.SyncUserInfo;
import com.peldavik.hmfsocial.utils.ResCodeUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each public method starts one independent request. Nothing here orders them; the photo uploads,
 * the ID-card check and the two auth submissions each report back through their own view callback.
 */
public class AuthPresenter<V extends AuthContract.View> extends BasePresenter<V> implements AuthContract.Presenter<V> {

    /**
     * Phone length is the only local check: a 10- or 12-character number gets the toast and sends
     * nothing, and an 11-character one goes on to handleCode together with the type.
     */
    @Override
    public void getVerifyCode(String phone, String type) {
        if (phone.length() != 11) {
            getMvpView().showToast("请输入正确的手机号码");
        } else {
            handleCode(phone, type);
        }
    }

    /**
     * Submits an owner's verification with the face data and three image references supplied by
     * the caller, then maps the response code in the response body to a toast and/or a view
     * callback.
     */
    @Override
    public void authMaster(String faceData, String faceImage, String frontImage, String backImage, String name, String idCardNumber, int socialId, String roomId, String role, long socialBuildingId, long userId) {
        // Bad input returns silently and the view gets no feedback. An idCardNumber must be longer
        // than 3 characters, and socialId 0 means no address was chosen.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCardNumber) || idCardNumber.length() <= 3 || socialId == 0)
            return;
        // With no view attached the request is not sent at all, so loading never starts and no
        // callback can later try to hide it.
        if (AndroidUtils.checkNotNull(getMvpView())) {
            // The master phone is not an argument here: it comes from the stored preferences and
            // is sent in the request together with the role.
            AuthRequestBean authBean = new AuthRequestBean(PreferenceUtils.getInstance().getMasterPhone(), faceData, faceImage, frontImage, backImage, idCardNumber, name, role, roomId, socialBuildingId, socialId, userId);
            getMvpView().showLoading();
            // The request is asynchronous, so this method returns at once; from here on the
            // outcome reaches the view only through the callbacks below.
            ApiManager.getInstance().createApi(ApiService.class).authMaster(authBean).enqueue(new Callback<AuthBean>() {
                @Override
                public void onResponse(Call<AuthBean> call, Response<AuthBean> response) {
                    // This repeats the view check because the view may have detached while the
                    // request was in flight.
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        // Unlike authNotMaster, a non-2xx reply is not parsed here: any failed
                        // status other than 401, or a missing body, simply ends in authFailed().
                        if (!response.isSuccessful() || !AndroidUtils.checkNotNull(response.body())) {
                            // 401   token验证失败
                            if (response.code() == 401) {
                                getMvpView().exit();
                            } else {
                                getMvpView().authFailed();
                            }
                            return;
                        }
                        AuthBean responseBody = response.body();
                        // Business results travel in a 2xx body. Only code 0 calls authSuccess,
                        // passing the socialId from the request and the whole response bean. Codes
                        // 3 to 6 only show a toast, and any other code, such as 2, calls
                        // authFailed() with no toast.
                        switch (responseBody.getCode()) {
                            case 0:
                                getMvpView().showToast("提交成功");
                                getMvpView().authSuccess(socialId, responseBody);
                                break;
                            case 3:
                                getMvpView().showToast("业主信息不匹配");
                                break;
                            case 4:
                                getMvpView().showToast("房屋已认证过");
                                break;
                            case 5:
                                getMvpView().showToast("您在该房间已有角色!");
                                break;
                            case 6:
                                getMvpView().showToast("认证失败");
                                break;
                            default:
                                getMvpView().authFailed();
                                break;
                        }

                    }
                }

                // Reached when the call itself fails, with no HTTP response. Loading is hidden
                // before networkError() so the spinner does not stay on.
                @Override
                public void onFailure(Call<AuthBean> call, Throwable t) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        getMvpView().networkError();
                    }
                }
            });
        }
    }

    /**
     * Submits a non-owner's verification. Unlike authMaster, the owner's phone comes from the
     * caller, and the request also carries a start date and an end date.
     */
    @Override
    public void authNotMaster(String startDate, String endDate, String faceData, String faceImage, String frontImage, String backImage, String name, String idCardNumber, long userId, int socialId, String role, String roomId, String masterPhone, long socialBuildingId) {
        // Bad input returns silently, as in authMaster: an empty name or idCardNumber, an
        // idCardNumber of 3 or fewer characters, or socialId 0.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCardNumber) || idCardNumber.length() <= 3 || socialId == 0)
            return;
        if (AndroidUtils.checkNotNull(getMvpView())) {
            getMvpView().showLoading();
            AuthOtherRequestBean authBean = new AuthOtherRequestBean(startDate, endDate, faceData, faceImage, frontImage, backImage, idCardNumber, name, masterPhone, role, roomId, socialBuildingId, socialId, userId);
            // The result arrives asynchronously, so the loading shown just above is hidden in
            // every branch of the callbacks below that runs with a view attached.
            ApiManager.getInstance().createApi(ApiService.class).autNotMaster(authBean).enqueue(new Callback<AuthOtherBean>() {
                @Override
                public void onResponse(Call<AuthOtherBean> call, Response<AuthOtherBean> response) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                            // On code 0, authSuccess receives null in place of a response bean, so
                            // the view must not expect one on this path. Any other code shows the
                            // server's own message.
                            if (response.body().getCode() == 0) {
                                getMvpView().showToast("提交成功");
                                AuthOtherBean responseBody = response.body();
                                getMvpView().authSuccess(socialId, null);
                            } else {
                                getMvpView().showToast(response.body().getMsg());
                            }
                        } else {
                            // 401   token验证失败
                            if (response.code() == 401) {
                                getMvpView().exit();
                                return;
                            }
                            // A failed status carries its code in the error body, so the raw text
                            // is parsed as a BaseBean. Any exception while reading or parsing it
                            // falls to the catch and shows the network-error toast.
                            try {
                                BaseBean responseBody = new Gson().fromJson(response.errorBody().string(), BaseBean.class);
                                // When the parse yields null, for example from an empty error
                                // body, no toast is shown at all and the view is left with only
                                // the loading hidden.
                                if (responseBody != null) {
                                    // Codes 6 and default show the same text, so for example code
                                    // 2 and code 6 look alike to the user.
                                    switch (responseBody.getCode()) {
                                        case 1:
                                            getMvpView().showToast("缺少参数");
                                            break;
                                        case 3:
                                            getMvpView().showToast("验证码错误");
                                            break;
                                        case 4:
                                            getMvpView().showToast("该房间暂无业主信息!");
                                            break;
                                        case 5:
                                            getMvpView().showToast("您在该房间已有角色!");
                                            break;
                                        case 6:
                                            getMvpView().showToast("认证失败");
                                            break;
                                        default:
                                            getMvpView().showToast("认证失败");
                                            break;
                                    }
                                }
                            } catch (Exception e) {
                                getMvpView().showToast("网络错误");
                            }


                        }
                    }
                }

                // As in authMaster, a failure with no HTTP response hides loading and reports a
                // network error.
                @Override
                public void onFailure(Call<AuthOtherBean> call, Throwable t) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        getMvpView().networkError();
                    }
                }
            });

        }
    }

    /**
     * Checks that the given phone is the owner's phone for the room before a non-owner goes on.
     * The phone length rule is the same 11-character check as getVerifyCode.
     */
    @Override
    public void getVerificationPhoneNumber(String phone, String roomId, int socialBuildingId) {
        if (phone.length() != 11) {
            getMvpView().showToast("请输入正确的手机号码");
        } else {
            if (AndroidUtils.checkNotNull(getMvpView())) {
                // The social id and user id are not parameters: both are read from the stored
                // preferences and sent in the AuthInfo along with the phone, room and building.
                PreferenceUtils mPreferenceUtils = PreferenceUtils.getInstance(App.getInstance());
                AuthInfo info = new AuthInfo(phone, roomId, socialBuildingId, mPreferenceUtils.getAuthSocialId(), mPreferenceUtils.getUserId());
                getMvpView().showLoading();
                ApiManager.getInstance().createApi(ApiService.class).getVerificationPhoneNumber(info).enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        if (AndroidUtils.checkNotNull(getMvpView())) {
                            getMvpView().hideLoading();
                            if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                                BaseBean responseBody = response.body();
                                // On a 2xx reply, code 0 calls verificationPhoneNumberSuccess()
                                // and any other code shows the server's message; there is no local
                                // mapping on this path.
                                if (responseBody.getCode() == 0) {
                                    getMvpView().verificationPhoneNumberSuccess();
                                } else {
                                    getMvpView().showToast(response.body().getMsg());
                                }
                            } else {
                                // A 401 leaves at once through exit(), so none of the error-body
                                // parsing below runs.
                                if (response.code() == 401) {
                                    getMvpView().exit();
                                    return;
                                }
                                try {
                                    // Error-body codes 3, 4 and 5 get specific messages; any other
                                    // code, and any parse or read exception, shows the generic
                                    // network-error toast. A null parse result shows nothing.
                                    BaseBean body = new Gson().fromJson(response.errorBody().string(), BaseBean.class);
                                    if (body != null) {
                                        switch (body.getCode()) {
                                            case 3:
                                                getMvpView().showToast("该房间不存在业主");
                                                break;
                                            case 4:
                                                getMvpView().showToast("该房间业主未认证");
                                                break;
                                            case 5:
                                                getMvpView().showToast("输入业主手机号错误");
                                                break;
                                            default:
                                                getMvpView().showToast("网络错误");
                                                break;
                                        }
                                    }
                                } catch (Exception e) {
                                    getMvpView().showToast("网络错误");
                                }


                            }
                        }
                    }

                    // Reached when no HTTP response arrives at all; loading is hidden before
                    // networkError().
                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        if (AndroidUtils.checkNotNull(getMvpView())) {
                            getMvpView().hideLoading();
                            getMvpView().networkError();
                        }
                    }

                });
            }

        }
    }

    /**
     * Uploads one face photo as a multipart form with a single part named "files", using the
     * file's own name as the filename. A null path returns before any request or loading starts.
     */
    @Override
    public void uploadFacePhoto(String picPaths) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (picPaths != null) {
            File file = new File(picPaths);
            RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("files", file.getName(), imageBody);
        } else {
            return;
        }
        // Loading is shown only when a view exists, yet the request below is sent either way;
        // every callback then checks the view again before hiding it.
        if (AndroidUtils.checkNotNull(getMvpView())) {
            getMvpView().showLoading();
        }
        // builder.build().parts() hands the service the list of parts, here exactly one, rather
        // than the whole multipart body.
        ApiManager.getInstance().createApi(ApiService.class).imageUploader(builder.build().parts()).enqueue(new Callback<ImagesUploaderResponseBean>() {
            @Override
            public void onResponse(Call<ImagesUploaderResponseBean> call, Response<ImagesUploaderResponseBean> response) {
                if (AndroidUtils.checkNotNull(getMvpView())) {
                    getMvpView().hideLoading();
                    // Success needs both a 2xx status and body code 0. A nonzero code shows the
                    // body's message, and a 2xx reply with no body falls back to the generic
                    // request-failed text.
                    if (response.isSuccessful()) {
                        ImagesUploaderResponseBean body = response.body();
                        if (body != null && body.getCode() == 0) {
                            getMvpView().uploadFacePhotoSuccess(body);
                        } else {
                            getMvpView().showToast(body != null ? body.getMessage() : "请求失败");
                        }
                    } else {
                        getMvpView().showToast("请求失败");
                    }
                }
            }

            // A transport failure produces both the request-failed toast and networkError(), so
            // the user can see two messages for one failure.
            @Override
            public void onFailure(Call<ImagesUploaderResponseBean> call, Throwable t) {
                if (AndroidUtils.checkNotNull(getMvpView())) {
                    getMvpView().showToast("请求失败");
                    getMvpView().hideLoading();
                    getMvpView().networkError();
                }
            }
        });
    }

    /**
     * Same upload as uploadFacePhoto for the front of the ID card; only the success callback,
     * uploadCardFrontSuccess, differs.
     */
    @Override
    public void uploadCardFront(String filePaths) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (filePaths != null) {
            File file = new File(filePaths);
            RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("files", file.getName(), imageBody);
        } else {
            return;
        }

        if (AndroidUtils.checkNotNull(getMvpView())) {
            getMvpView().showLoading();
        }

        // Returns at once; the uploaded result reaches the view only through the callbacks.
        ApiManager.getInstance().createApi(ApiService.class).imageUploader(builder.build().parts()).enqueue(new Callback<ImagesUploaderResponseBean>() {
            @Override
            public void onResponse(Call<ImagesUploaderResponseBean> call, Response<ImagesUploaderResponseBean> response) {
                if (AndroidUtils.checkNotNull(getMvpView())) {
                    getMvpView().hideLoading();
                    if (response.isSuccessful()) {
                        ImagesUploaderResponseBean body = response.body();
                        // The view receives the whole response bean on success and must take
                        // whatever it needs from it.
                        if (body != null && body.getCode() == 0) {
                            getMvpView().uploadCardFrontSuccess(body);
                        } else {
                            getMvpView().showToast(body != null ? body.getMessage() : "请求失败");
                        }
                    } else {
                        getMvpView().showToast("请求失败");
                    }
                }
            }

            // Hides loading, and shows both a toast and networkError(), as in the other uploads.
            @Override
            public void onFailure(Call<ImagesUploaderResponseBean> call, Throwable t) {
                if (AndroidUtils.checkNotNull(getMvpView())) {
                    getMvpView().showToast("请求失败");
                    getMvpView().hideLoading();
                    getMvpView().networkError();
                }
            }
        });


    }

    /**
     * Same upload as the other two for the back of the ID card; the success callback is
     * uploadCardBackSuccess.
     */
    @Override
    public void uploadCardBack(String picPaths) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (picPaths != null) {
            File file = new File(picPaths);
            RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("files", file.getName(), imageBody);
        } else {
            return;
        }
        if (AndroidUtils.checkNotNull(getMvpView())) {
            getMvpView().showLoading();
        }
        ApiManager.getInstance().createApi(ApiService.class).imageUploader(builder.build().parts()).enqueue(new Callback<ImagesUploaderResponseBean>() {
            @Override
            public void onResponse(Call<ImagesUploaderResponseBean> call, Response<ImagesUploaderResponseBean> response) {
                if (AndroidUtils.checkNotNull(getMvpView())) {
                    getMvpView().hideLoading();
                    if (response.isSuccessful()) {
                        ImagesUploaderResponseBean body = response.body();
                        // Only code 0 counts as success; any other code shows the body's message,
                        // or the generic text when the body is null.
                        if (body != null && body.getCode() == 0) {
                            getMvpView().uploadCardBackSuccess(body);
                        } else {
                            getMvpView().showToast(body != null ? body.getMessage() : "请求失败");
                        }
                    } else {
                        getMvpView().showToast("请求失败");
                    }
                }
            }

            // Same failure handling as the other uploads: a toast, the loading hidden, and
            // networkError().
            @Override
            public void onFailure(Call<ImagesUploaderResponseBean> call, Throwable t) {
                if (AndroidUtils.checkNotNull(getMvpView())) {
                    getMvpView().showToast("请求失败");
                    getMvpView().hideLoading();
                    getMvpView().networkError();
                }
            }
        });

    }

    /**
     * Asks the server about an ID-card number for the stored user id. No loading is shown, and the
     * view always gets a boolean back through checkIdCardSuccess.
     */
    @Override
    public void checkIdCard(String idCard) {
        if (AndroidUtils.checkNull(getMvpView())){
            return;
        }
        PreferenceUtils preferenceUtils = PreferenceUtils.getInstance();
        ApiManager.getInstance().createApi(ApiService.class).checkIdCard(preferenceUtils.getUserId(), idCard).enqueue(new Callback<AuthIdCardBean>() {
            @Override
            public void onResponse(Call<AuthIdCardBean> call, Response<AuthIdCardBean> response) {
                if (AndroidUtils.checkNotNull(getMvpView())){
                    // Only a 2xx reply with a body and code 0 passes the server's boolean through.
                    // Any other code, a failed status or a missing body reports false, so false
                    // can mean either a real answer or an error. A 401 is not treated specially
                    // here.
                    if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())){
                        if (response.body().getCode() == 0){
                            getMvpView().checkIdCardSuccess(response.body().isData());
                        }else {
                            getMvpView().checkIdCardSuccess(false);
                        }
                    }else {
                        getMvpView().checkIdCardSuccess(false);
                    }
                }
            }

            // A transport failure reports false first and then networkError(), so the view sees
            // both calls in that order.
            @Override
            public void onFailure(Call<AuthIdCardBean> call, Throwable t) {
                if (AndroidUtils.checkNotNull(getMvpView())){
                    getMvpView().checkIdCardSuccess(false);
                    getMvpView().networkError();
                }
            }
        });
    }


    /**
     * Reached only from getVerifyCode after the 11-character check; it sends the phone and type to
     * the verification-code endpoint.
     */
    private void handleCode(String modifyCode, String type) {
        if (AndroidUtils.checkNotNull(getMvpView())) {
            getMvpView().showLoading();
            ApiManager.getInstance().createApi(ApiService.class).getVerifyCode(modifyCode, type).enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        // A failed status or missing body ends here: 401 exits, anything else
                        // shows the generic request-failed toast. The error body is not parsed on
                        // this path.
                        if (!response.isSuccessful() || !AndroidUtils.checkNotNull(response.body())) {
                            // 401   token验证失败
                            if (response.code() == 401) {
                                getMvpView().exit();
                                return;
                            }
                            getMvpView().showToast("请求失败");
                            return;
                        }
                        BaseBean baseBean = response.body();
                        // Nonzero codes are turned into text by ResCodeUtils instead of a local
                        // switch, so the message for each code is defined there.
                        if (baseBean.getCode() == 0) {
                            getMvpView().verifyCodeSuccess();
                        } else {
                            getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(baseBean.getCode()));
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseBean> call, Throwable t) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        getMvpView().networkError();
                    }
                }
            });


        }
    }

    public void handleBtnAuth(boolean isHIKVISIONCloud,String imagePath, String idCardBack, String idCardFront, String name,
                              String idCardNumber, int socialId, String btnSelectIdentity, String etOwnerPhoneNumber,
                              String etVerificationCode, String tvSelectDeliverStartDate) {
        // With no identity chosen, the button is disabled whatever else the form holds.
        if (TextUtils.isEmpty(btnSelectIdentity)) {
            getMvpView().switchBtnStatus(false);
        } else {

            // Both flags start true, so their checks only matter when the condition below applies.
            // For example, with isHIKVISIONCloud false and a non-tenant identity, the photo paths
            // and start date are ignored.
            boolean hikPhotosPresent = true;
            boolean tenantStartDateSet = true;

            //海康设备需要人脸和身份证照片
            if (isHIKVISIONCloud){
                hikPhotosPresent =  !TextUtils.isEmpty(imagePath) && !TextUtils.isEmpty(idCardBack) && !TextUtils.isEmpty(idCardFront);
            }
            //租客开始时间被校验
            if ("租客".equals(btnSelectIdentity)) {
                // For a tenant with an empty start date this becomes false, so the button stays
                // disabled even when every other field is filled.
                tenantStartDateSet = !TextUtils.isEmpty(tvSelectDeliverStartDate);
            }

            // socialId 0 means no house was picked, the same convention as socialId 0 in the auth
            // calls.
            boolean isValidate = hikPhotosPresent && tenantStartDateSet
                    && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(idCardNumber)
                    && socialId != 0;

            getMvpView().switchBtnStatus(isValidate);
        }
    }

    /**
     * Fetches the user's data for the given user and social member ids; no loading is shown, so
     * nothing needs to be hidden in the callbacks.
     */
    @Override
    public void syncUserInfo(long userId, int socialMemberId) {
        if (!AndroidUtils.checkNotNull(getMvpView()))
            return;
        ApiManager.getInstance().createApi(ApiService.class).syncUserInfo(userId, socialMemberId).enqueue(new Callback<SyncUserInfo>() {
            @Override
            public void onResponse(Call<SyncUserInfo> call, Response<SyncUserInfo> response) {
                if (AndroidUtils.checkNotNull(getMvpView())) {
                    // A failed status or null body exits on 401 and otherwise shows the generic
                    // request-failed toast without parsing the error body.
                    if (!response.isSuccessful() || response.body() == null) {
                        // 401   token验证失败
                        if (response.code() == 401) {
                            getMvpView().exit();
                            return;
                        }
                        getMvpView().showToast("请求失败");
                        return;
                    }
                    SyncUserInfo baseBean = response.body();
                    // Code 0 passes the whole response bean to syncSuccess. Code 109 exits just as
                    // an HTTP 401 does, and other codes go through ResCodeUtils for their message.
                    if (baseBean.getCode() == 0) {
                        SyncUserInfo user = response.body();
                        if (!AndroidUtils.checkNull(user))
                            getMvpView().syncSuccess(user);
                    } else if (baseBean.getCode() == 109) {
                        getMvpView().exit();
                    } else {
                        getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(baseBean.getCode()));
                    }
                }
            }

            // Only networkError() is called here, since this method never showed loading.
            @Override
            public void onFailure(Call<SyncUserInfo> call, Throwable t) {
                if (AndroidUtils.checkNotNull(getMvpView())) {
                    getMvpView().networkError();
                }
            }
        });
    }
}
