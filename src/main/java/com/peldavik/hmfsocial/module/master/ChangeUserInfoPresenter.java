/*
 * Sends a profile change as a multipart form and, on success, stores the new sex and avatar
 * address in preferences. changeUserInfo builds form parts for the user id and the sex, adds a
 * "portrait" file part when an image path is given, and posts the parts. The BaseCallback then
 * parses the returned JSON as UserInfo and notifies the view. No request is made when no view is
 * attached.
 */
package com.peldavik.hmfsocial.module.master;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.http.BaseCallback;
import com.peldavik.hmfsocial.module.home.bean.UserInfo;
import com.peldavik.hmfsocial.module.master.contract.ChangeUserInfoContract;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ChangeUserInfoPresenter<V extends ChangeUserInfoContract.View>
        extends BasePresenter<V> implements ChangeUserInfoContract.Presenter<V> {
    @Override
    public void changeUserInfo(int userId, String username, String mobilePhone, String password,
                               String birthday, String email, String nickname, String portrait,
                               String sex, String imgPath) {
        if (AndroidUtils.checkNull(getMvpView())) {
            return;
        }
        // FORM makes the body multipart/form-data; the user id is sent as decimal text.
        MultipartBody.Builder uploadBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("userId", String.valueOf(userId).trim())
                .addFormDataPart("sex", sex);


        // With a null or empty path no portrait part is added, so only the user id and sex are
        // sent.
        if (!TextUtils.isEmpty(imgPath)) {
            File file = new File(imgPath);
            // OkHttp reads the file when the body is written, not at this line, so a missing file
            // shows up during sending.
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            uploadBuilder.addFormDataPart("portrait", file.getName(), body);
        }


        getMvpView().showLoading();
        ApiManager.getInstance().createApi(ApiService.class)
                .changeUserInfo(uploadBuilder.build().parts())
                .enqueue(new BaseCallback() {
                    @Override
                    public void onSuccess(String bean) {

                        if (AndroidUtils.checkNotNull(getMvpView())) {
                            getMvpView().hideLoading();
                            // Any exception thrown while parsing or saving ends up in the catch
                            // and shows the same error toast as a null result.
                            try {
                                Gson gson = new Gson();
                                UserInfo userinfo = gson.fromJson(bean, UserInfo.class);
                                // Gson returns null for an empty response string, which is treated
                                // as an error.
                                if (AndroidUtils.checkNull(userinfo)) {
                                    getMvpView().showToast("网络错误");
                                    return;
                                }
                                MasterInfoActivity activity =  (MasterInfoActivity)getMvpView();
                                // The sex stored is the value that was sent, while the avatar
                                // address comes from the server's response.
                                PreferenceUtils.getInstance(activity.getApplicationContext()).setSex(sex);
                                PreferenceUtils.getInstance(activity.getApplicationContext()).setAvatarUrl(userinfo.getPortrait());
                                getMvpView().changeSuccess();
                            } catch (Exception e) {
                                getMvpView().showToast("网络错误");
                            }

                        }
                    }

                    @Override
                    public void onError(int code, String err) {
                        if (AndroidUtils.checkNotNull(getMvpView())) {
                            getMvpView().hideLoading();
                            // The error text from BaseCallback is shown as it is.
                            getMvpView().showToast(err);
                        }
                    }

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
