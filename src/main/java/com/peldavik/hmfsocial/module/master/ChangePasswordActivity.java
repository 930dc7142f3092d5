/*
 * Screen where the signed-in user changes their password, with three password fields, a submit
 * button and a link to the forgot-password route. Every edit in any of the three fields sends all
 * three current texts to the presenter, which calls switchBtnStatus to enable the button only when
 * none is empty. A click on the button reads the stored phone and passes it, with the field texts,
 * to the presenter. The presenter validates the input, sends the request and calls changeSuccess
 * on success. The presenter is created and attached in initUi and detached in onDestroy.
 */
package com.peldavik.hmfsocial.module.master;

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
import com.peldavik.hmfsocial.module.master.contract.ChangePasswordContract;

@Route(path = "/change/password")
public class ChangePasswordActivity extends BaseTopBarActivity implements
        ChangePasswordContract.View{

    @BindView(R.id.tv_forget_psw)
    TextView tvForgetPsw;
    @BindView(R.id.et_origin_psw)
    CustomEditText etOriginPsw;
    @BindView(R.id.et_new_psw)
    CustomEditText etNewPsw;
    @BindView(R.id.et_again_new_psw)
    CustomEditText etAgainNewPsw;
    @BindView(R.id.btn_change_psw)
    SuperButton btnChangePsw;

    /**
     * mPresenter is assigned only in initUi, so these watchers need initUi to have run before any
     * text changes. All three handlers do the same full recheck because the button state depends
     * on every field.
     */
    @OnTextChanged(value = R.id.et_origin_psw, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void oldChanged(CharSequence s, int start, int before, int count){
        mPresenter.handleChangeBtn(etOriginPsw.getText().toString(),etNewPsw.getText().toString(),etAgainNewPsw.getText().toString());
    }

    @OnTextChanged(value = R.id.et_new_psw, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void newChanged(CharSequence s, int start, int before, int count){
        mPresenter.handleChangeBtn(etOriginPsw.getText().toString(),etNewPsw.getText().toString(),etAgainNewPsw.getText().toString());
    }

    @OnTextChanged(value = R.id.et_again_new_psw, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void againNewChanged(CharSequence s, int start, int before, int count){
        mPresenter.handleChangeBtn(etOriginPsw.getText().toString(),etNewPsw.getText().toString(),etAgainNewPsw.getText().toString());
    }

    @OnClick({R.id.tv_forget_psw,R.id.btn_change_psw})
    public void changePsw(View view) {
        switch (view.getId()){
            case R.id.tv_forget_psw:
                start("/launch/forget");
                break;
            case R.id.btn_change_psw:
                // The phone comes from preferences, not from the form. The password texts are
                // passed untrimmed, and the presenter decides where trimming applies.
                String phone = PreferenceUtils.getInstance(getApplicationContext()).getMasterPhone().trim();
                mPresenter.changePassword(phone,etOriginPsw.getText().toString(),etNewPsw.getText().toString(),etAgainNewPsw.getText().toString());
                break;
            default:
                return;
        }
    }

    private ChangePasswordPresenter<ChangePasswordActivity> mPresenter;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initUi() {
        super.initUi();
        setTopBarTitle("修改密码");
        mPresenter = new ChangePasswordPresenter<>();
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
    protected void onRightCLick(View view) {

    }

    @Override
    public void changeSuccess() {
        // Stores the new password text under the "password" key only after the server reported
        // success, then closes the screen.
        PreferenceUtils.getInstance(getApplicationContext()).setString("password", etNewPsw.getText().toString());
        finish();
    }

    @Override
    public void switchBtnStatus(boolean isEnable) {
        btnChangePsw.setEnabled(isEnable);
    }

    @Override
    public void networkError() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter from this screen. A request still in flight then ends in
        // callbacks that check getMvpView() before touching the view.
        if (mPresenter!=null){
            mPresenter.onDetach();
            mPresenter = null;
        }
    }
}
