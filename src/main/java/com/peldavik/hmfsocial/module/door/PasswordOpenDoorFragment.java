/*
 * Shows a six-digit door password that the app generates itself and registers through
 * PasswordDoorPresenter. Each time the page becomes visible it attaches a new presenter and sends
 * a fresh password for the stored social member id. The button sends one for every social member
 * whose socialId matches the stored auth social id. The text view changes only when the presenter
 * reports success, and it shows the password that was sent.
 */
package com.peldavik.hmfsocial.module.door;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.peldavik.hmfsocial.App;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.base.BaseFragment;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.module.door.contract.PasswordOpenContract;
import com.peldavik.hmfsocial.module.home.bean.SocialMember;
import com.peldavik.hmfsocial.utils.HMFUtils;

import java.security.SecureRandom;
import java.util.List;

/**
 * 密码开门
 */
public class PasswordOpenDoorFragment extends BaseFragment implements PasswordOpenContract.View {
    private boolean isInit;
    private PasswordDoorPresenter<PasswordOpenDoorFragment> mPresenter;
    @BindView(R.id.btn_change_psw)
    SuperButton btnChangePsw;
    @BindView(R.id.tv_password)
    TextView tvPassword;
    String TAG = PasswordOpenDoorFragment.class.getSimpleName();
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_password_open_door;
    }

    @Override
    protected void initUi() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setUp(View view) {

    }

    @Override
    public void openActivityOnTokenExpire() {

    }

    @Override
    public void networkError() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser)
        {
            mPresenter = new PasswordDoorPresenter<>();
            mPresenter.onAttach(this);
            // Uses the stored member id directly, unlike change(), which looks the id up in the
            // synced user info.
            int socialMemberId = PreferenceUtils.getInstance(getActivity()).getSocialMemberId();
            if (mPresenter == null) {
                Log.e(TAG, "mPresenter is null");
                return;
            }
            mPresenter.changePassword(String.valueOf(socialMemberId), generateRandomPsw());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (AndroidUtils.checkNotNull(mPresenter))
        {
            mPresenter.onDetach();
            mPresenter = null;
        }
    }

    @OnClick(R.id.btn_change_psw)
    public void change(View view){
        // Any missing link in the synced user info chain ends the click without a request.
        int authSocialId = PreferenceUtils.getInstance(getActivity()).getAuthSocialId();
        if (AndroidUtils.checkNull(App.getInstance().getSyncUserInfo())) return;
        if (AndroidUtils.checkNull(App.getInstance().getSyncUserInfo().getData())) return;
        if (HMFUtils.checkListNull(App.getInstance().getSyncUserInfo().getData().getSocialMember())) return;
        List<SocialMember> socialMember = App.getInstance().getSyncUserInfo().getData().getSocialMember();
        for (int i = 0; i < socialMember.size(); i++) {
            int socialId = socialMember.get(i).getSocialId();
            // A request goes out for each matching entry; with two matches, two passwords are sent
            // and the text shows whichever success arrives last.
            if (authSocialId == socialId){
                if (mPresenter == null) {
                    Log.e(TAG, "mPresenter is null");
                    return;
                }
                mPresenter.changePassword(String.valueOf(socialMember.get(i).getId()), generateRandomPsw());
            }
        }

    }

    @Override
    public void changePasswordSuccess(String password) {
        // password is the locally generated value that the presenter echoes back.
        tvPassword.setText(HMFUtils.getText(password));
        showToast("生成密码成功");
    }
    /**
     * Joins six independent SecureRandom digits from 0 to 9 as text, so leading zeros survive:
     * "042917" is possible, and there are 1,000,000 outcomes.
     */
    private String generateRandomPsw(){
        SecureRandom random = new SecureRandom();
        StringBuffer sb = new StringBuffer();
        for (int i=0;i < 6;i ++){
            sb.append(String.valueOf(random.nextInt(10)));
        }
        return sb.toString();
    }
}
