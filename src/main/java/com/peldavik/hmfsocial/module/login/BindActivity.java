/*
 * Ties a phone number to an account after a third-party login. initUi reads the login type,
 * account, nickname, portrait and sex from the intent extras and attaches a BindPresenter. The
 * get-code button asks the presenter for a verification code; on verifyCodeSuccess a 60-second
 * countdown blocks resending and hasPwd shows or hides the password row. Register, only while the
 * terms box is ticked, sends the extras plus phone, password and code. openMain then stores the
 * returned user in PreferenceUtils and opens the home route.
 */
package com.peldavik.hmfsocial.module.login;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.base.BaseActivity;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.module.login.bean.BindInfo;
import com.peldavik.hmfsocial.module.login.bean.UserInfo;
import com.peldavik.hmfsocial.module.login.contract.BindContract;
import com.peldavik.hmfsocial.utils.HMFUtils;

@Route(path = "/userInfo/thirdPartyLogin")
public class BindActivity extends BaseActivity implements BindContract.View {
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
    @BindView(R.id.tv_accept)
    TextView tvAccept;
    @BindView(R.id.iv_accept)
    ImageView ivAccept;
    @BindView(R.id.ll_pwd)
    LinearLayout llPwd;
    @BindView(R.id.view_pwd)
    View viewPwd;
    /**
     * Copied from the intent extras in initUi and passed unchanged to register; an absent extra
     * stays null.
     */
    private String mLoginType, mLoginAccount, mNickname, mPortrait, mSex;
    private BindPresenter<BindActivity> mPresenter;
    /**
     * Starts ticked; while false the register click is ignored without any message.
     */
    private boolean isAccept = true;
    /**
     * Runs 60 s with 1 s ticks; the label shows whole seconds left, so 4,600 ms remaining reads
     * "4s" because the long division truncates.
     */
    private CountDownTimer mTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            btnGetCode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // Clearing isCountDown first lets later edits of the phone field re-enable the button;
            // the button state is then rebuilt from the current phone text.
            isCountDown = false;
            btnGetCode.setText("获取验证码");
            setSendCodeState(etPhone.getText().toString());
        }
    };
    boolean hasPwd;
    /**
     * True from verifyCodeSuccess until the timer finishes; meanwhile phoneChanged leaves the
     * button alone, so typing cannot re-enable it mid-countdown.
     */
    private boolean isCountDown;

    @OnTextChanged(value = R.id.et_phone, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void phoneChanged(CharSequence s, int start, int before, int count) {
        if (!isCountDown) {
            setSendCodeState(s.toString());
        }
    }

    /**
     * Any non-empty text, even one character, enables the button with the highlighted style; the
     * number's format is not checked.
     */
    public void setSendCodeState(String text) {
        btnGetCode.setEnabled(text.length() > 0);
        if (text.length() > 0) {
            btnGetCode.setTextColor(getResources().getColor(R.color.white));
            btnGetCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_gradient_color__send_code_select));
        } else {
            btnGetCode.setTextColor(getResources().getColor(R.color.font_org_send_code));
            btnGetCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_stroke_send_code));
        }
    }

    @OnTextChanged(value = R.id.et_validate_code, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void textChanged(CharSequence s, int start, int before, int count) {
    }

    @OnTextChanged(value = R.id.et_psw, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void passwordChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @OnClick({R.id.btn_get_code, R.id.btn_register, R.id.iv_accept})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_get_code:
                // The countdown starts only when verifyCodeSuccess comes back, not on this click.
                mPresenter.getVerifyCode(etPhone.getText().toString(), "THIRD_PARTY_LOGIN");
                break;
            case R.id.btn_register:
                if (!isAccept) {
                    break;
                }
                // Phone, password and code are trimmed; hasPwd is whatever the last code request
                // reported, false if none succeeded.
                mPresenter.register(mLoginType, mLoginAccount, mNickname, mPortrait, etPhone.getText().toString().trim(),
                        etPsw.getText().toString().trim(), etValidateCode.getText().toString().trim(), mSex, hasPwd);
                break;

            case R.id.iv_accept:
                isAccept = !isAccept;
                ivAccept.setImageResource(isAccept ? R.mipmap.ic_select : R.mipmap.ic_select_no);
                break;

        }
    }

    @Override
    protected void initUi() {
        mLoginType = getIntent().getStringExtra("loginType");
        mLoginAccount = getIntent().getStringExtra("loginAccount");
        mNickname = getIntent().getStringExtra("nickname");
        mPortrait = getIntent().getStringExtra("portrait");
        mSex = getIntent().getStringExtra("sex");
        // Created and attached here and detached in onDestroy; results come back through the
        // BindContract.View methods below.
        mPresenter = new BindPresenter<>();
        mPresenter.onAttach(this);
    }

    @Override
    protected void initData() {
        // Builds "我已同意" followed by two clickable spans, each drawn in black666 without underline
        // and opening the /web/h5 route with a bundled asset page.
        String url_user_text = "《用户协议》";
        String url_service_text = "《服务说明》";
        tvAccept.setText("我已同意");
        SpannableString spStr_user = new SpannableString(url_user_text);
        spStr_user.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.black666));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                start("/web/h5", "url", "file:///android_asset/hmf_user.html", -1);
            }
        }, 0, url_user_text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString spStr_service = new SpannableString(url_service_text);
        spStr_service.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.black666));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                start("/web/h5", "url", "file:///android_asset/hmf_service.html", -1);
            }
        }, 0, url_service_text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight hides the tap background on the spans, and LinkMovementMethod is
        // what lets ClickableSpan receive taps at all.
        tvAccept.setHighlightColor(Color.TRANSPARENT);
        tvAccept.append(spStr_user);
        tvAccept.append(spStr_service);
        tvAccept.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops further onTick and onFinish calls from touching the button
        // after the screen is gone.
        super.onDestroy();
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
    protected void networkDisconnected() {

    }

    @Override
    protected int getLayoutResIdFirst() {
        return R.layout.activity_bind;
    }

    @Override
    public void openMain(BindInfo bindInfo) {
        // Expects bindInfo.getData() to be present. When it carries no user info nothing is
        // stored, yet home still opens and this screen finishes.
        BindInfo.DataBean.UserInfoBean userInfoBean = bindInfo.getData().getUserInfo();
        PreferenceUtils preferenceUtils = PreferenceUtils.getInstance(this);
        if (userInfoBean != null) {
            preferenceUtils.setMasterPhone(userInfoBean.getMobilePhone());
            preferenceUtils.setUserId(userInfoBean.getId());
            // The user name saved is the mobile phone number.
            preferenceUtils.setUserName(userInfoBean.getMobilePhone());
            preferenceUtils.setNickName(userInfoBean.getNickName());
            preferenceUtils.setAvatarUrl(userInfoBean.getPortrait());
            preferenceUtils.setSex(userInfoBean.getSex());
            preferenceUtils.setToken(userInfoBean.getToken());
            preferenceUtils.setHasLogin(true);
            // An empty or missing linked account is stored as an empty string.
            preferenceUtils.setLoginAccount(HMFUtils.isEmpty(bindInfo.getData().getGuanLinAccount()) ? "" : HMFUtils.getText(bindInfo.getData().getGuanLinAccount()));
        }
        start("/home/home");
        finish();
    }

    @Override
    public void openMain(UserInfo userInfo) {

    }

    @Override
    public void openBind(String loginType, String loginAccount) {

    }

    @Override
    public void verifyCodeSuccess(boolean hasPwd) {
        // isCountDown goes true as the timer starts, so phone edits cannot re-enable the button
        // until onFinish; INVISIBLE rather than GONE keeps the password row's space, so the layout
        // does not shift.
        isCountDown = true;
        mTimer.start();
        this.hasPwd = hasPwd;
        llPwd.setVisibility(hasPwd ? View.VISIBLE : View.INVISIBLE);
        viewPwd.setVisibility(hasPwd ? View.VISIBLE : View.INVISIBLE);
        btnStatus(false);
    }

    @Override
    public void backLogin() {
        finish();
    }

    @Override
    public void switchBtnStatus(boolean isEnable) {

    }

    /**
     * Always applies the inactive style; the label is reset only when enabling.
     */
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
        // bind searches the window for each required id and throws if one is missing, so the
        // layout must already be set when this runs.
        ButterKnife.bind(this);

    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        start("/launch/login");
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key takes the same path as the back button, then the default handling still
            // runs.
            onViewClicked();
        }
        return super.onKeyDown(keyCode, event);
    }
}
