/*
 * Shows an incoming door-station video intercom call that arrives as a push message, with live
 * preview, answer, reject, hang-up and door-open actions. initUi reads the message, builds the
 * location label and starts preview once the surface exists; initData wakes the screen, registers
 * a hang-up broadcast receiver and loops a ringtone. While the screen is visible, a background
 * thread polls the SDK for the device call status every two seconds into a static field and posts
 * to a main-thread handler, which closes the screen when the call ends or is taken elsewhere.
 * Button actions send call signals through CloudOpenSDK, and release tears everything down once.
 */
package com.peldavik.hmfsocial.module.call;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.hikvision.cloud.sdk.CloudOpenSDK;
import com.hikvision.cloud.sdk.core.CloudVideoPlayer;
import com.hikvision.cloud.sdk.core.OnCommonCallBack;
import com.hikvision.cloud.sdk.core.TalkCallInfo;
import com.hikvision.cloud.sdk.util.LogUtils;
import com.peldavik.hmfsocial.App;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.base.BaseActivity;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.http.BaseBean;
import com.peldavik.hmfsocial.module.door.bean.OpenDoorInfo;
import com.peldavik.hmfsocial.utils.ConfigCst;

import java.text.DecimalFormat;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 门口机可视对讲
 */
public class HKAnswerPhoneActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.btn_open)
    ImageView btnOpen;
    @BindView(R.id.btn_off)
    ImageView btnOff;
    @BindView(R.id.videotalk_id_surface_v)
    SurfaceView mSurfaceView;
    @BindView(R.id.btn_on)
    ImageView btnOn;//接听
    @BindView(R.id.tv_did_from)
    TextView tvDidFrom;
    private PowerManager.WakeLock mWakeLock;

    private final int REQUEST_CODE_PERMISSION = 1213;

    /**
     * Static so the static polling thread can read it; set from the message in initUi and null
     * when no message was passed.
     */
    public static String mDeviceSerial;
    /**
     * Latest status string written by the polling thread, static for the same reason; compared
     * against "ring", "onCall" and "idle" by the buttons, the handler and openDoor, and null until
     * the first poll completes.
     */
    private static String mDeviceCallStatus;
    private int mChannelNo;
    /**
     * Set true only by onRealPlaySuccess and cleared by stopPlay and reject; the handler uses it
     * to decide whether to announce a remote hang-up.
     */
    private boolean isPlaying;
    private boolean isOldPlaying;
    /**
     * Not assigned in this class, so it stays false and startPlay skips the verify code.
     */
    private boolean isEncry;
    private String mVerifyCode;
    /**
     * Two players are opened on the same serial and channel: this one drives the video preview,
     * mTalkPlayer the two-way voice.
     */
    private CloudVideoPlayer mRealPlayer;
    private CloudVideoPlayer mTalkPlayer;
    private SurfaceHolder mSurfaceHolder;
    private MessageContentBean mMessageContent;
    private String mDidFrom, mLocation;
    private CallReceiver receiver;

    @Override
    protected int getLayoutResId() {
        return 0;
    }
    @Override
    protected void initUi() {

        // The pushed notification is cleared because this screen now presents the call.
        JPushInterface.clearAllNotifications(App.getInstance());

        mMessageContent = (MessageContentBean) getIntent().getSerializableExtra("message");

        if (AndroidUtils.checkNotNull(mMessageContent)) {
            mDidFrom = mMessageContent.getDid();
            // Label is period + "期" + building + "栋" + unit + "单元" + room from getRoomNum; for
            // period 1, building 3, unit 2, floor 5 and room "3" it reads "1期3栋2单元503".
            mLocation = mMessageContent.getPeriodNumber() + "期" + mMessageContent.getBuildingNumber() + "栋" + mMessageContent.getUnitNumber() + "单元" + getRoomNum();
        }
        tvDidFrom.setText(mLocation);
        mDeviceSerial = mMessageContent != null ? mMessageContent.getDeviceSerial() : null;

        mChannelNo = ConfigCst.DEVICE_CHANNEL_NO;

        mVerifyCode = ConfigCst.VERIFY_CODE;

        // Preview can only start once a SurfaceHolder exists, so startPlay is driven from
        // surfaceCreated rather than called directly.
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                mSurfaceHolder = holder;
                startPlay(isEncry);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                //视频销毁时保存其播放状态
                isOldPlaying = isPlaying;
            }
        });

        //请求录音权限（语音对讲）
        requestRecord();
    }

    @Override
    protected void initData() {
        //申请设备电源锁
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        assert pm != null;
        // ACQUIRE_CAUSES_WAKEUP turns the screen on for the incoming call and SCREEN_DIM keeps it
        // on; the timed acquire lets the lock lapse after 600000 ms.
        mWakeLock = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_DIM_WAKE_LOCK, "SimpleTimer");
        mWakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);

        //注册广播（挂断接收）
        receiver = new CallReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.hmf.hmfsocial.intent.HANG_UP_RECEIVED");
        // Unregistered in release, which only runs its teardown while mWakeLock is non-null, so
        // registration and unregistration pair through the lock acquired just above.
        registerReceiver(receiver, filter);

        // The ringtone loops until one of the stop calls in answer, reject, hangUp, openDoor,
        // requestRecord, the status handler or the receiver.
        App.getInstanceAudioPlayer().paly(this, R.raw.toy_mono, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Polling runs only between onResume and onStop, and a fresh thread is started on every
        // resume.
        startTimerTask();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopTimerTask();
    }

    @OnClick({R.id.btn_on, R.id.btn_off, R.id.btn_open})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_on:
                //接听：判断有消息，设备状态为响铃
                status = DeviceStatus.previewCall;
                if ("ring".equals(mDeviceCallStatus)) {
                    btnOn.setVisibility(View.GONE);
                    answer();
                } else if ("onCall".equals(mDeviceCallStatus)) {
                    App.getInstanceAudioPlayer().stop();
                    finish();
                }
                break;
            case R.id.btn_off:
                // Hang up during a call, reject while ringing; any other status leaves the button
                // without effect.
                if ("onCall".equals(mDeviceCallStatus)) {
                    hangUp();
                } else if ("ring".equals(mDeviceCallStatus)) {
                    reject();
                }
                break;
            case R.id.btn_open:
                // The door request goes from the calling device id to the master phone stored in
                // preferences.
                String mDidTo = PreferenceUtils.getInstance(this).getMasterPhone();
                openDoor(mDidFrom, mDidTo);
                break;
        }
    }

    /**
     * 接听
     */
    private void answer() {
        App.getInstanceAudioPlayer().stop();//停止播放铃声
        if (null != mMessageContent) {
            // Permission is checked again here because the request made at startup may have been
            // denied.
            String[] perms = {Manifest.permission.RECORD_AUDIO};
            if (EasyPermissions.hasPermissions(this, perms)) {
                final TalkCallInfo talkCallInfo = getTalkCallInfo();
                // On success the call becomes onCall and voice talk starts on the talk player; on
                // failure the answer button hidden in onClick is shown again so the user can
                // retry.
                CloudOpenSDK.getInstance().sendVideoIntercomCallSignal(talkCallInfo, "answer", new OnCommonCallBack() {
                    @Override
                    public void onSuccess() {
                        status = DeviceStatus.onCall;
                        showToast("接听成功");
                        if (mTalkPlayer != null) {
                            mTalkPlayer.startVoiceTalk();
                        }
                    }

                    @Override
                    public void onFailed(Exception e) {
                        showToast(e.getMessage());
                        status = DeviceStatus.idle;
                        btnOn.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                Toast.makeText(this, "语音开启失败，拒绝权限，等待下次询问哦!", Toast.LENGTH_SHORT).show();
                // Resources are released before finishing so onDestroy's release finds nothing
                // left to do.
                release();
                finish();
            }
        }
    }

    /**
     * 挂断（通话中）
     */
    private void hangUp() {
        App.getInstanceAudioPlayer().stop();//停止播放铃声

        if (null == mMessageContent) {
            finish();
        }
        TalkCallInfo talkCallInfo = getTalkCallInfo();
        // Teardown happens only when the hangUp signal succeeds; a failure just toasts and leaves
        // the call screen open.
        CloudOpenSDK.getInstance().sendVideoIntercomCallSignal(talkCallInfo, "hangUp", new OnCommonCallBack() {
            @Override
            public void onSuccess() {
                stopPlay();
                showToast("挂断成功");
                release();
                finish();
            }

            @Override
            public void onFailed(Exception e) {
                showToast(e.getMessage());
            }
        });
    }

    /**
     * 拒绝（响铃时）
     */
    private void reject() {
        App.getInstanceAudioPlayer().stop();//停止播放铃声

        if (null != mMessageContent) {
            final TalkCallInfo talkCallInfo = getTalkCallInfo();
            // As with hangUp, the screen closes only after the reject signal succeeds.
            CloudOpenSDK.getInstance().sendVideoIntercomCallSignal(talkCallInfo, "reject", new OnCommonCallBack() {
                @Override
                public void onSuccess() {
                    showToast("拒接成功");
                    isPlaying = false;
                    release();
                    finish();
                }

                @Override
                public void onFailed(Exception e) {
                    showToast(e.getMessage());
                }
            });
        }
    }

    @NonNull
    private TalkCallInfo getTalkCallInfo() {
        TalkCallInfo talkCallInfo = new TalkCallInfo();
        talkCallInfo.setDeviceSerial(mDeviceSerial);
        talkCallInfo.setPeriodNumber(mMessageContent.getPeriodNumber());
        talkCallInfo.setBuildingNumber(mMessageContent.getBuildingNumber());
        talkCallInfo.setUnitNumber(mMessageContent.getUnitNumber());
        talkCallInfo.setFloorNumber(mMessageContent.getFloorNumber());
        String callRoomNum = getRoomNum();
        talkCallInfo.setRoomNum(callRoomNum);
        talkCallInfo.setDevIndex(mMessageContent.getDevIndex());
        talkCallInfo.setUnitType(mMessageContent.getUnitType());
        return talkCallInfo;
    }

    private String getRoomNum() {
        // The room is trimmed, parsed as an int, padded to two digits and prefixed with the floor:
        // floor "12" and room " 7 " give "07" and then "1207"; a non-numeric room makes
        // Integer.parseInt throw NumberFormatException.
        String roomNum = mMessageContent.getRoomNumber().trim();
        Log.e(TAG, "roomNum = " + roomNum);
        DecimalFormat df = new DecimalFormat("00");
        roomNum = df.format(Integer.parseInt(roomNum));
        String callRoomNum = mMessageContent.getFloorNumber() + roomNum;
        Log.e(TAG, "callRoomNum = " + callRoomNum);
        return callRoomNum;
    }

    private void startPlay(boolean isEncry) {
        // Players are created lazily and reused, so a recreated surface only rebinds the new
        // holder and listeners to the existing players.
        if (null == mRealPlayer) {
            mRealPlayer = CloudOpenSDK.getInstance().createPlayer(mDeviceSerial, mChannelNo);
        }

        mRealPlayer.setSurfaceHolder(mSurfaceHolder);
        mRealPlayer.setOnRealPlayListener(onRealPlayListener);

        //语音对讲
        if (null == mTalkPlayer) {
            mTalkPlayer = CloudOpenSDK.getInstance().createPlayer(mDeviceSerial, mChannelNo);
        }
        mTalkPlayer.setOnVoicTalkListener(onVoiceTalkListener);

        //是否为加密视频
        if (isEncry) {
            mRealPlayer.setPlayVerifyCode(mVerifyCode);
            mTalkPlayer.setPlayVerifyCode(mVerifyCode);
        }
        // Both players start muted; the preview outcome arrives through onRealPlayListener.
        mTalkPlayer.closeSound();
        mRealPlayer.closeSound();
        mRealPlayer.startRealPlay();//开始预览
    }

    private void stopPlay() {
        // Both players are created together in startPlay, so checking mRealPlayer is enough to use
        // mTalkPlayer.
        if (null != mRealPlayer) {
            mRealPlayer.stopRealPlay();
            mTalkPlayer.stopVoiceTalk();
            isPlaying = false;
        }
    }

    /**
     * EasyPermissions reruns this method after the permission is granted, and then it does
     * nothing; before the system dialog is shown the ringtone is stopped.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION)
    private void requestRecord() {
        String[] perms = {Manifest.permission.RECORD_AUDIO};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            App.getInstanceAudioPlayer().stop();
            EasyPermissions.requestPermissions(this, "需要开启语音权限", REQUEST_CODE_PERMISSION, perms);
        }
    }
    /**
     * 实时播放结果的回调。
     */
    private CloudVideoPlayer.OnRealPlayListener onRealPlayListener = new CloudVideoPlayer.OnRealPlayListener() {
        @Override
        public void onRealPlaySuccess() {
            // Only a successful preview marks the video as playing.
            isPlaying = true;
        }

        @Override
        public void onRealPlayFailed(int errorCode, String moduleCode, String description, String sulution) {
            Toast.makeText(HKAnswerPhoneActivity.this, String.format("errorCode：%d, %s", errorCode, description), Toast.LENGTH_SHORT).show();
        }
        @Override
        public void onVideoSizeChanged(int width, int height) {

        }
        @Override
        public void onStopRealPlaySuccess() {
        }
    };
    /**
     * 语音对讲结果的回调。
     */
    private CloudVideoPlayer.OnVoiceTalkListener onVoiceTalkListener = new CloudVideoPlayer.OnVoiceTalkListener() {
        @Override
        public void onStartVoiceTalkSuccess() {
            // Voice talk outcomes are only logged and do not change call state.
            Log.e(TAG, "startVoiceTalk Success");
        }

        @Override
        public void onVoiceTalkFail(int errorCode, String moduleCode, String description, String sulution) {
            Log.e(TAG, "voiceTalk Fail");
        }

        @Override
        public void onStopVoiceTalkSuccess() {
            Log.e(TAG, "startVoiceTalk Success");
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions dispatch to the callbacks below and to the annotated
        // requestRecord.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Denial only shows a toast; answer checks the permission again when pressed.
        if (requestCode == REQUEST_CODE_PERMISSION) {
            Toast.makeText(this, "语音开启失败，拒绝权限，等待下次询问哦!", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    protected void setListener() {
    }
    @Override
    protected void networkDisconnected() {
    }
    @Override
    protected int getLayoutResIdFirst() {
        return R.layout.activity_answer_phone_hk;
    }
    @Override
    public void networkError() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Safe to reach after reject or hangUp because release does nothing once mWakeLock has
        // been cleared.
        release();
    }

    private void release() {
        // The wake lock doubles as the released flag: non-null means teardown is still pending,
        // and clearing it at the end makes later calls no-ops.
        if (null != mWakeLock) {
            mWakeLock.release();
            stopPlay();
            if (mRealPlayer != null) {
                mRealPlayer.release();
            }
            if (mTalkPlayer != null) {
                mTalkPlayer.release();
            }
            //注销广播
            unregisterReceiver(receiver);
            //注销Handler
            if (null != mCallStatusHandler) {
                // Dropping queued status messages stops the handler from acting on polls that
                // arrive after teardown.
                mCallStatusHandler.removeCallbacksAndMessages(null);
            }
            mWakeLock = null;
        }
    }

    private TimerTaskThread mTimerTaskThread;

    private void startTimerTask() {
        // Stopping first guarantees at most one polling thread per resume.
        stopTimerTask();
        mTimerTaskThread = new TimerTaskThread(mCallStatusHandler);
        mTimerTaskThread.start();
    }

    private void stopTimerTask() {
        if (mTimerTaskThread != null) {
            // The stop is cooperative: the thread sees the flag at its next check, so it may still
            // sleep up to two seconds before exiting.
            mTimerTaskThread.isAlive = false;
            mTimerTaskThread = null;
        }
    }

    /**
     * Static nested class, so it keeps no reference to the activity; it writes the static status
     * field and signals only through the handler it was given.
     */
    private static class TimerTaskThread extends Thread {

        private Handler mHandler;
        public boolean isAlive = true;

        public TimerTaskThread(Handler handler) {
            this.mHandler = handler;
        }

        @Override
        public void run() {
            super.run();
            while (isAlive) {
                try {
                    // The SDK status call is made off the main thread; its result is stored in the
                    // shared static field before message 0 is posted, and the handler reads it
                    // back on the main thread.
                    mDeviceCallStatus = CloudOpenSDK.getInstance().getVideoIntercomCallStatus(mDeviceSerial);
                    LogUtils.deBug("设备的状态： " + mDeviceCallStatus);
                    // Rechecking the flag keeps a thread stopped during the SDK call from posting
                    // one more message.
                    if (isAlive) {
                        mHandler.sendEmptyMessage(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Poll interval of 2000 ms between status queries.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Local call state of this screen, separate from the device status strings returned by the
     * SDK.
     */
    private enum DeviceStatus {
        previewCall,
        onCall,
        idle;
    }

    private DeviceStatus status = DeviceStatus.idle;

    /**
     * Created when the activity is constructed, so it runs on the main thread; "ring" does
     * nothing, "idle" means the call ended and closes the screen after stopping any preview, and
     * "onCall" closes it only while this screen has not pressed answer.
     */
    private Handler mCallStatusHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (mDeviceCallStatus) {
                case "ring":
                    break;
                case "idle":
                    if (isPlaying) {
                        showToast("对方已挂断");
                        stopPlay();
                    }
                    App.getInstanceAudioPlayer().stop();
                    finish();
                    break;
                case "onCall":
                    if (status != DeviceStatus.idle) {
                        break;
                    }
                    App.getInstanceAudioPlayer().stop();
                    finish();
                    break;
            }
            return false;
        }
    });

    private class CallReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The action matches the filter registered in initData.
            if ("cn.hmf.hmfsocial.intent.HANG_UP_RECEIVED".equals(action)) {
                App.getInstanceAudioPlayer().stop();
                finish();
            }
        }
    }


    private void openDoor(String deviceA, String deviceB) {
        App.getInstanceAudioPlayer().stop();
        PreferenceUtils sp = PreferenceUtils.getInstance(App.getInstance());
        // The request carries the calling device id, the master phone, and the stored auth social
        // id and member id.
        OpenDoorInfo openDoorInfo = new OpenDoorInfo(deviceA, deviceB, sp.getAuthSocialId(), sp.getSocialMemberId());
        ApiManager.getInstance().createApi(ApiService.class)
                .openDoor(openDoorInfo)
                .enqueue(new retrofit2.Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        // A code of 0 in the body counts as opened: the elevator call is sent and
                        // the call is ended with hangUp when onCall, otherwise reject; a non-zero
                        // code toasts failure, and other HTTP responses show nothing.
                        if (response.isSuccessful() || response.code() == 200) {
                            BaseBean bean = response.body();
                            if (bean.getCode() != 0) {
                                showToast("开门失败");
                            } else {
                                elevatorActive();
                                showToast("开门成功");
                                if ("onCall".equals(mDeviceCallStatus)) {
                                    hangUp();
                                } else {
                                    reject();
                                }
                                Log.d(TAG, "openDoor");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        showToast("开门失败");
                    }
                });
    }

    /**
     * Sends the member id with "1" and ignores both the response and any failure, so opening the
     * door does not depend on it.
     */
    private void elevatorActive() {
        PreferenceUtils sp = PreferenceUtils.getInstance(App.getInstance());
        ApiManager.getInstance().createApi(ApiService.class)
                .elevatorActive(String.valueOf(sp.getSocialMemberId()), "1")
                .enqueue(new retrofit2.Callback<BaseBean>() {

                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                    }
                });
    }
}
