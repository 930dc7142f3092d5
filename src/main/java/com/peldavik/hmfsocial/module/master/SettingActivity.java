/*
 * Settings screen, reached through the ARouter path /master/setting. It has two rows that open
 * other routes and a switch that resumes or stops JPush. A SettingPresenter attached in initUi
 * reads whether push is stopped and sends the result back through setData, both when the screen
 * opens and after each toggle. The presenter is detached in onDestroy so that it no longer holds
 * this activity.
 */
package com.peldavik.hmfsocial.module.master;

import android.view.View;
import android.widget.Switch;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldavik.hmfsocial.App;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;
import com.peldavik.hmfsocial.module.master.contract.SettingContract;

/**
 * 设置: change password, change phone, and the message notice switch (push on or off).
 */
@Route(path = "/master/setting")
public class SettingActivity extends BaseTopBarActivity implements SettingContract.View, View.OnClickListener {

    private Switch swNotice;
    private SettingPresenter<SettingActivity> mPresenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initUi() {
        super.initUi();
        setTopBarTitle("设置");
        // initData and setListener dereference swNotice and mPresenter, so they must run after
        // these assignments.
        swNotice = findViewById(R.id.sw_notice);
        mPresenter = new SettingPresenter<>();
        mPresenter.onAttach(this);
    }

    @Override
    protected void initData() {
        mPresenter.getData(false);
    }

    @Override
    protected void setListener() {
        findViewById(R.id.stv_change_password).setOnClickListener(this);
        findViewById(R.id.stv_change_phone).setOnClickListener(this);
        swNotice.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stv_change_password:
                start("/change/password");
                break;
            case R.id.stv_change_phone:
                start("/change/phone");
                break;
            case R.id.sw_notice:
                // A Switch flips its checked state before its click listener runs, so isChecked
                // already gives the state the user just chose.
                if (swNotice.isChecked()) {
                    App.getInstance().resumeJPush();
                } else {
                    App.getInstance().stopJPush();
                }
                // Re-reads the actual push state, so the switch ends up showing what JPush reports
                // rather than only what was tapped.
                mPresenter.getData(true);
                break;
        }
    }

    @Override
    public void setData(boolean notice) {
        // setChecked fires no click listener, so updating the switch here does not re-enter
        // onClick.
        swNotice.setChecked(notice);
    }

    @Override
    protected void onRightCLick(View view) {

    }

    @Override
    protected void networkDisconnected() {

    }

    @Override
    public void networkError() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching leaves the presenter with no view, so a getData still in progress finds no
        // view and does nothing.
        if (mPresenter != null) {
            mPresenter.onDetach();
            mPresenter = null;
        }
    }
}
