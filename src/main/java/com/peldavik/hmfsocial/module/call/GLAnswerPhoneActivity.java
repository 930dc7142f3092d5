/*
 * Runs the incoming-call screen for a door station: initUi looks up the station ID from the
 * launching intent in the SDK's cached device list and stores the match in the static
 * DongConfiguration.mDeviceInfo. It then registers the account, device and device-setting
 * callbacks, plays a ring tone and starts the video stream on the surface view. Answering needs
 * record-audio and then camera permission, which are chained through onRequestPermissionsResult
 * before callPhone opens sound and microphone. Hang-up, a successful door open, some SDK errors
 * and onDestroy each call stopVideo, which stops audio and streams and unregisters the callbacks.
 */
package com.peldavik.hmfsocial.module.call;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.ddclient.configuration.DongConfiguration;
import com.ddclient.dongsdk.AbstractDongCallbackProxy;
import com.ddclient.dongsdk.DeviceInfo;
import com.ddclient.dongsdk.DongSDKProxy;
import com.ddclient.jnisdk.InfoUser;
import com.gViewerX.util.LogUtils;
import com.peldavik.hmfsocial.App;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.base.BaseActivity;

import java.util.ArrayList;

public class GLAnswerPhoneActivity extends BaseActivity {
    @BindView(R.id.tv_did_from)
    TextView tv_did_from;
    @BindView(R.id.sfv_play)
    SurfaceView mSurfaceView;

    @BindView(R.id.btn_off)
    ImageView btnOff;
    @BindView(R.id.btn_on)
    ImageView btnOn;
    @BindView(R.id.btn_open)
    ImageView btnOpen;
    /**
     * Door station of this call; while it is null no playback is started and onDestroy skips
     * stopVideo.
     */
    private DeviceInfo mDeviceInfo;
    /**
     * Set by onVideoSucc; onViewError closes the screen only after this has become true, so errors
     * before the first frame are only logged.
     */
    private boolean isVideoOn;
    /**
     * False on first open, so initUi plays the ring tone and hides the open-door button; set true
     * only when camera permission is granted through the dialog.
     */
    private boolean isAudioPay;
    /**
     * Each callback object is created once per activity so the same instance that was registered
     * can be unregistered in stopVideo.
     */
    private VideoViewActivityDongAccountCallbackImp mAccountCallBackImpl = new VideoViewActivityDongAccountCallbackImp();
    private VideoViewActivityDongDeviceCallBackImpl mDeviceCallBackImpl = new VideoViewActivityDongDeviceCallBackImpl();
    private VideoViewActivityDongDeviceSettingImpl mDeviceSettingCallBackImpl = new VideoViewActivityDongDeviceSettingImpl();
    private boolean isSoundOn;
    private boolean isMicroOn;
    /**
     * Assigned in initUi; setSpeakerphoneOn dereferences it, so initUi must have run before
     * callPhone.
     */
    AudioManager audioManager;
    // 录音权限请求码
    private static final int PERMISSION_REQ_ID_RECORD_AUDIO = 22;
    // 相机权限请求码
    private static final int PERMISSION_REQ_ID_CAMERA = PERMISSION_REQ_ID_RECORD_AUDIO + 1;

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected void initUi() {
        // Clears every JPush notification of the app once the call screen is opened.
        JPushInterface.clearAllNotifications(App.getInstance());
        String deviceID = getIntent().getStringExtra("deviceId");
        ArrayList<DeviceInfo> listDevice = DongSDKProxy.requestGetDeviceListFromCache();
        audioManager = (AudioManager)
                getSystemService(AUDIO_SERVICE);
        // The length test adds nothing after isEmpty; the extra must be a decimal number or
        // parseInt throws NumberFormatException, e.g. "1024" matches the device whose dwDeviceID
        // is 1024.
        if (!TextUtils.isEmpty(deviceID) && deviceID.length() > 0) {
            int deviceId = Integer.parseInt(deviceID);
            // Linear search; the first matching entry wins and is written to both the static
            // configuration and the field.
            for (int i = 0; i < listDevice.size(); i++) {
                DeviceInfo deviceInfo = listDevice.get(i);
                if (deviceInfo.dwDeviceID == deviceId) {
                    DongConfiguration.mDeviceInfo = listDevice.get(i);
                    mDeviceInfo = DongConfiguration.mDeviceInfo;
                    break;
                }
            }

            if (mDeviceInfo != null) {
                tv_did_from.setText(mDeviceInfo.deviceName + "梯口机");
            } else {
                // An unknown station closes the screen; nothing rings or plays.
                finish();
                return;
            }
        }
        // Without an ID extra the device left in DongConfiguration from before is used; with a
        // matched ID this re-reads the same object.
        mDeviceInfo = DongConfiguration.mDeviceInfo;
        if (mDeviceInfo != null) {
            LogUtils.i("VideoViewActivity.clazz--->>>onResume.... mDeviceInfo:" + mDeviceInfo);
            // Registers the LAN account callback here only when LAN account init is not complete;
            // videoPlay registers again depending on the same state.
            boolean isInitCompleteDongAccount = DongSDKProxy.initCompleteDongAccountLan();
            if (!isInitCompleteDongAccount) {
                DongSDKProxy.registerAccountLanCallback(mAccountCallBackImpl);
            }
            DongSDKProxy.registerDongDeviceCallback(mDeviceCallBackImpl);
            DongSDKProxy.registerDongDeviceSettingCallback(mDeviceSettingCallBackImpl);
            // Starts the ring tone R.raw.toy_mono and keeps the open-door button hidden until
            // callPhone shows it.
            if (!isAudioPay) {
                App.getInstanceAudioPlayer().paly(this, R.raw.toy_mono, true);
                btnOpen.setVisibility(View.GONE);
            }
            videoPlay();
        }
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

    /**
     * Supplies the call screen layout whose views ButterKnife binds in onCreate.
     */
    @Override
    protected int getLayoutResIdFirst() {
        return R.layout.activity_gl_answer_phone;
    }

    @Override
    public void networkError() {

    }
    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.i("VideoViewActivity.clazz--->>>onPause .... mDeviceInfo:" + mDeviceInfo);

    }

