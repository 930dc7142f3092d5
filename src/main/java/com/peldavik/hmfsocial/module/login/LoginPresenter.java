/*
 * Checks phone, password and verification-code input from the view for login, registration,
 * password reset and verification-code requests, then sends each request through a Retrofit
 * service from ApiManager and reports the outcome back to the view. Each public action method
 * stops at the first failed rule with a toast; input that passes goes to a private request method
 * that shows loading, enqueues the call and handles the reply asynchronously. Every callback
 * fetches and null-checks the view again before using it, because the reply can arrive after the
 * screen has gone. A successful login also writes the account into PreferenceUtils. The handle…Btn
 * methods only turn the submit button on or off from field emptiness; length and format rules are
 * applied later, when the action itself is called.
 */
package com.peldavik.hmfsocial.module.login;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.http.BaseBean;
import com.peldavik.hmfsocial.module.login.bean.ForgetPasswordInfo;
import com.peldavik.hmfsocial.module.login.bean.LoginInfo;
import com.peldavik.hmfsocial.module.login.bean.RegistRequestBean;
import com.peldavik.hmfsocial.module.login.bean.UserInfo;
import com.peldavik.hmfsocial.module.login.contract.LoginContract;
import com.peldavik.hmfsocial.utils.EncodeUtils;
import com.peldavik.hmfsocial.utils.HMFUtils;
import com.peldavik.hmfsocial.utils.ResCodeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The view type V must implement LoginContract.View, so each callback can call toast, loading,
 * navigation and button methods on it; the attached view from BasePresenter is the only shared
 * state.
 */
public class LoginPresenter<V extends LoginContract.View> extends BasePresenter<V> implements LoginContract.Presenter<V> {

    @Override
    public void getVerifyCode(String phoneNum, String type) {
        if (TextUtils.isEmpty(phoneNum)) {
            getMvpView().showToast("请输入手机号");
            return;
        }
        // Only the length is checked, not whether the characters are digits: a 10-character number
        // is rejected, but any 11 characters pass.
        if (phoneNum.length() != 11) {
            getMvpView().showToast("请输入正确的手机号码");
            return;
        }
        handleVerifyCode(phoneNum, type);
    }

    @Override
    public void login(String phoneNum, String password) {
        if (TextUtils.isEmpty(phoneNum)) {
            getMvpView().showToast("请输入手机号");
            return;
        }
        if (phoneNum.length() != 11) {
            getMvpView().showToast("请输入正确的手机号码");
            return;
        }
        // The allowed password length is 6 to 16 inclusive; a length of 16 passes, while 17 hits
        // the ">= 17" branch. The raw password is passed on, and loginRequest encodes it.
        if (TextUtils.isEmpty(password)) {
            getMvpView().showToast("请输入密码");
            return;
        } else if (password.length() < 6) {
            getMvpView().showToast("您的密码应不小于6个字符");
            return;
        } else if (password.length() >= 17) {
            getMvpView().showToast("您的密码不可超过16个字符");
            return;
        }
        loginRequest(phoneNum, password);
    }

