/*
 * Screen where the user picks how long a visitor code stays valid and then requests it. Each
 * validity option stores a new deadline in availableDate, leaves only its own check mark visible
 * and updates the label. The generate button turns availableDate into milliseconds and sends it to
 * VisitorAddPresenter, together with the master phone, social id and member id from
 * PreferenceUtils. The presenter is created and attached in initUi and detached in onDestroy.
 * generateSuccess hands the returned code to the visitor info screen and closes this one.
 */
package com.peldavik.hmfsocial.module.visitor;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.DateUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;
import com.peldavik.hmfsocial.module.visitor.bean.VisitorCode;
import com.peldavik.hmfsocial.module.visitor.contract.VisitorAddContract;

import java.text.ParseException;

/**
 * 密码
 */
@Route(path = "/visitor/add")
public class VisitorPswAddActivity extends BaseTopBarActivity implements VisitorAddContract.View {

    @BindView(R.id.btn_generate_code)
    SuperButton btnGenerateCode;
    @BindView(R.id.iv_pitch_on_1)
    ImageView ivPitchOn1;
    @BindView(R.id.iv_pitch_on_2)
    ImageView ivPitchOn2;
    @BindView(R.id.iv_pitch_on_3)
    ImageView ivPitchOn3;
    @BindView(R.id.iv_pitch_on_4)
    ImageView ivPitchOn4;

    @BindView(R.id.tv_invite_date)
    SuperTextView tvInviteDate;
    @BindView(R.id.tv_available_date)
    SuperTextView tvAvailableDate;
    private String curenntHikTime;
    /**
     * Every validity option writes availableDate in this pattern before dateToTimeMillis reads it
     * back.
     */
    private String format = "yyyy-MM-dd  HH:mm";
    private String hikFormat = "yyyy-MM-dd HH:mm:ss";
    /**
     * Defaults to ten minutes ahead, the same as the first option, so pressing the button without
     * choosing an option still sends a deadline. This default is computed when the activity
     * instance is created.
     */
    private String availableDate = DateUtils.getIntervalMinutes(10,format);
    private VisitorAddPresenter<VisitorPswAddActivity> mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and click handlers, so those fields are null until this line
        // runs.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_available_date, R.id.btn_generate_code, R.id.tv_pitch_on_1, R.id.tv_pitch_on_2, R.id.tv_pitch_on_3, R.id.tv_pitch_on_4})
    public void generate(View view) {
        // The four option rows, the available-date row and the generate button all call this
        // method, and the clicked view's id selects the action.
        switch (view.getId()) {
            case R.id.btn_generate_code: {
                PreferenceUtils preferenceUtils = PreferenceUtils.getInstance(this);
                int areaId = preferenceUtils.getAuthSocialId();
                // If availableDate cannot be parsed, the exception is only printed and no request
                // is sent, so the user gets no response.
                try {
                    mPresenter.generate(preferenceUtils.getMasterPhone(),DateUtils.dateToTimeMillis(availableDate),areaId,preferenceUtils.getSocialMemberId());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            }
            // Each option computes its deadline from the moment of the tap, not from when the
            // screen opened.
            case R.id.tv_pitch_on_1: {
                availableDate = DateUtils.getIntervalMinutes(10,format);
                ivPitchOn1.setVisibility(View.VISIBLE);
                ivPitchOn2.setVisibility(View.INVISIBLE);
                ivPitchOn3.setVisibility(View.INVISIBLE);
                ivPitchOn4.setVisibility(View.INVISIBLE);
                tvAvailableDate.setRightString("10分钟");
                break;
            }
            case R.id.tv_pitch_on_2: {
                ivPitchOn1.setVisibility(View.INVISIBLE);
                ivPitchOn2.setVisibility(View.VISIBLE);
                ivPitchOn3.setVisibility(View.INVISIBLE);
                ivPitchOn4.setVisibility(View.INVISIBLE);
                // For example, tapping this option at 09:00 stores a deadline of 09:30 in the
                // display pattern.
                availableDate = DateUtils.getIntervalMinutes(30,format);
                tvAvailableDate.setRightString("30分钟");
                break;
            }
            case R.id.tv_pitch_on_3: {
                ivPitchOn1.setVisibility(View.INVISIBLE);
                ivPitchOn2.setVisibility(View.INVISIBLE);
                ivPitchOn3.setVisibility(View.VISIBLE);
                ivPitchOn4.setVisibility(View.INVISIBLE);
                // The last two options use hour and day intervals, so tapping option 4 at 09:00
                // gives 09:00 on the following day.
                availableDate = DateUtils.getIntervalHours(1,format);
                tvAvailableDate.setRightString("1小时");
                break;
            }
            case R.id.tv_pitch_on_4: {
                ivPitchOn1.setVisibility(View.INVISIBLE);
                ivPitchOn2.setVisibility(View.INVISIBLE);
                ivPitchOn3.setVisibility(View.INVISIBLE);
                ivPitchOn4.setVisibility(View.VISIBLE);
                availableDate = DateUtils.getIntervalDate(1,format);
                tvAvailableDate.setRightString("1天");
                break;
            }
            default: break;
        }


    }


    @Override
    protected void onRightCLick(View view) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_visitor_psw_add;
    }

    @Override
    protected void initUi() {
        super.initUi();
        setTopBarTitle("新增访客信息");
        curenntHikTime = DateUtils.getCurrentDate(hikFormat);
        // Removing the last three characters strips ":ss", so a time of 09:05:42 is shown as
        // 09:05.
        tvInviteDate.setRightString(curenntHikTime.substring(0, curenntHikTime.length() - 3));
        // The presenter only exists after this runs, so the generate button depends on initUi
        // having been called before any click.
        mPresenter = new VisitorAddPresenter<>();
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

    private void selectAvailableDate() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching before dropping the reference removes the presenter's link to this activity,
        // and the null check makes a repeated call do nothing.
        if (AndroidUtils.checkNotNull(mPresenter)) {
            mPresenter.onDetach();
            mPresenter = null;
        }
    }

    @Override
    public void networkError() {

    }

    @Override
    public void generateSuccess(VisitorCode.DataBean visitorCode) {
        Bundle bundle = new Bundle();
        // The area name is copied into the code object before it is stored in the bundle under
        // visitor_code. finish removes this screen, so pressing back does not return to it.
        visitorCode.setSocialName(PreferenceUtils.getInstance().getAuthHomeArea());
        bundle.putSerializable("visitor_code",visitorCode);
        start("/visitor/info",bundle);
        finish();
    }
}
