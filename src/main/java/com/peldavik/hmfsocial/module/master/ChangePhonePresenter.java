/*
 * Validates the change-phone form and makes two asynchronous server calls for the view supplied by
 * BasePresenter. handleVerifyCode and handleCommit only switch button states based on whether the
 * fields are empty. getCode checks the new number and requests a code for the purpose
 * "CHANGE_PHONE_NUMBER". changePhone checks the typed digits against the stored number, then
 * checks the new number and the code, and only then sends a ChangePhoneInfo. Each callback checks
 * again that a view is still attached before it touches the UI.
 */
package com.peldavik.hmfsocial.module.master;

import android.text.TextUtils;

import com.peldavik.hmfsocial.App;
import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.http.BaseBean;
import com.peldavik.hmfsocial.http.BaseCallback;
import com.peldavik.hmfsocial.module.master.bean.ChangePhoneInfo;
import com.peldavik.hmfsocial.module.master.contract.ChangePhoneContract;
import com.peldavik.hmfsocial.utils.ResCodeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePhonePresenter<V extends ChangePhoneContract.View> extends BasePresenter<V>
        implements ChangePhoneContract.Presenter<V> {
    @Override
    public void handleVerifyCode(String newPhone) {
        // Any non-empty input enables the code button; the 11-character rule is applied only in
        // getCode, so "138" enables the button but getCode then rejects it.
        getMvpView().switchCodeState(newPhone.length() > 0);
    }

    @Override
    public void handleCommit(String oldPhone, String newPhone, String code) {
        // Commit is enabled as soon as all three fields are non-empty; for example, code "12"
        // enables the button, but changePhone then rejects it for being shorter than 6.
        boolean isEnabled = oldPhone.length() > 0 && newPhone.length() > 0 && code.length() > 0;
        getMvpView().switchBtnState(isEnabled);
    }

    @Override
    public void getCode(String phone) {
        // 检查手机号码
        if (TextUtils.isEmpty(phone)) {
            getMvpView().showToast("请输入手机号");
            return;
        } else if (phone.length() != 11) {
            getMvpView().showToast("请输入正确的手机号码");
            return;
        }

        if (AndroidUtils.checkNotNull(getMvpView())) {
            getMvpView().showLoading();
            // The loading indicator is shown before the request is queued, and each callback
            // branch below hides it while a view is attached.
            ApiManager.getInstance().createApi(ApiService.class)
                    .getVerifyCode(phone, "CHANGE_PHONE_NUMBER").enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        // Success needs an HTTP 2xx status and a body whose code is 0; a nonzero
                        // body code is turned into a message by ResCodeUtils.
                        if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                            if (response.body().getCode() == 0) {
                                getMvpView().verifyCodeSuccess();
                            } else {
                                getMvpView().showToast(ResCodeUtils.getInstance()
                                        .getErrorMsg(response.body().getCode()));
                            }
                        } else if (response.code() == 401) {
                            getMvpView().exit();
                        } else {
                            getMvpView().showToast("请求失败");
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

    @Override
    public void changePhone(String oldPhone, String newPhone, String code) {
        if (AndroidUtils.checkNotNull(getMvpView())) {
            // The stored number is read again on every call; if none is stored, the suffix check
            // below fails.
            String phone = PreferenceUtils.getInstance(App.getInstance()).getMasterPhone();
            // 检查手机4位
            if (oldPhone.length() < 4) {
                getMvpView().showToast("手机号4位输入错误");
                return;
            } else if (phone == null || !phone.endsWith(oldPhone)) {
                getMvpView().showToast("手机号4位输入错误");
                return;
            } else if (newPhone.length() != 11) {
                getMvpView().showToast("请输入正确的手机号码");
                return;
            } else if (code.length() < 6) {
                getMvpView().showToast("请输入6位验证码");
                return;
            }

            // The arguments go in the order code, new number, old digits, user id.
            ChangePhoneInfo info = new ChangePhoneInfo(code, newPhone, oldPhone,
                    PreferenceUtils.getInstance(App.getInstance()).getUserId());

            getMvpView().showLoading();
            ApiManager.getInstance().createApi(ApiService.class)
                    .changePhone(info).enqueue(new BaseCallback() {
                @Override
                public void onSuccess(String data) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        getMvpView().showToast("修改成功");
                        // The validated new number is handed to the view's success handler.
                        getMvpView().changePhoneSuccess(newPhone);
                    }
                }

                @Override
                public void onError(int code, String err) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        String msg;
                        // The server error codes 2 and 3 map to "wrong verification code" and
                        // "number already registered"; any other code gets the generic failure
                        // message. This code parameter hides the outer verification-code string.
                        if (code == 2) {
                            msg = "验证码错误";
                        } else if (code == 3) {
                            msg = "该手机号已注册";
                        } else {
                            msg = "修改失败";
                        }
                        getMvpView().showToast(msg);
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
}