    @Override
    protected void onDestroy() {
        // Mirrors initUi: playback and callbacks were only set up when a device was resolved.
        if (mDeviceInfo != null) {
            stopVideo();
        }
        super.onDestroy();

    }

    /**
     * For each SDK part (account, device, device setting) either initialises it with this
     * activity's callback or, if already initialised, registers the callback on it; only then is
     * playback of mDeviceInfo started on mSurfaceView.
     */
    private void videoPlay() {
        boolean isInitAccount = DongSDKProxy.initCompleteDongAccountLan();
        if (isInitAccount) {
            DongSDKProxy.registerAccountLanCallback(mAccountCallBackImpl);
        } else {
            DongSDKProxy.registerAccountCallback(mAccountCallBackImpl);
        }
        boolean isInitDongDevice = DongSDKProxy.initCompleteDongDevice();
        if (!isInitDongDevice) {
            DongSDKProxy.initDongDevice(mDeviceCallBackImpl);
        } else {
            DongSDKProxy.registerDongDeviceCallback(mDeviceCallBackImpl);
        }
        LogUtils.i("VideoViewActivity.clazz--->>>videoPlay ..... initDongDevice");

        boolean isInitDongDeviceSetting = DongSDKProxy.initCompleteDongDeviceSetting();
        if (!isInitDongDeviceSetting) {
            DongSDKProxy.initDongDeviceSetting(mDeviceSettingCallBackImpl);
        } else {
            DongSDKProxy.registerDongDeviceSettingCallback(mDeviceSettingCallBackImpl);
        }
        LogUtils.i("VideoViewActivity.clazz--->>>videoPlay ..... initDongDeviceSetting");
        DongSDKProxy.requestStartPlayDevice(this, mSurfaceView, mDeviceInfo, false);
        DongSDKProxy.requestRealtimePlay(2);
        LogUtils.i("VideoViewActivity.clazz--->>>videoPlay ..... initCompleteDongDevice:" + isInitDongDevice
                + ",completeDongDeviceSetting:" + isInitDongDeviceSetting);
    }

