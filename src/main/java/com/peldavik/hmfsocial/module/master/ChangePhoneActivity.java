/*
 * Screen for changing the bound phone number, where the user fills the et_phone_four field, a new
 * number and a verification code, then submits. Edits in any of the three fields ask the presenter
 * to re-evaluate the submit button, and also the get-code button when no countdown is running. A
 * successful code request comes back as verifyCodeSuccess, which runs a 60-second countdown on the
 * get-code button and keeps it disabled meanwhile. A successful change saves the new number and
 * closes the screen.
 */
package com.peldavik.hmfsocial.module.master;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperButton;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.common.widget.CustomEditText;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;
import com.peldavik.hmfsocial.module.master.contract.ChangePhoneContract;
import com.peldavik.hmfsocial.utils.HMFUtils;

@Route(path = "/change/phone")
public class ChangePhoneActivity extends BaseTopBarActivity implements ChangePhoneContract.View {

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_phone_four)
    CustomEditText etPhoneFour;
    @BindView(R.id.et_new_phone)
    CustomEditText etNewPhone;
    @BindView(R.id.et_code)
    CustomEditText etCode;
    @BindView(R.id.btn_get_code)
    SuperButton btnGetCode;
    @BindView(R.id.btn_change_phone)
    SuperButton btnChangePhone;
    private ChangePhonePresenter<ChangePhoneActivity> mPresenter;

    /**
     * One handler serves all three fields. While isCountDown is true, the get-code button is left
     * as the countdown set it, so typing cannot re-enable it early.
     */
    @OnTextChanged(value = {R.id.et_phone_four, R.id.et_new_phone,R.id.et_code}, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void textChanged(CharSequence s, int start, int before, int count){
        mPresenter.handleCommit(etPhoneFour.getText().toString(),etNewPhone.getText().toString(),etCode.getText().toString());

        if(!isCountDown){
            mPresenter.handleVerifyCode(etNewPhone.getText().toString());
        }
    }
    @OnClick({R.id.btn_get_code,R.id.btn_change_phone})
    public void getCode(View view) {
        switch (view.getId()){
            case R.id.btn_get_code:
                mPresenter.getCode(etNewPhone.getText().toString());
                break;
            case R.id.btn_change_phone:
                // Only the et_phone_four text is trimmed before it goes to the presenter.
                mPresenter.changePhone(etPhoneFour.getText().toString().trim(),
                        etNewPhone.getText().toString(),
                        etCode.getText().toString());
                break;
            default:
                return;
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected void initUi() {
        super.initUi();
        setTopBarTitle("修改绑定手机");
        mPresenter = new ChangePhonePresenter<>();
        mPresenter.onAttach(this);
    }

    @Override
    protected void initData() {
        String masterPhone = PreferenceUtils.getInstance(getApplicationContext()).getMasterPhone();
        // The stored number is shown with its middle hidden, inserted into the prefix_curr_phone
        // format string.
        tvPhone.setText(getString(R.string.prefix_curr_phone, HMFUtils.hidePhoneMid(masterPhone)));
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter!=null){
            mPresenter.onDetach();
            mPresenter = null;
        }
        // Cancelling stops further onTick and onFinish calls, which would otherwise write to the
        // button after the screen is gone.
        if (mCountDownTimer!=null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    private boolean isCountDown = false;
    @Override
    protected void networkDisconnected() {

    }

    @Override
    protected void onRightCLick(View view) {

    }

    @Override
    public void switchCodeState(boolean isEnable) {
        btnGetCode.setEnabled(isEnable);
    }

    @Override
    public void networkError() {

    }

    private CountDownTimer mCountDownTimer;
    @Override
    public void verifyCodeSuccess() {
        isCountDown = true;
        // One timer is built lazily and reused, and each start call restarts the full 60 seconds.
        if (mCountDownTimer == null) {
            mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Shows whole seconds left by integer division, so 45300 ms displays "45".
                    btnGetCode.setText(millisUntilFinished / 1000 + "");
                }

                @Override
                public void onFinish() {
                    isCountDown = false;
                    btnGetCode.setText("获取验证码");
                    // After the countdown, the button is enabled only if a new number has been
                    // typed.
                    btnStatus(etNewPhone.getText().toString().length() > 0);
                }
            };
        }
        mCountDownTimer.start();
        // Disables the button right after starting, so another code cannot be requested while the
        // countdown runs.
        btnStatus(false);
    }

    @Override
    public void changePhoneSuccess(String phone) {
        PreferenceUtils.getInstance(getApplicationContext()).setMasterPhone(phone);
        finish();
    }

    @Override
    public void switchBtnState(boolean isEnable) {
        btnChangePhone.setEnabled(isEnable);
    }


    /**
     * 设置获取验证码按钮的可用状态和颜色
     */
    private void btnStatus(boolean isEnable) {
        // Only the enabled state resets the label, so disabling keeps the countdown digits. The
        // colour follows the state, white when enabled and black999 when not.
        if (isEnable) {
            btnGetCode.setText("获取验证码");
        }
        btnGetCode.setEnabled(isEnable);
        btnGetCode.setTextColor(getResources().getColor(isEnable ? R.color.white : R.color.black999));
    }
}
