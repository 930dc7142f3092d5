/*
 * Validates phone, password and verification-code input for code sending, registration,
 * third-party binding and password reset, then sends the matching request through ApiService and
 * reports the result to the attached view. Each public entry point runs a chain of checks that
 * stops at the first failure with a toast. Only when every check passes does it call a private
 * method that builds a request bean, shows loading and enqueues a Retrofit call. Callbacks
 * re-check the view, hide loading and map the server's result code to a toast or a navigation
 * call. The handle*Btn methods only toggle a button from field emptiness.
 */
package com.peldavik.hmfsocial.module.login;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.http.BaseBean;
import com.peldavik.hmfsocial.module.login.bean.BindInfo;
import com.peldavik.hmfsocial.module.login.bean.ForgetPasswordInfo;
import com.peldavik.hmfsocial.module.login.bean.RegistRequestBean;
import com.peldavik.hmfsocial.module.login.contract.BindContract;
import com.peldavik.hmfsocial.module.visitor.bean.ThirdPartyVerifyInfo;
import com.peldavik.hmfsocial.utils.EncodeUtils;
import com.peldavik.hmfsocial.utils.ResCodeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BindPresenter<V extends BindContract.View> extends BasePresenter<V> implements BindContract.Presenter<V> {


    @Override
    public void getVerifyCode(String phoneNum, String type) {
        // The phone must be non-empty and exactly 11 characters, so a 10-digit entry gets the
        // second toast and nothing is sent. type is forwarded untouched as the code type; for
        // example, the reset screen passes CHANGE_PASSWD.
        if (TextUtils.isEmpty(phoneNum)) {
            getMvpView().showToast("\u8bf7\u8f93\u5165\u624b\u673a\u53f7");
        } else if (phoneNum.length() != 11) {
            getMvpView().showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801");
        } else {
            handleVerifyCode(phoneNum, type);
        }
    }

    @Override
    public void login(String phoneNum, String password) {
        // Uses the same phone rule as getVerifyCode, then the password must be 6 to 16 characters.
        // Length 5 fails the first bound, 17 fails the second and 16 passes, and only then is
        // loginRequest reached.
        if (TextUtils.isEmpty(phoneNum)) {
            getMvpView().showToast("\u8bf7\u8f93\u5165\u624b\u673a\u53f7");
        } else if (phoneNum.length() != 11) {
            getMvpView().showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801");
        } else if (TextUtils.isEmpty(password)) {
            getMvpView().showToast("\u8bf7\u8f93\u5165\u5bc6\u7801");
        } else if (password.length() < 6) {
            getMvpView().showToast("\u60a8\u7684\u5bc6\u7801\u5e94\u4e0d\u5c0f\u4e8e6\u4e2a\u5b57\u7b26");
        } else if (password.length() >= 17) {
            getMvpView().showToast("\u60a8\u7684\u5bc6\u7801\u4e0d\u53ef\u8d85\u8fc716\u4e2a\u5b57\u7b26");
        } else {
            loginRequest(phoneNum, password);
        }
    }

    @Override
    public void register(String phoneNum, String password, String verifyCode) {
        // The hash is computed before any validation, so it is produced even for input that is
        // later rejected. It is sent only through registerRequest once every check passes.
        String md5 = EncodeUtils.encodePassword(password);
        // Checks run in the order phone, password presence, code presence, then password length 6
        // to 16. An empty code is therefore reported before a too-short password.
        if (TextUtils.isEmpty(phoneNum)) {
            getMvpView().showToast("\u8bf7\u8f93\u5165\u624b\u673a\u53f7");
        } else if (phoneNum.length() != 11) {
            getMvpView().showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801");
        } else if (TextUtils.isEmpty(password)) {
            getMvpView().showToast("\u8bf7\u8f93\u5165\u5bc6\u7801");
        } else if (TextUtils.isEmpty(verifyCode)) {
            getMvpView().showToast("\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
        } else if (password.length() < 6) {
            getMvpView().showToast("\u60a8\u7684\u5bc6\u7801\u5e94\u4e0d\u5c0f\u4e8e6\u4e2a\u5b57\u7b26");
        } else if (password.length() >= 17) {
            getMvpView().showToast("\u60a8\u7684\u5bc6\u7801\u4e0d\u53ef\u8d85\u8fc716\u4e2a\u5b57\u7b26");
        } else {
            registerRequest(phoneNum, md5, verifyCode);
        }
    }

    @Override
    public void register(String loginType, String loginAccount, String nickname, String portrait, String mobilePhone, String password, String code, String sex, boolean hasPwd) {
        if (TextUtils.isEmpty(mobilePhone)) {
            getMvpView().showToast("\u8bf7\u8f93\u5165\u624b\u673a\u53f7");
        } else if (mobilePhone.length() != 11) {
            getMvpView().showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801");
        } else if (TextUtils.isEmpty(code)) {
            getMvpView().showToast("\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
        } else {
            // The password length rules (6 to 16) apply only when hasPwd is set; otherwise the
            // password goes to registerRequest with no checks.
            if (hasPwd) {
                if (password.length() < 6) {
                    getMvpView().showToast("\u60a8\u7684\u5bc6\u7801\u5e94\u4e0d\u5c0f\u4e8e6\u4e2a\u5b57\u7b26");
                    return;
                } else if (TextUtils.isEmpty(password)) {
                    getMvpView().showToast("\u8bf7\u8f93\u5165\u5bc6\u7801");
                    return;
                } else if (password.length() >= 17) {
                    getMvpView().showToast("\u60a8\u7684\u5bc6\u7801\u4e0d\u53ef\u8d85\u8fc716\u4e2a\u5b57\u7b26");
                    return;
                }
            }
            registerRequest(loginType, loginAccount, nickname, portrait, mobilePhone, password, code, sex);
        }
    }

    /**
     * Sends the third-party bind request. Unlike the three-argument overload, this method hashes
     * the password itself while building ThirdPartyVerifyInfo.
     */
    private void registerRequest(String loginType, String loginAccount, String nickname, String portrait, String mobilePhone, String password, String code, String sex) {
        if (AndroidUtils.checkNotNull(getMvpView())) {
            ThirdPartyVerifyInfo info = new ThirdPartyVerifyInfo(code, loginAccount, loginType, mobilePhone, nickname, EncodeUtils.encodePassword(password), portrait, sex);
            getMvpView().showLoading();
            // enqueue runs asynchronously, so loading is shown before the call and hidden in
            // whichever callback fires.
            Call call = ApiManager.getInstance().createApi(ApiService.class).bind(info);
            call.enqueue(new Callback<BindInfo>() {
                @Override
                public void onResponse(Call<BindInfo> call, Response<BindInfo> response) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        // A non-2xx HTTP status gets one generic toast; the body's result code is
                        // read only for successful responses.
                        if (!response.isSuccessful()) {
                            getMvpView().showToast("\u8bf7\u6c42\u5931\u8d25");
                        } else {
                            BindInfo bindInfo = response.body();
                                // Result code 0 hands the whole BindInfo to openMain, codes 1 to 3
                                // get fixed toasts, and any other code shows the server's own
                                // message text.
                                if (bindInfo.getCode() == 0) {
                                    //绑定成功
                                    getMvpView().openMain(bindInfo);
                                } else if (bindInfo.getCode() == 1) {
                                    //参数为空
                                    getMvpView().showToast("\u53c2\u6570\u4f20\u7684\u6709\u7684\u4e3a\u7a7a");
                                } else if (bindInfo.getCode() == 2) {
                                    //已绑定过
                                    getMvpView().showToast("\u8be5\u8d26\u6237\u5df2\u7ecf\u7ed1\u5b9a\u8fc7");
                                } else if (bindInfo.getCode() == 3) {
                                    //手机验证码错误
                                    getMvpView().showToast("\u624b\u673a\u9a8c\u8bc1\u7801\u9519\u8bef");
                                } else {
                                    getMvpView().showToast(bindInfo.getMsg());
                                }
                            }
                        }
                    }

                @Override
                public void onFailure(Call<BindInfo> call, Throwable t) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        // A transport failure, where no response arrives at all, is left to the
                        // view's networkError handler instead of a toast.
                        getMvpView().networkError();
                    }
                }
            });
        }
    }


    private void loginRequest(String phoneNum, String password) {



  }

    /**
     * The password given here is already hashed by the caller.
     */
    private void registerRequest(String phoneNum, String md5, String code) {
        // Nothing is sent if the view is already gone. Otherwise the bean carries the phone, the
        // already-hashed password and the code, in that order.
        if (AndroidUtils.checkNotNull(getMvpView())) {
            RegistRequestBean info = new RegistRequestBean(phoneNum, md5, code);
            getMvpView().showLoading();
            Call call = ApiManager.getInstance().createApi(ApiService.class).register(info);
            call.enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        if (!response.isSuccessful()) {
                            getMvpView().showToast("\u8bf7\u6c42\u5931\u8d25");
                        } else {
                            BaseBean bean = response.body();
                            // Code 0 shows a success toast and calls backLogin to return to
                            // sign-in. Codes 1, 3 and 4 have fixed toasts, and every other code,
                            // including 2, falls back to the body's message.
                            if (bean.getCode() == 0) {
                                getMvpView().showToast("\u6ce8\u518c\u6210\u529f");
                                getMvpView().backLogin();
                            } else {
                                if (bean.getCode() == 1) {
                                    //用户名或密码或手机号为空
                                    getMvpView().showToast("\u7528\u6237\u540d\u6216\u5bc6\u7801\u6216\u624b\u673a\u53f7\u4e3a\u7a7a");
                                } else if (bean.getCode() == 3) {
                                    //该用户已经注册
                                    getMvpView().showToast("\u8be5\u7528\u6237\u5df2\u7ecf\u6ce8\u518c");
                                } else if (bean.getCode() == 4) {
                                    //验证码不对
                                    getMvpView().showToast("\u9a8c\u8bc1\u7801\u4e0d\u5bf9");
                                } else {
                                    getMvpView().showToast(bean.getMsg());
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseBean> call, Throwable t) {
                    // Here a transport failure shows the same toast as a non-2xx status instead of
                    // calling networkError.
                    if (getMvpView() != null) {
                        getMvpView().hideLoading();
                        getMvpView().showToast("\u8bf7\u6c42\u5931\u8d25");
                    }
                }
            });
        }
    }

    private void handleVerifyCode(String phoneNum, String type) {
        if (AndroidUtils.checkNotNull(getMvpView())) {
            getMvpView().showLoading();
            Call call = ApiManager.getInstance().createApi(ApiService.class).getVerifyCode(phoneNum, type);
            call.enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        // A non-2xx status and an empty body both fall into the final else branch
                        // with one toast.
                        if (response.isSuccessful() && AndroidUtils.checkNotNull(response.body())) {
                            // Codes 0 and 108 both count as sent and start the view's countdown;
                            // the only difference is the boolean passed to verifyCodeSuccess,
                            // false for 0 and true for 108. Other codes are turned into text by
                            // ResCodeUtils.
                            if (response.body().getCode() == 0) {
                                getMvpView().showToast("\u53d1\u9001\u6210\u529f");
                                getMvpView().verifyCodeSuccess(false);
                            } else if (response.body().getCode() == 108) {
                                getMvpView().showToast("\u53d1\u9001\u6210\u529f");
                                getMvpView().verifyCodeSuccess(true);
                            } else {
                                getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));
                            }
                        } else {
                            getMvpView().showToast("\u7f51\u7edc\u9519\u8bef");
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseBean> call, Throwable t) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        // A transport failure here shows its own toast rather than calling
                        // networkError.
                        getMvpView().showToast("\u53d1\u9001\u5931\u8d25");
                    }
                }
            });
        }
    }

    @Override
    public void handleLogin(String phone, String password) {
        // Only emptiness is checked here, so the button can be enabled for input that login still
        // rejects, such as a 3-digit phone; the real rules run when login is called.
        boolean enable = !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password);
        getMvpView().switchBtnStatus(enable);
    }

    @Override
    public void handleRegBtn(String phone, String code, String password, boolean isAccept) {
        // The accepted flag must also be true, so three non-empty fields alone do not enable the
        // button.
        boolean enable = !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(password) && isAccept;
        getMvpView().switchBtnStatus(enable);
    }

    @Override
    public void handleResetBtn(String phone, String code, String password, String againPassword) {
        // Enables the reset button once all four fields are non-empty; the length and matching
        // rules are left to resetPassword.
        boolean enable = !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(againPassword);
        getMvpView().switchBtnStatus(enable);
    }

    @Override
    public void bind(String loginType, String loginAccount) {

    }

    @Override
    public void auth(String name, String idCardNumber) {

    }

    @Override
    public void resetPassword(String phone, String code, String newPassword,String againPassword) {
        // No emptiness test runs first, so an empty phone fails the length-11 check. The code
        // needs at least 6 characters, the new password at least 6 with no upper bound here, and
        // the repeat must be exactly equal under case-sensitive equals.
        if (phone.length() != 11) {
            getMvpView().showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801");
        } else if (code.length() < 6) {
            getMvpView().showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u9a8c\u8bc1\u7801");
        } else if (newPassword.length() < 6) {
            getMvpView().showToast("\u60a8\u7684\u5bc6\u7801\u5e94\u4e0d\u5c0f\u4e8e6\u4e2a\u5b57\u7b26");
        } else if(!(newPassword.equals(againPassword))){
            getMvpView().showToast("\u4e24\u6b21\u5bc6\u7801\u8f93\u5165\u4e0d\u4e00\u81f4");
        }else {
            // Only the hashed new password is sent; againPassword is used just for the comparison
            // above.
            String encodePassword = EncodeUtils.encodePassword(newPassword);
            resetRequest(phone, code, encodePassword);
        }
    }

    private void resetRequest(String phone, String code, String newPassword) {
        if (AndroidUtils.checkNotNull(getMvpView())) {
            ForgetPasswordInfo info = new ForgetPasswordInfo(code, phone, newPassword);
            getMvpView().showLoading();
            Call call = ApiManager.getInstance().createApi(ApiService.class).forgetPassword(info);
            call.enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        // HTTP 200 reads the body's result code, where 0 means success and any
                        // other code is turned into text by ResCodeUtils.
                        if (response.code()==200) {
                            BaseBean baseBean = response.body();
                            if (baseBean.getCode() == 0) {
                                //重置密码成功
                                getMvpView().showToast("\u91cd\u7f6e\u5bc6\u7801\u6210\u529f");
                                getMvpView().backLogin();
                            }else {
                                getMvpView().showToast(ResCodeUtils.getInstance().getErrorMsg(response.body().getCode()));

                            }
                        }else if (response.code() == 400){
                            // For HTTP 400 the JSON error body is parsed with Gson into BaseBean
                            // to get the result code, and case 4 and default share one message.
                            // Any exception while reading or parsing shows a generic toast
                            // instead.
                            try {
                                Gson gson = new Gson();
                                BaseBean baseBean = gson.fromJson(response.errorBody().string(), BaseBean.class);
                                if (baseBean != null) {
                                    switch (baseBean.getCode()) {
                                        case 1:
                                            //缺少参数
                                            getMvpView().showToast("\u7f3a\u5c11\u53c2\u6570");
                                            break;
                                        case 2:
                                            //验证码错误
                                            getMvpView().showToast("\u9a8c\u8bc1\u7801\u9519\u8bef");
                                            break;
                                        case 3:
                                            //该用户未注册
                                            getMvpView().showToast("\u8be5\u7528\u6237\u672a\u6ce8\u518c");
                                            break;
                                        case 4:
                                            //其他异常
                                            getMvpView().showToast("\u5176\u4ed6\u5f02\u5e38");
                                            break;
                                        default:
                                            getMvpView().showToast("\u5176\u4ed6\u5f02\u5e38");
                                    }
                                }
                            }catch (Exception e){
                                getMvpView().showToast("\u7f51\u7edc\u9519\u8bef");
                            }
                        }else if (response.code() == 401){
                            // HTTP 401 calls the view's exit instead of showing a toast; any other
                            // status gets one generic toast.
                            getMvpView().exit();
                        }else {

                            getMvpView().showToast("\u8bf7\u6c42\u5931\u8d25");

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
}
