/*
 * Rings for an incoming door-unit call and lets the user open the door or hang up. initUi reads
 * the caller id from the "id" extra, shows the "location" extra, registers a receiver for the
 * hang-up broadcast and starts the ringtone. A successful open goes on to hangUp, which sends the
 * hang-up request and finishes without waiting. A remote hang-up broadcast finishes the screen
 * directly, and onDestroy unregisters the receiver and stops audio again.
 */
package com.peldavik.hmfsocial.module.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peldavik.hmfsocial.App;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.base.BaseActivity;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.http.BaseBean;
import com.peldavik.hmfsocial.module.door.bean.OpenDoorInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 门口机呼叫：响铃，开门或挂断
 */
public class AnswerPhoneActivity extends BaseActivity {
    @BindView(R.id.tv_did_from)
    TextView tvDidFrom;

    /**
     * Caller id taken from the "id" extra; both the open and the hang-up requests send it, so
     * initUi must set it before any click.
     */
    private String mDidFrom;
    /**
     * Registered in initUi and unregistered in onDestroy.
     */
    private CallReceiver receiver;

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected int getLayoutResIdFirst() {
        return R.layout.activity_answer_phone;
    }

    @Override
    protected void initUi() {
        mDidFrom = getIntent().getStringExtra("id");
        tvDidFrom.setText(getIntent().getStringExtra("location"));
        //对方挂断时关闭
        receiver = new CallReceiver();
        registerReceiver(receiver, new IntentFilter("cn.hmf.hmfsocial.intent.HANG_UP_RECEIVED"));
        App.getInstanceAudioPlayer().paly(this, R.raw.toy_mono, true);
    }

    @OnClick({R.id.btn_off, R.id.btn_open})
    public void onClick(View view) {
        // Ringing stops before either action, so it ends even if the open request then fails and
        // the screen stays up.
        App.getInstanceAudioPlayer().stop();
        if (view.getId() == R.id.btn_open) {
            openDoor();
        } else {
            // Any view other than btn_open hangs up; btn_off is the only other id bound to this
            // handler.
            hangUp();
        }
    }

    private void openDoor() {
        PreferenceUtils sp = PreferenceUtils.getInstance(App.getInstance());
        ApiManager.getInstance().createApi(ApiService.class)
                .openDoor(new OpenDoorInfo(mDidFrom, sp.getMasterPhone(), sp.getAuthSocialId(), sp.getSocialMemberId()))
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        // Success needs an HTTP 2xx status, a non-null body and code 0 together;
                        // anything else shows the failure toast and leaves the screen open for
                        // another try or a hang-up.
                        if (response.isSuccessful() && response.body() != null && response.body().getCode() == 0) {
                            showToast("开门成功");
                            // Ends the call after the door opens, which also closes the screen.
                            hangUp();
                        } else {
                            showToast("开门失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        showToast("开门失败");
                    }
                });
    }

    /**
     * 通知门口机挂断，不等结果直接关闭
     */
    private void hangUp() {
        ApiManager.getInstance().createApi(ApiService.class)
                .hangUp(mDidFrom, PreferenceUtils.getInstance(App.getInstance()).getMasterPhone())
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                    }
                });
        // Runs right after enqueue, so the callbacks may arrive after the activity has finished;
        // they do nothing either way.
        finish();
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
    public void networkError() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initUi, so the receiver does not leak past the activity.
        unregisterReceiver(receiver);
        // Stops playback again for exits that bypass onClick and CallReceiver.
        App.getInstanceAudioPlayer().stop();
    }

    private class CallReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Fired when the other side hangs up; no hang-up request is sent back, and finish then
            // leads to onDestroy.
            App.getInstanceAudioPlayer().stop();
            finish();
        }
    }
}