    @Override
    public void register(String phoneNum, String password, String verifyCode) {
        // The password is encoded before any check runs, and only the encoded value reaches the
        // server; the length checks below still measure the raw text.
        String md5 = EncodeUtils.encodePassword(password);
        if (TextUtils.isEmpty(phoneNum)) {
            getMvpView().showToast("请输入手机号");
            return;
        }
        if (phoneNum.length() != 11) {
            getMvpView().showToast("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            getMvpView().showToast("请输入密码");
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            getMvpView().showToast("请输入验证码");
            return;
        }
        // Same 6 to 16 character range as login, but checked only after the verification code is
        // known to be present.
        if (password.length() < 6) {
            getMvpView().showToast("您的密码应不小于6个字符");
            return;
        } else if (password.length() >= 17) {
            getMvpView().showToast("您的密码不可超过16个字符");
            return;
        }
        registerRequest(phoneNum, md5, verifyCode);


    }

    @Override
    public void resetPassword(String phone, String code, String newPassword, String againPassword) {
        if (TextUtils.isEmpty(phone)) {
            getMvpView().showToast("请输入手机号");
            return;
        }
        if (phone.length() != 11) {
            getMvpView().showToast("请输入正确的手机号码");
            return;
        }
        // Only a minimum length of 6 is enforced for both the code and the new password here, with
        // no upper bound.
        if (code.length() < 6) {
            getMvpView().showToast("请输入正确的验证码");
            return;
        }
        if (newPassword.length() < 6) {
            getMvpView().showToast("您的密码应不小于6个字符");
            return;
        }

        // The two entries are compared as raw text before encoding, so the same input always gives
        // equal encoded values.
        if (!newPassword.equals(againPassword)) {
            getMvpView().showToast("两次密码输入不一致");
            return;
        }
        resetRequest(phone, code, EncodeUtils.encodePassword(newPassword));
    }

    @Override
    public void auth(String name, String idCardNumber) {
    }


    @Override
    public void verify(final String loginType, final String loginAccount) {
        if (AndroidUtils.checkNotNull(getMvpView())) {
            Call<UserInfo> call = ApiManager.getInstance().createApi(ApiService.class).verify(loginType, loginAccount);
            call.enqueue(new Callback<UserInfo>() {
                @Override
                public void onResponse(Call<UserInfo> call, Response<UserInfo> response) {
                    // A non-successful HTTP status or an empty body leaves the view unchanged,
                    // with no toast and no navigation.
                    if (AndroidUtils.checkNotNull(getMvpView()) && response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                        UserInfo userInfo = response.body();
                        // A code of 0 means the account is known, so the returned user goes
                        // straight to the main screen. Any other code sends the same type and
                        // account to the bind screen.
                        if (userInfo.getCode() == 0) {
                            {
                                getMvpView().openMain(userInfo);
                            }
                        } else {
                            getMvpView().openBind(loginType, loginAccount);
                        }
                    }
                }

                @Override
                public void onFailure(Call<UserInfo> call, Throwable t) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().networkError();
                    }
                }
            });
        }
    }


    @Override
    public void handleLogin(String phone, String password) {
        boolean hasPhone = !TextUtils.isEmpty(phone);
        boolean hasPwd = !TextUtils.isEmpty(password);
        // Non-short-circuit & evaluates every flag, but the result matches &&: true only when
        // every field is non-empty.
        boolean canClick = hasPhone & hasPwd;
        getMvpView().switchBtnStatus(canClick);
    }

    @Override
    public void handleRegBtn(String phone, String code, String password) {
        boolean hasPhone = !TextUtils.isEmpty(phone);
        boolean hasCode = !TextUtils.isEmpty(code);
        boolean hasPwd = !TextUtils.isEmpty(password);
        // For example, phone "138…" with an empty code gives false, so the button stays off.
        boolean canClick = hasPhone & hasCode & hasPwd;
        getMvpView().switchBtnStatus(canClick);
    }

    @Override
    public void handleResetBtn(String phone, String code, String password, String againPassword) {
        boolean hasPhone = !TextUtils.isEmpty(phone);
        boolean hasCode = !TextUtils.isEmpty(code);
        boolean hasPwd = !TextUtils.isEmpty(password);
        boolean hasAgainPwd = !TextUtils.isEmpty(againPassword);
        boolean canClick = hasPhone & hasCode & hasPwd & hasAgainPwd;
        getMvpView().switchBtnStatus(canClick);
    }

    /**
     * Shows loading before enqueueing; every callback branch that finds the view hides it again,
     * whatever the outcome.
     */
    private void loginRequest(final String phoneNum, final String password) {
        if (AndroidUtils.checkNotNull(getMvpView())) {
            getMvpView().showLoading();
            Call<LoginInfo> call = ApiManager.getInstance().createApi(ApiService.class).login(phoneNum, EncodeUtils.encodePassword(password));
            call.enqueue(new Callback<LoginInfo>() {
                @Override
                public void onResponse(Call<LoginInfo> call, Response<LoginInfo> response) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        LoginInfo loginInfo;
                        if (response.isSuccessful() && response.body() != null) {
                            loginInfo = response.body();
                            if (loginInfo.getCode() == 0) {
                                LoginInfo.DataBean data = loginInfo.getData();

                                // The attached view must actually be a LoginActivity, because its
                                // application context is used to reach preferences; any other View
                                // implementation would fail this cast.
                                LoginActivity activity = (LoginActivity) getMvpView();
                                PreferenceUtils preferenceUtils = PreferenceUtils.getInstance(activity.getApplicationContext());
                                // Phone and password are saved whenever the code is 0, even if
                                // data or user info is missing; in that case the user fields and
                                // the logged-in flag are not written.
                                preferenceUtils.setMasterPhone(phoneNum);
                                preferenceUtils.setPassword(password);
                                if (AndroidUtils.checkNotNull(data)) {
                                    if (AndroidUtils.checkNotNull(data.getUserInfo())) {
                                        LoginInfo.DataBean.UserInfoBean userInfo = data.getUserInfo();
                                        preferenceUtils.setUserId(userInfo.getId());
                                        preferenceUtils.setUserName(userInfo.getUserName());
                                        preferenceUtils.setNickName(userInfo.getUserName());
                                        preferenceUtils.setAvatarUrl(userInfo.getPortrait());
                                        preferenceUtils.setSex(userInfo.getSex());
                                        preferenceUtils.setLoginAccount(HMFUtils.getText(data.getGuanLinAccount()));
                                        preferenceUtils.setToken(userInfo.getToken());
                                        // The logged-in flag is set last, after every user field
                                        // has been stored.
                                        preferenceUtils.setHasLogin(true);
                                    }
                                }
                                // Called for every code-0 reply, including one without data, so
                                // the main screen receives whatever LoginInfo came back.
                                getMvpView().openMain(loginInfo);
                            } else {
                                // Appending "" turns a null message into the text "null" instead
                                // of passing null to the toast.
                                getMvpView().showToast(loginInfo.getMsg() + "");
                            }
                        } else {
                            // Error code 2 in the error body means wrong credentials, anything else an unknown account
                            Gson gson = new Gson();
                            String msg;
                            try {
                                // Any failure while reading or parsing the error body, such as a
                                // missing body or invalid JSON, is caught and shown as a network
                                // error. An empty body parses to null, so the getCode call that
                                // follows throws and lands in the same catch.
                                loginInfo = gson.fromJson(response.errorBody()
                                        .string(), LoginInfo.class);
                                if (2 == loginInfo.getCode()) {
                                    msg = "账号或密码错误";
                                } else {
                                    msg = "账号未注册";
                                }
                                getMvpView().showToast(msg);
                            } catch (Exception e) {
                                getMvpView().showToast("网络错误");
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<LoginInfo> call, Throwable t) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        // A transport failure reports twice: once through the view's network-error
                        // hook and once with its own toast.
                        getMvpView().networkError();
                        getMvpView().showToast("网络异常");
                    }
                }
            });
        }
    }

    /**
     * The password arrives here already encoded by register; the request bean is built before
     * loading is shown.
     */
    private void registerRequest(String phoneNum, String md5, String code) {
        if (AndroidUtils.checkNotNull(getMvpView())) {
            RegistRequestBean bean = new RegistRequestBean(phoneNum, md5, code);
            getMvpView().showLoading();
            Call<BaseBean> call = ApiManager.getInstance().createApi(ApiService.class).register(bean);
            call.enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        if (response.isSuccessful() && response.body() != null) {
                            BaseBean bean = response.body();
                            // Server codes 0, 1, 3 and 4 get fixed local messages; any other code,
                            // 2 included, shows the server's own message.
                            if (bean.getCode() == 0) {
                                getMvpView().showToast("注册成功");
                                Log.e("login: ", "注册成功");
                                // On success the view returns to the login screen so the user can
                                // sign in with the new account.
                                getMvpView().backLogin();
                            } else if (bean.getCode() == 1) {
                                getMvpView().showToast("用户名或密码或手机号为空");
                            } else if (bean.getCode() == 3) {
                                getMvpView().showToast("该用户已经注册");
                            } else if (bean.getCode() == 4) {
                                getMvpView().showToast("验证码不对");
                            } else {
                                getMvpView().showToast(bean.getMsg());
                            }
                        } else {
                            getMvpView().showToast("请求失败");
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseBean> call, Throwable t) {
                    // Same view check as elsewhere, written as a direct null comparison.
                    if (getMvpView() != null) {
                        getMvpView().hideLoading();
                        getMvpView().showToast("请求失败");
                    }
                }
            });
        }
    }

    private void handleVerifyCode(String phoneNum, String type) {
        if (AndroidUtils.checkNotNull(getMvpView())) {
            getMvpView().showLoading();
            // The type string is passed through unchanged to select the kind of code the server
            // sends.
            Call<BaseBean> call = ApiManager.getInstance().createApi(ApiService.class).getVerifyCode(phoneNum, type);
            call.enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getCode() == 0) {
                                getMvpView().showToast("发送成功");
                                // verifyCodeSuccess is called only for code 0, after the toast, so
                                // the view can react to the code having been sent.
                                getMvpView().verifyCodeSuccess();
                            } else {
                                // Non-zero codes are turned into text by a lookup in ResCodeUtils
                                // rather than by the server message.
                                getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                            }
                        } else {
                            getMvpView().showToast("请求失败");
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseBean> call, Throwable t) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        getMvpView().showToast("发送失败");
                    }
                }
            });
        }
    }

    private void resetRequest(final String phone, String code, String newPassword) {
        if (AndroidUtils.checkNotNull(getMvpView())) {
            // The constructor takes the code first, then the phone, then the already encoded new
            // password.
            ForgetPasswordInfo bean = new ForgetPasswordInfo(code, phone, newPassword);
            getMvpView().showLoading();
            Call<BaseBean> call = ApiManager.getInstance().createApi(ApiService.class).forgetPassword(bean);
            call.enqueue(new Callback<BaseBean>() {

                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        // Branching uses the exact HTTP status rather than isSuccessful, so a 201
                        // or any other unlisted status falls through to the generic request-failed
                        // toast.
                        if (response.code() == 200) {
                            BaseBean body = response.body();
                            if (body.getCode() == 0) {
                                getMvpView().showToast("重置密码成功");
                                getMvpView().backLogin();
                            } else {
                                getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                            }
                        } else if (response.code() == 400) {
                            try {
                                // A 400 reply carries its reason in the error body as a BaseBean
                                // code. If parsing yields null, no toast is shown at all; a read
                                // or parse exception shows a network error.
                                BaseBean body = new Gson().fromJson(response.errorBody()
                                        .string(), BaseBean.class);
                                if (body != null) {
                                    switch (body.getCode()) {
                                        case 1:
                                            getMvpView().showToast("缺少参数");
                                            break;
                                        case 2:
                                            getMvpView().showToast("验证码错误");
                                            break;
                                        case 3:
                                            getMvpView().showToast("该用户未注册");
                                            break;
                                        // Code 4 and every unlisted code show the same generic
                                        // message.
                                        case 4:
                                            getMvpView().showToast("其他异常");
                                            break;
                                        default:
                                            getMvpView().showToast("其他异常");
                                            break;
                                    }
                                }
                            } catch (Exception e) {
                                getMvpView().showToast("网络错误");
                            }
                        } else if (response.code() == 401) {
                            // A 401 status makes the view exit instead of showing a message.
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
                        // Unlike the login flow, a transport failure here only calls the view's
                        // network-error hook and shows no toast.
                        getMvpView().networkError();
                    }
                }
            });
        }
    }
}