    /**
     * Stops the ring tone, closes phone sound and microphone, stops the streams and device, then
     * unregisters the callbacks; it may run more than once, e.g. hangUp followed by onDestroy.
     */
    private void stopVideo(){

        App.getInstanceAudioPlayer().stop();
        DongSDKProxy.requestClosePhoneSound();
        DongSDKProxy.requestClosePhoneMic();
        DongSDKProxy.requestStop(2);
        DongSDKProxy.requestStop(2);
        if (mDeviceCallBackImpl != null) {
            DongSDKProxy.requestStopDeice();
        }
        // When LAN account init is not complete, both account callback kinds are unregistered,
        // covering a registration made by either initUi or videoPlay.
        boolean isInitAccount = DongSDKProxy.initCompleteDongAccountLan();
        if (isInitAccount) {
            DongSDKProxy.unRegisterAccountLanCallback(mAccountCallBackImpl);
        } else {
            DongSDKProxy.unRegisterAccountCallback(mAccountCallBackImpl);
            DongSDKProxy.unRegisterAccountLanCallback(mAccountCallBackImpl);
        }
        DongSDKProxy.unRegisterDongDeviceCallback(mDeviceCallBackImpl);
        DongSDKProxy.unRegisterDongDeviceSettingCallback(mDeviceSettingCallBackImpl);
    }
    /**
     * Dispatches button clicks by view ID; any other ID does nothing.
     */
    public void onEncCallClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_off:
                hangUp();
                break;
            case R.id.btn_on:
                answerPhone();
                break;
            case R.id.btn_open:
                openDoor();
                break;
        }
    }

    private void openDoor() {
        // Only a result of 0 stops the call and closes the screen; other values leave the screen
        // open with no message.
        int result = DongSDKProxy.requestDOControl();
        if (result == 0) {
            stopVideo();
            showToast("开门成功");
            finish();
        }

    }

    // 挂断
    private void hangUp() {
        stopVideo();
       finish();
    }

    /**
     * Each permission check that triggers a system request returns early; the flow then resumes in
     * onRequestPermissionsResult, so callPhone runs here only when both are already granted.
     */
    private void answerPhone() {
        // 检查是否有录音权限
        if (!checkSelfPermission(Manifest.permission.RECORD_AUDIO,
                PERMISSION_REQ_ID_RECORD_AUDIO)) {
            return;
        }
        // 检查是否有相机权限
        if (!checkSelfPermission(Manifest.permission.CAMERA,
                PERMISSION_REQ_ID_CAMERA)) {
            return;
        }

        callPhone();
    }

    /**
     * Overloads Activity.checkSelfPermission with a request code: returns true if granted,
     * otherwise starts an asynchronous request whose answer arrives in onRequestPermissionsResult
     * under requestCode, and returns false.
     */
    public boolean checkSelfPermission(String permission, int requestCode) {
        Log.i("MtaSDK", "checkSelfPermission " + permission + " " + requestCode);
        if (ContextCompat.checkSelfPermission(this,
                permission)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{permission},
                    requestCode);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // grantResults is empty when the request was interrupted
        Log.i("MtaSDK", "onRequestPermissionsResult "
                + (grantResults.length > 0 ? String.valueOf(grantResults[0]) : "") + " " + requestCode);

        // Trace: audio granted leads to the camera check, which calls callPhone at once if camera
        // is already granted or else requests it; camera granted then sets isAudioPay and calls
        // callPhone. A denial at either step shows a toast and closes the screen.
        switch (requestCode) {
            case PERMISSION_REQ_ID_RECORD_AUDIO:
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showToast("No permission for " + Manifest.permission.RECORD_AUDIO);
                    finish();
                } else {
                    if (checkSelfPermission(Manifest.permission.CAMERA, PERMISSION_REQ_ID_CAMERA)) {
                        callPhone();
                    }
                }
                break;
            case PERMISSION_REQ_ID_CAMERA:
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showToast("No permission for " + Manifest.permission.CAMERA);
                    finish();
                } else {

                    isAudioPay = true;
                    callPhone();
                }
                break;
        }
    }

    /**
     * Switches to the speaker, stops the ring tone, opens phone sound and microphone with
     * realtime-play requests, then hides the answer button and shows the open-door button.
     */
    private void callPhone() {
        setSpeakerphoneOn(true);
        App.getInstanceAudioPlayer().stop();
        DongSDKProxy.requestOpenPhoneSound();
        DongSDKProxy.requestRealtimePlay(1);

        DongSDKProxy.requestOpenPhoneMic();
        DongSDKProxy.requestRealtimePlay(1);
        DongSDKProxy.requestRealtimePlay(2);
        //重置按钮可见
        btnOn.setVisibility(View.GONE);
        btnOpen.setVisibility(View.VISIBLE);
    }

    /**
     * 切换语音播放方式
     *
     * @param enable
     */
    private void setSpeakerphoneOn(boolean enable) {
        if (enable) {
            audioManager.setSpeakerphoneOn(true);
        } else {
            audioManager.setSpeakerphoneOn(false);// 关闭扬声器
            audioManager.setRouting(AudioManager.MODE_NORMAL,
                    AudioManager.ROUTE_EARPIECE, AudioManager.ROUTE_ALL);
            setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
            // 把声音设定成Earpiece（听筒）出来，设定为正在通话中
            audioManager.setMode(AudioManager.MODE_IN_CALL);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The @BindView fields are empty until this bind runs, so no code may touch the views
        // before it.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new deviceId extra; nothing
        // here re-runs the lookup.
        setIntent(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home events are consumed; every other key returns false without reaching the
        // default Activity handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return false;
    }

    /**
     * Account callbacks only log their arguments and return 0.
     */
    private class VideoViewActivityDongAccountCallbackImp extends
            AbstractDongCallbackProxy.DongAccountCallbackImp {
        @Override
        public int onAuthenticate(InfoUser tInfo) {
            LogUtils.i("VideoViewActivityDongAccountCallbackImp.clazz--->>>onAuthenticate........tInfo:" + tInfo);
            return 0;
        }

        @Override
        public int onUserError(int nErrNo) {
            LogUtils.i("VideoViewActivityDongAccountCallbackImp.clazz--->>>onUserError........nErrNo:" + nErrNo);
            return 0;
        }
    }

    private class VideoViewActivityDongDeviceCallBackImpl extends AbstractDongCallbackProxy.DongDeviceCallbackImp {
        @Override
        public int onConnect(int nType) {
            LogUtils.i("VideoViewActivityDongDeviceCallBackImpl.clazz--->>>onConnect nType:" + nType);
            return 0;
        }

        @Override
        public int onAuthenticate(int nType) {
            // These quality values are queried for the log line only.
            int audioSize = DongSDKProxy.requestGetAudioQuality();
            int bCHS = DongSDKProxy.requestGetBCHS();
            int quality = DongSDKProxy.requestGetQuality();
            LogUtils.i("VideoViewActivityDongDeviceCallBackImpl.clazz--->>>onAuthenticate nType:" + nType + ",audioSize:" + audioSize + ",bCHS:" + bCHS + ",quality:" + quality);

            return 0;
        }

        @Override
        public int onVideoSucc() {
            LogUtils.i("VideoViewActivityDongDeviceCallBackImpl.clazz--->>>onVideoSucc");
            isVideoOn = true;
            return 0;
        }

        @Override
        public int onViewError(int nErrNo) {
            LogUtils.i("VideoViewActivityDongDeviceCallBackImpl.clazz--->>>onViewError...nErrNo:" + nErrNo);
            if (isVideoOn) {
                stopVideo();
                finish();
            }
            return 0;
        }

        @Override
        public int onTrafficStatistics(float upload, float download) {
            LogUtils.i("VideoViewActivityDongDeviceCallBackImpl.clazz--->>>onTrafficStatistics upload:" + upload + ";download:" + download);
            return 0;
        }

        @Override
        public int onPlayError(int nReason, String username) {
            LogUtils.i("VideoViewActivityDongDeviceCallBackImpl.clazz--->>>onPlayError nReason:" + nReason + ";username:" + username);
            // Reason 3 or 4 shows a toast that the device is occupied by another user, reason 2 a
            // toast that the other side hung up; both stop and close the screen, while other
            // reasons are only logged.
            switch (nReason) {
                case 3:
                case 4:
                    showToast("设备已被其他用户占用,无法播放");
                    stopVideo();
                    finish();
                    break;
                case 2:
                    showToast("对方已挂断");
                    stopVideo();
                    finish();
                    break;
                default:
                    break;
            }
            return 0;
        }
    }


    private class VideoViewActivityDongDeviceSettingImpl extends
            AbstractDongCallbackProxy.DongDeviceSettingCallbackImp {
        /**
         * The door result is ignored here; openDoor relies on the return value of
         * requestDOControl.
         */
        @Override
        public int onOpenDoor(int result) {
            return 0;
        }
    }

}
