/*
 * Drives the phone registration screen. ButterKnife injects the views and routes their text and
 * click events here. Each edit asks LoginPresenter whether the register button should be enabled,
 * and the buttons pass phone, code and password to the presenter. When the presenter reports a
 * sent code through verifyCodeSuccess, a 60-second CountDownTimer locks the send-code button and
 * shows the remaining seconds; when it finishes, the button is restored from the current phone
 * text. The presenter is attached in initUi and detached, with the timer cancelled, in onDestroy.
 */
package com.peldavik.hmfsocial.module.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.base.BaseActivity;
import com.peldavik.hmfsocial.module.login.bean.LoginInfo;
import com.peldavik.hmfsocial.module.login.bean.UserInfo;
import com.peldavik.hmfsocial.module.login.contract.LoginContract;

/**
 * Description : 注册界面
 */
@Route(path = "/launch/register")
public class RegisterActivity extends BaseActivity implements LoginContract.View {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.et_validate_code)
    EditText etValidateCode;
    @BindView(R.id.et_psw)
    EditText etPsw;
    @BindView(R.id.btn_register)
    Button btnRegister;

    /**
     * Created and attached in initUi. Every text and click handler dereferences it, so those
     * callbacks must not fire before initUi has run.
     */
    private LoginPresenter<RegisterActivity> mPresenter;
    /**
     * 是否正在倒计时
     */
    private boolean isCountDown;
    /**
     * Runs for 60 seconds in 1-second steps and is started only from verifyCodeSuccess.
     */
    private CountDownTimer mTimer = new CountDownTimer(60 * 1000, 1000) {
        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long l) {
            // Integer division truncates, so 45,300 ms left shows as "45s".
            btnGetCode.setText(l / 1000 + "s");
        }

        @Override
        public void onFinish() {
            isCountDown = false;
            btnGetCode.setText("获取验证码");
            // Re-evaluates from the current phone text, so an empty phone field leaves the button
            // disabled after the countdown.
            setSendCodeState(etPhone.getText().toString());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //绑定
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected void initUi() {
        mPresenter = new LoginPresenter<>();
        mPresenter.onAttach(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching and cancelling stop presenter callbacks and timer ticks from touching this
        // activity's views after it is destroyed.
        if (mPresenter != null) {
            mPresenter.onDetach();
            mPresenter = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @OnTextChanged(value = R.id.et_phone, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void phoneChanged(CharSequence s, int start, int before, int count) {
        // While counting down, phone edits neither re-enable the send-code button nor re-check the
        // register button.
        if (!isCountDown) {
            setSendCodeState(s.toString());
            mPresenter.handleRegBtn(etPhone.getText().toString(), etValidateCode.getText().toString(), etPsw.getText().toString());
        }
    }

    public void setSendCodeState(String s) {
        // Any non-empty text enables the button, even a single character; no format check happens
        // here.
        btnGetCode.setEnabled(s.length() > 0 ? true : false);
        if (s.length() > 0) {
            btnGetCode.setTextColor(getResources().getColor(R.color.white));
            btnGetCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_gradient_color__send_code_select));
        } else {
            btnGetCode.setTextColor(getResources().getColor(R.color.font_org_send_code));
            btnGetCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_stroke_send_code));
        }
    }

    @OnTextChanged(value = R.id.et_validate_code, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void textChanged(CharSequence s, int start, int before, int count) {
        // Arguments go in the order phone, code, password, matching LoginContract.handleRegBtn.
        mPresenter.handleRegBtn(etPhone.getText().toString(), etValidateCode.getText().toString(), etPsw.getText().toString());
    }

    @OnTextChanged(value = R.id.et_psw, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void passwordChanged(CharSequence s, int start, int before, int count) {
        mPresenter.handleRegBtn(etPhone.getText().toString(), etValidateCode.getText().toString(), etPsw.getText().toString());
    }

    @OnClick({R.id.btn_get_code, R.id.btn_register})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_get_code:
                // Sends the phone untrimmed with the purpose "REGISTER". The countdown starts only
                // once the presenter calls verifyCodeSuccess.
                mPresenter.getVerifyCode(etPhone.getText().toString(), "REGISTER");
                break;
            case R.id.btn_register:
                // Values are trimmed and passed as phone, password, code, the order
                // LoginContract.register expects.
                mPresenter.register(etPhone.getText().toString().trim(), etPsw.getText().toString().trim(), etValidateCode.getText().toString().trim());
                break;
        }
    }

    @Override
    protected void networkDisconnected() {
    }

    @Override
    public void openMain(LoginInfo loginInfo) {
    }

    @Override
    public void openMain(UserInfo userInfo) {
    }

    @Override
    public void openBind(String loginType, String loginAccount) {
    }

    @Override
    public void verifyCodeSuccess() {
        // The flag is set before the timer starts, so phone edits during the countdown are
        // ignored. btnStatus(false) disables and restyles the button, and onTick overwrites its
        // label each second.
        isCountDown = true;
        mTimer.start();
        btnStatus(false);
    }

    @Override
    public void backLogin() {
        finish();
    }

    @Override
    public void switchBtnStatus(boolean isEnable) {
        // This is the LoginContract callback that toggles the register button and swaps between
        // its gradient and gray backgrounds.
        btnRegister.setEnabled(isEnable);
        btnRegister.setBackgroundDrawable(isEnable ? getResources().getDrawable(R.drawable.bg_btn_gradient_color_select) : getResources().getDrawable(R.drawable.bg_btn_gray_conners));
    }

    /**
     * 重设get_code颜色
     *
     * @param enable
     */
    @SuppressLint("SetTextI18n")
    private void btnStatus(boolean enable) {
        // Only enabling resets the label; disabling keeps it for the timer to overwrite. Both
        // cases use the outlined stroke style.
        if (enable) {
            btnGetCode.setText("获取验证码");
        }
        btnGetCode.setEnabled(enable);
        btnGetCode.setTextColor(getResources().getColor(R.color.font_org_send_code));
        btnGetCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_stroke_send_code));
    }

    @Override
    public void networkError() {

    }

    @Override
    protected int getLayoutResIdFirst() {
        return R.layout.activity_register;
    }
}
