/*
 * Runs the login screen. The user can sign in with phone and password, open registration or
 * password reset, or sign in through WeChat, and each edit of either field asks a LoginPresenter
 * to re-evaluate the login button. initUi creates and attaches the presenter and prefills saved
 * credentials, and the presenter's results arrive through the LoginContract.View methods here. An
 * account login stores the returned profile and token in PreferenceUtils before going home. A
 * WeChat login records the third-party profile in fields that openBind later forwards.
 */
package com.peldavik.hmfsocial.module.login;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.base.BaseActivity;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.common.widget.CustomEditText;
import com.peldavik.hmfsocial.module.login.bean.LoginInfo;
import com.peldavik.hmfsocial.module.login.bean.UserInfo;
import com.peldavik.hmfsocial.module.login.contract.LoginContract;
import com.peldavik.hmfsocial.utils.HMFUtils;

import java.util.HashMap;

/**
 * The path is the key ARouter uses to reach this screen, in the same form as the paths passed to
 * start below.
 */
@Route(path = "/launch/login")
public class LoginActivity extends BaseActivity implements LoginContract.View {

    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.et_phone)
    CustomEditText etPhone;
    @BindView(R.id.et_psw)
    CustomEditText etPsw;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.ll_reg)
    LinearLayout ll_reg;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    @BindView(R.id.ll_wechat)
    LinearLayout ll_wechat;

    /**
     * Created and attached in initUi, then detached and nulled in onDestroy; the text-change and
     * click handlers use it without a null check, so they rely on initUi having run.
     */
    private LoginPresenter<LoginActivity> mPresenter;

    /**
     * These five fields hold the WeChat profile from the last completed authorization; openBind
     * builds its bundle from them.
     */
    private String mLoginType;
    private String mLoginAccount;
    private String mNickname;
    private String mPortrait;
    private String mSex;

    @OnClick({R.id.btn_login, R.id.ll_reg, R.id.tv_forget, R.id.ll_wechat})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                //登录
                String phone = etPhone.getText().toString();
                String psw = etPsw.getText().toString();
                mPresenter.login(phone, psw);
                break;
            case R.id.ll_reg:
                //注册
                start("/launch/register");
                break;
            case R.id.tv_forget:
                //忘记密码
                start("/launch/forget");
                break;
            case R.id.ll_wechat:
                //微信登录
                if (!HMFUtils.isWeixinAvilible(this)) {
                    showToast("请您先安装微信");
                    return;
                }

                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                wechat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        // The profile is copied from the platform's stored auth data before verify
                        // is called, because openBind reads these fields when the presenter routes
                        // to it.
                        mLoginType = "WEIXIN";
                        mLoginAccount = platform.getDb().getUserId();
                        mNickname = platform.getDb().getUserName();
                        mPortrait = platform.getDb().getUserIcon();
                        mSex = platform.getDb().getUserGender();
                        mPresenter.verify(mLoginType, mLoginAccount);
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        // Errors are only printed and onCancel is empty, so a failed or cancelled
                        // authorization leaves the screen unchanged with no message to the user.
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {

                    }
                });
                wechat.SSOSetting(true);
                wechat.isAuthValid();
                // authorize starts the flow; its outcome comes back only through the listener set
                // above.
                wechat.authorize();
                break;
        }
    }


    @OnTextChanged(value = R.id.et_phone, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void phoneChanged(CharSequence s, int start, int before, int count) {
        // Reads both fields instead of s because each watcher sees only its own field, while the
        // button state depends on both; passwordChanged below does the same.
        mPresenter.handleLogin(etPhone.getText().toString(), etPsw.getText().toString());
    }

    @OnTextChanged(value = R.id.et_psw, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void passwordChanged(CharSequence s, int start, int before, int count) {
        mPresenter.handleLogin(etPhone.getText().toString(), etPsw.getText().toString());
    }

    @Override
    protected void setContentViewBefore() {
        // Applied before the content view is set, so the screen starts without status and
        // navigation bars.
        super.setContentViewBefore();
        //全屏并隐藏导航栏
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected void initUi() {
        // The presenter must exist before the setText calls below, because setting text on a bound
        // field fires the watchers, which call mPresenter.handleLogin.
        mPresenter = new LoginPresenter<>();
        mPresenter.onAttach(this);
        PreferenceUtils mPreferenceUtils = PreferenceUtils.getInstance(this);
        String masterPhone = mPreferenceUtils.getMasterPhone();
        String masterPsw = mPreferenceUtils.getPassword();
        etPhone.setText(masterPhone);
        // Puts the cursor after the prefilled phone number; setText alone leaves it at position 0.
        etPhone.setSelection(etPhone.getText().length());
        etPsw.setText(masterPsw);

        // 是否华为手机
        String sysVer = HMFUtils.getProp("ro.build.version.emui");
        if (TextUtils.isEmpty(sysVer)) {

        }


    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplied whenever focus returns because the system can clear these flags, for example
        // after a dialog or when the user swipes the bars in; the version check guards
        // IMMERSIVE_STICKY, which needs API 19.
        if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //沉浸式全屏
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips detaching when initUi never created the presenter, and nulling it drops the
        // reference held by this activity.
        if (null != mPresenter) {
            mPresenter.onDetach();
            mPresenter = null;
        }
    }

    @Override
    protected void networkDisconnected() {

    }

    @Override
    protected int getLayoutResIdFirst() {
        return R.layout.activity_login;
    }

    @Override
    public void openMain(LoginInfo loginInfo) {
        // This overload writes nothing to preferences and goes straight to the home screen.
        start("/home/home");
    }

    @Override
    public void openMain(UserInfo loginInfo) {

        // Missing data or missing user info each show a toast and keep the user on this screen,
        // with nothing written to preferences.
        if (loginInfo.getData() == null) {
            showToast("服务器返回数据异常");
            return;
        }

        UserInfo.DataBean.UserInfoBean userInfo = loginInfo.getData().getUserInfo();
        if (userInfo == null) {
            showToast("服务器返回数据为空，请重新登陆");
            return;
        }

        PreferenceUtils mPreferenceUtils = PreferenceUtils.getInstance(this);
        // The mobile phone is stored as master phone, which initUi reads to prefill the next
        // login, and again as the user name.
        mPreferenceUtils.setMasterPhone(userInfo.getMobilePhone());
        mPreferenceUtils.setUserId(userInfo.getId());
        mPreferenceUtils.setUserName(userInfo.getMobilePhone());
        mPreferenceUtils.setNickName(userInfo.getNickname());
        mPreferenceUtils.setAvatarUrl(userInfo.getPortrait());
        mPreferenceUtils.setSex(userInfo.getSex());
        mPreferenceUtils.setUploadFace(userInfo.isUploaderFace());
        mPreferenceUtils.setHasLogin(true);
        // An empty account is stored as an empty string; otherwise the value returned by
        // HMFUtils.getText is stored.
        String account = HMFUtils.isEmpty(loginInfo.getData().getGuanLinAccount()) ? "" : HMFUtils.getText(loginInfo.getData().getGuanLinAccount());
        mPreferenceUtils.setLoginAccount(account);
        mPreferenceUtils.setToken(userInfo.getToken());

        start("/home/home");
    }

    @Override
    public void openBind(String loginType, String loginAccount) {
        // The keys are what the third-party login screen must read; the values are null when no
        // WeChat authorization has completed, and finish removes this screen so back does not
        // return here.
        Bundle bundle = new Bundle();
        bundle.putString("loginType", mLoginType);
        bundle.putString("loginAccount", mLoginAccount);
        bundle.putString("nickname", mNickname);
        bundle.putString("portrait", mPortrait);
        bundle.putString("sex", mSex);
        start("/userInfo/thirdPartyLogin", bundle);
        finish();
    }

    @Override
    public void verifyCodeSuccess() {
    }

    @Override
    public void backLogin() {
    }

    @Override
    public void networkError() {

    }

    @Override
    public void switchBtnStatus(boolean flag) {
        // Enabled state and background change together: the gradient drawable when enabled, the
        // gray rounded one when disabled.
        btnLogin.setEnabled(flag);
        btnLogin.setBackgroundDrawable(flag ? getResources().getDrawable(R.drawable.bg_btn_gradient_color_select) : getResources().getDrawable(R.drawable.bg_btn_gray_conners));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind runs after super.onCreate returns, so the annotated fields and handlers are wired
        // only from this point on.
        ButterKnife.bind(this);
    }
}
