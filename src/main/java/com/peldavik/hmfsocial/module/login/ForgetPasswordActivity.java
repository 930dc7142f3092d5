/*
 * Password-reset screen that collects the phone, a verification code and the new password twice,
 * then hands them to a LoginPresenter that validates, sends and calls back into this view.
 * Requesting a code starts a 60-second countdown on the send button. The isCountDown flag, shared
 * by the timer and the phone listener, stops phone edits from re-enabling that button until the
 * timer finishes. Text listeners keep the reset button's enabled state in step with the fields,
 * and onDestroy detaches the presenter and cancels the timer.
 */
package com.peldavik.hmfsocial.module.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.base.BaseActivity;
import com.peldavik.hmfsocial.common.widget.CustomEditText;
import com.peldavik.hmfsocial.module.login.bean.LoginInfo;
import com.peldavik.hmfsocial.module.login.bean.UserInfo;
import com.peldavik.hmfsocial.module.login.contract.LoginContract;

@Route(path = "/launch/forget")
public class ForgetPasswordActivity extends BaseActivity implements LoginContract.View{
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.et_phone)
    CustomEditText etPhone;
    @BindView(R.id.et_validate_code)
    CustomEditText etValidateCode;
    @BindView(R.id.et_psw)
    CustomEditText etPsw;
    @BindView(R.id.et_again_psw)
    CustomEditText etAgainPsw;
    @BindView(R.id.btn_reset)
    Button btnReset;
    private LoginPresenter<ForgetPasswordActivity> mPresenter;
    private boolean isCountDown;
    /**
     * Ticks every 1000 ms for 60 s. The label shows whole seconds left, truncated by integer
     * division, so 59600 ms shows 59s.
     */
    private CountDownTimer mTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            btnGetCode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            isCountDown = false;
            btnGetCode.setText("获取验证码");
            // When the countdown ends, the send button is enabled or left disabled based on the
            // phone text at that moment, because phone edits during the countdown were ignored.
            setSendCodeState(etPhone.getText().toString());
        }
    };
    @OnClick({R.id.btn_get_code, R.id.btn_reset})
    public void click(View view) {
        switch (view.getId()){
            case R.id.btn_get_code:
                // The phone is trimmed before the presenter's 11-character check, and
                // CHANGE_PASSWD is passed as the code type.
                mPresenter.getVerifyCode(etPhone.getText().toString().trim(), "CHANGE_PASSWD");
                break;
            case  R.id.btn_reset:
                // The verification code is passed untrimmed while the phone and both passwords are
                // trimmed, so a trailing space counts toward the code's length.
                mPresenter.resetPassword(etPhone.getText().toString().trim(), etValidateCode.getText().toString(), etPsw.getText().toString().trim(),etAgainPsw.getText().toString().trim());
                break;
            default:
                break;

        }

    }

    /**
     * A change in any of these three fields re-evaluates the reset button from all four current
     * values, not just the one that changed.
     */
    @OnTextChanged(callback = OnTextChanged.Callback.TEXT_CHANGED, value = {R.id.et_validate_code, R.id.et_psw, R.id.et_again_psw})
    public void inputChanged(CharSequence s, int start, int before, int count) {
        mPresenter.handleResetBtn(etPhone.getText().toString(), etValidateCode.getText().toString(), etPsw.getText().toString(),etAgainPsw.getText().toString());

    }
    @OnTextChanged(callback = OnTextChanged.Callback.TEXT_CHANGED, value = {R.id.et_phone})
    public void phoneChanged(CharSequence s, int start, int before, int count) {
        // While counting down, phone edits update neither button, so the send button stays
        // disabled until onFinish.
        if (!isCountDown) {
            setSendCodeState(s.toString());
            mPresenter.handleResetBtn(etPhone.getText().toString(), etValidateCode.getText().toString(), etPsw.getText().toString(),etAgainPsw.getText().toString());
        }

    }

    public void setSendCodeState(String text) {
        // Any non-empty text enables sending; the 11-character rule is applied only later by the
        // presenter.
        btnGetCode.setEnabled(text.length() > 0);
        if (text.length() > 0) {
            btnGetCode.setTextColor(getResources().getColor(R.color.white));
            btnGetCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_gradient_color__send_code_select));
        } else {
            btnGetCode.setTextColor(getResources().getColor(R.color.font_org_send_code));
            btnGetCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_stroke_send_code));

        }
    }

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected int getLayoutResIdFirst() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initUi() {
        mPresenter = new LoginPresenter<>();
        // Attaching here lets the presenter's callbacks reach this view; onDestroy undoes it.
        mPresenter.onAttach(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void networkDisconnected() {

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached and dropped, and the timer is cancelled so its ticks stop
        // writing to btnGetCode after destruction.
        if (mPresenter != null) {
            mPresenter.onDetach();
            mPresenter = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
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
        // The presenter calls this once a code was sent. The flag is set before the timer starts
        // so phone edits during the countdown are ignored.
        isCountDown = true;
        mTimer.start();
        // Passing false disables the button with the outline style and keeps the current label,
        // which onTick then replaces with the seconds left.
        btnStatus(false);

    }

    @Override
    public void backLogin() {
        finish();
    }

    @Override
    public void switchBtnStatus(boolean isEnable) {
        btnReset.setEnabled(isEnable);
        // The enabled state and the background are set together so the button's look always
        // matches whether it can be clicked.
        btnReset.setBackgroundDrawable(isEnable ? getResources().getDrawable(R.drawable.bg_btn_gradient_color_select): getResources().getDrawable(R.drawable.bg_btn_gray_conners));

    }
    private void btnStatus(boolean isEnable) {
        if (isEnable) {
            btnGetCode.setText("获取验证码");
        }
        btnGetCode.setEnabled(isEnable);
        btnGetCode.setTextColor(getResources().getColor(R.color.font_org_send_code));
        btnGetCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_stroke_send_code));
    }


    @Override
    public void networkError() {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the @BindView fields and the @OnClick and @OnTextChanged handlers to this
        // activity's views.
        ButterKnife.bind(this);

    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
