/*
 * Lets the user unlock a nearby door by shaking the phone while Bluetooth is on. A reading above
 * 30 on any accelerometer axis starts a worker thread that posts START_SHAKE to MyHandler, waits
 * one second and then posts END_SHAKE. On END_SHAKE the handler scans for Bluetooth devices and
 * matches their MACs against the online door list from App. The first match after sorting is
 * unlocked, and the handler then plays sounds, vibrates, shows toasts and reports the opening
 * through MyDevicePresenter. A broadcast receiver swaps the Bluetooth prompt and shake layouts as
 * the adapter turns on or off.
 */
package com.peldavik.hmfsocial.module.door;

import android.Manifest;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.peldavik.hmfsocial.App;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.base.BaseLazyFragment;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.module.door.bean.BluetoothBean;
import com.peldavik.hmfsocial.module.door.bean.MasterDoor;
import com.peldavik.hmfsocial.module.door.contract.MyDeviceContract;
import com.peldavik.hmfsocial.utils.HMFUtils;
import com.intelligoo.sdk.LibDevModel;
import com.mt.sdk.ble.MTBLEDevice;
import com.smarthome.bleself.sdk.BluetoothApiAction;
import com.smarthome.bleself.sdk.IBluetoothApiInterface;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

/**
 * Acts both as the accelerometer listener and as the MyDeviceContract view for the presenter
 * created in initUi; the presenter is only called after a successful unlock.
 */
public class GLShakeAShakeOpenDoorFragment extends BaseLazyFragment implements SensorEventListener, MyDeviceContract.View {

    @BindView(R.id.btn_open_bluetooth)
    SuperButton        btnOpenBluetooth;
    @BindView(R.id.ll_bluetooth)
    LinearLayout       llBluetooth;
    @BindView(R.id.ll_shake)
    LinearLayout       llShake;
    private SensorManager mSensorManager;
    /**
     * 加速度传感器
     */
    private Sensor        mAccelerometerSensor;
    /**
     * 震动服务
     */
    private Vibrator      mVibrator;
    /**
     * Doors found in the current scan that match an online door; cleared at the start of each
     * scan, and a bean already present by equals is not added again.
     */
    private List<BluetoothBean> mBluetooths;

    /**
     * 是否正在摇动
     */
    public  static boolean       isShake              = true;
    /**
     * 蓝牙是否开启
     */
    private boolean              isOpenBluetooth;
    private TreeSet<BluetoothBean> mTempBluetooths;
    private List<LibDevModel>      myDevices;
    private MyDevicePresenter<GLShakeAShakeOpenDoorFragment> mPresenter;

    /**
     * Message codes handled by MyHandler: START_SHAKE and AGAIN_SHAKE give feedback, END_SHAKE
     * starts the scan, AUDIO_NoMatch plays the no-match sound, and AUDIO_Match plays the match
     * sound and reports the opening.
     */
    private static final int      START_SHAKE       = 0x01;
    private static final int      AGAIN_SHAKE       = 0x02;
    private static final int      END_SHAKE         = 0x03;
    private static final int      AUDIO_Match       = 0x04;
    private static final int      AUDIO_NoMatch       = 0x05;
    private GLOpenDoorActivity    openDoorActivity;
    public Context context;
    /**
     * Created in onResume on the main thread, so the messages posted from the shake thread and the
     * SDK callbacks are handled there; it stays null when location permission is missing.
     */
    private MyHandler             mHandler;
    private SoundPool mSoundPool;
    /**
     * Sound ids returned by SoundPool.load; they belong to the current mSoundPool and are reloaded
     * on every resume.
     */
    private int       mWeiChatAudioMatch;
    private int       mWeiChatAudioNoMatch;
    private int       mWeiChatAudioNoMale;
    private boolean   bluetooth_clickable  = true;
    /**
     * Display name and door id of the last door chosen in openDoor, sent with the statistics when
     * AUDIO_Match is handled.
     */
    private String    devicesName          = "";
    String mDid = "";

    @OnClick(R.id.btn_open_bluetooth)
    public void openBluetooth() {
        AndroidUtils.jumpBluetooth(getContext());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_shake_open_door;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initUi() {

        // The cast requires the host to be GLOpenDoorActivity; onResume takes system services from
        // it and MyHandler is built with it.
        openDoorActivity = (GLOpenDoorActivity) getActivity();
        context=getContext();
        //注册蓝牙广播
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // isReg keeps the receiver from being registered twice before onDestroyView unregisters
        // it.
        if (getActivity()!=null&&!isReg){
            getActivity().registerReceiver(receiver,intentFilter);
            isReg=true;
        }
        // Attached here and detached and nulled in onDestroyView, which the null check in
        // AUDIO_Match relies on.
        mPresenter = new MyDevicePresenter<>();
        mPresenter.onAttach(this);
    }

    @Override
    protected void loadingData() {
        // onScan ignores every device while this list is null or empty, so no door can match.
        doors = App.getInstance().getOnLineDoors();
    }

    @Override
    protected void setUp(View view) {
    }


    @Override
    public void onResume() {
        super.onResume();
        // The listener is registered here and removed in onPause, so readings only arrive while
        // the fragment is resumed.
        mSensorManager = (SensorManager) openDoorActivity.getSystemService(Context.SENSOR_SERVICE);
        if (mSensorManager != null) {
            //获取加速度传感器
            mAccelerometerSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (mAccelerometerSensor != null) {
                mSensorManager.registerListener(this, mAccelerometerSensor, SensorManager.SENSOR_DELAY_UI);
            }
        }
        // Below Android 6.0 the Bluetooth setup is skipped, so mHandler, the sound pool and the
        // vibrator stay unset.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Toast.makeText(getContext(), "安卓6.0以下版本不支持蓝牙开门", Toast.LENGTH_SHORT).show();
        } else {
            int coarse = getContext().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
            int fine = getContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
            // Without both location permissions, no handler, sound pool or vibrator is created.
            if (coarse == PackageManager.PERMISSION_DENIED) {
                Toast.makeText(getContext(), "没有权限，无法使用蓝牙开门", Toast.LENGTH_SHORT).show();
            } else if (fine == PackageManager.PERMISSION_DENIED) {
                Toast.makeText(getContext(), "没有权限，无法使用蓝牙开门", Toast.LENGTH_SHORT).show();
            } else {
                // Also picks the visible layout from the current adapter state and resets the
                // device lists.
                initBluetooth();
                mHandler = new MyHandler(openDoorActivity);
                // A new pool is built on every resume, so the previous one is released first to
                // free its loaded sounds.
                if (mSoundPool != null) {
                    mSoundPool.release();
                }
                // A maxStreams of 1 means only one of the three sounds plays at a time.
                mSoundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
                mWeiChatAudioMatch = mSoundPool.load(getContext(), R.raw.shake_match, 1);
                mWeiChatAudioNoMatch = mSoundPool.load(getContext(), R.raw.shake_nomatch, 1);
                mWeiChatAudioNoMale = mSoundPool.load(getContext(), R.raw.shake_sound_male, 1);
                mVibrator = (Vibrator) openDoorActivity.getSystemService(Service.VIBRATOR_SERVICE);
            }
        }
    }

    private List<MasterDoor.DataBean> doors;
    /**
     * 是否注册了蓝牙广播
     */
    private boolean isReg;

    /**
     * Sets the starting layout from the adapter's current state; later changes arrive through
     * receiver.
     */
    private void checkBlueStatus() {
        if (AndroidUtils.isBluetoothOpen()) {
            bluetoothOpen();
        } else {
            bluetoothClose();
        }
    }

    /**
     * 初始化蓝牙
     */
    private void initBluetooth() {
        checkBlueStatus();
        // New lists on each resume, so matches from an earlier visit are dropped.
        myDevices = new ArrayList<>();
        mBluetooths = new ArrayList<>();
        mTempBluetooths = new TreeSet<BluetoothBean>();
    }

    /**
     * 蓝牙关闭
     */
    private void bluetoothClose() {
        llBluetooth.setVisibility(View.VISIBLE);
        llShake.setVisibility(View.GONE);
        isOpenBluetooth = false;
    }

    /**
     * 蓝牙打开
     */
    private void bluetoothOpen() {
        llBluetooth.setVisibility(View.GONE);
        llShake.setVisibility(View.VISIBLE);
        isOpenBluetooth = true;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {

        // Pairs with the registration in onResume; the handler and sound pool are kept until the
        // next resume or onDestroyView.
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        super.onPause();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int sensorType = event.sensor.getType();
        switch (sensorType) {
            case Sensor.TYPE_ACCELEROMETER:

                float[] values = event.values;

                float x = values[0]; // x轴方向的重力加速度，向右为正
                float y = values[1]; // y轴方向的重力加速度，向前为正
                float z = values[2]; // z轴方向的重力加速度，向上为正

                // Values are in m/s², so gravity alone, about 9.8, never passes 30; for example x
                // = 32 triggers, while x = 25, y = 20, z = 9.8 does not.
                if (Math.abs(x) > 30 || Math.abs(y) > 30 || Math.abs(z) > 30) {
                    // A shake is accepted only while Bluetooth is on and isShake is false; isShake
                    // is static, so it is shared by all instances, and it stays true until
                    // END_SHAKE is handled, so later jolts in that time are ignored.
                    if (!isShake && isOpenBluetooth) {
                        Log.e("aaaa", "x:" + Math.abs(x) + "  y:" + Math.abs(y) + "  z:" + Math.abs(z));
                        isShake = true;
                        // The one-second sleep between the two messages runs on this thread
                        // instead of the thread that delivers sensor events.
                        Thread thread = new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                try {
                                    Log.d(TAG, "onSensorChanged: 摇动");
                                    mHandler.obtainMessage(START_SHAKE).sendToTarget();
                                    //延时
                                    Thread.sleep(1000);
                                    //触发扫描
                                    mHandler.obtainMessage(END_SHAKE).sendToTarget();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        };
                        thread.start();
                    }
                }
                break;
        }
    }

    /**
     * Called from END_SHAKE; onScan collects matches into mBluetooths and onScanOver acts on them
     * once.
     */
    private void scanDevices() {
        showLoading();
        mBluetooths.clear();
        int worktime = 3;// 扫描超时时间
        int sleeptime = 1;// 间隔时间
        int scanTimes = 1;// 扫描次数
        BluetoothApiAction.bluetoothActionStartDiscovery(getContext(), worktime, sleeptime, scanTimes, new IBluetoothApiInterface.IBluetoothScanCallback<Object>() {
            @Override
            public void onScanOver() {
                Log.d("=========", "onScanOver");
                // With no matching door it vibrates again, plays the no-match sound and stops;
                // otherwise it unlocks a match.
                if (mBluetooths.size() <= 0) {
                    hideLoading();
                    mHandler.obtainMessage(AGAIN_SHAKE).sendToTarget();
                    mHandler.obtainMessage(AUDIO_NoMatch).sendToTarget();
                    Toast.makeText(getActivity(),"未找到设备",Toast.LENGTH_SHORT).show();
                } else {
                    openDoor();
                }
            }

            @Override
            public void onScanFail(int errorCode, String errorMsg) {
                // A failed scan only hides loading and shows a toast; no sound or vibration
                // follows.
                Log.d("=========", "onScanFail:arg0=" + errorCode + "   arg1=" + errorMsg);
                hideLoading();
                showToast("扫描失败");
            }

            @Override
            public void onScan(MTBLEDevice device) {
                // Each device is checked against the doors in order: its address with colons
                // removed, for example AA:BB:CC:DD:EE:FF becoming AABBCCDDEEFF, must equal the
                // door's stored Bluetooth MAC exactly, including letter case, and the first such
                // door wins.
                if (doors != null && doors.size() > 0) {
                    BluetoothBean bluetoothBean = null;
                    for (int i = 0; i < doors.size(); i++) {
                        String s = device.getDevice().getAddress().replace(":", "");
                        if (AndroidUtils.checkNotNull(doors.get(i)) && !HMFUtils.isEmpty(doors.get(i).getBluetoothMac()) && doors.get(i).getBluetoothMac().equals(s)) {
                            bluetoothBean = new BluetoothBean(device.getDevice().getAddress(), doors.get(i).getName(), doors.get(i).getDid());
                            break;
                        }
                    }
                    if (bluetoothBean != null && !mBluetooths.contains(bluetoothBean)) {
                        mBluetooths.add(bluetoothBean);
                    }
                }
            }
        });
    }

    /**
     * Reached only when mBluetooths is non-empty; the list is sorted by BluetoothBean's natural
     * order and the first entry is unlocked, with its sn used as the display name when its name is
     * empty.
     */
    public void openDoor() {
        Collections.sort(mBluetooths);
        if(getContext() != null) {
            devicesName = HMFUtils.isEmpty(mBluetooths.get(0).getName()) ? mBluetooths.get(0).getSn() : mBluetooths.get(0).getName();
            String s = mBluetooths.get(0).getSn().replace(":", "");
            mDid = mBluetooths.get(0).getDid();
            // Success vibrates and posts AUDIO_Match, which plays the sound and reports the
            // opening; failure only hides loading and shows a toast.
            BluetoothApiAction.bluetoothActionUnlock(mBluetooths.get(0).getSn(), "YOUR_UNLOCK_KEY", getContext(), new IBluetoothApiInterface.IBluetoothApiCallback<Object>() {
                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    hideLoading();
                    showToast("开门失败");
                }

                @Override
                public void onSuccess(Object result) {
                    hideLoading();
                    mHandler.obtainMessage(AGAIN_SHAKE).sendToTarget();
                    mHandler.obtainMessage(AUDIO_Match).sendToTarget();
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //注销蓝牙广播
        if (getActivity()!=null&&isReg) {
            getActivity().unregisterReceiver(receiver);
            isReg = false;
        }
        hideLoading();
        if (AndroidUtils.checkNotNull(mPresenter)){
            mPresenter.onDetach();
            mPresenter = null;
        }
        // Drops queued shake and audio messages so none of them runs after the view is gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

    }

    /**
     * These contract callbacks are empty, so any presenter call to them has no effect in this
     * fragment.
     */
    @Override
    public void showDevice(MasterDoor masterDoor) {

    }

    @Override
    public void openComplete(int cmdSerialNumber, boolean success) {

    }

    @Override
    public void openActivityOnTokenExpire() {

    }

    @Override
    public void networkError() {

    }

    /**
     * An inner class, so every case works directly on the fragment's fields, views and presenter.
     */
    private class MyHandler extends Handler {
        private  WeakReference<GLOpenDoorActivity> mReference;
        private  GLOpenDoorActivity                mOpenDoorActivity;

        public MyHandler(GLOpenDoorActivity activity) {
            mReference = new WeakReference<>(activity);
            if (mReference != null) {
                mOpenDoorActivity = mReference.get();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // START_SHAKE and AGAIN_SHAKE both vibrate for 500 ms; only START_SHAKE also plays
                // the shake sound.
                case START_SHAKE:
                    //开始震动
                    mVibrator.vibrate(500);
                    mSoundPool.play(mWeiChatAudioNoMale, 1, 1, 0, 0, 1);
                    break;
                case AGAIN_SHAKE:
                    //再次震动
                    mVibrator.vibrate(500);
                    break;
                // isShake is cleared before the scan starts, so a new shake is accepted while this
                // scan is still running.
                case END_SHAKE:
                    isShake = false;
                    scanDevices();
                    break;
                case AUDIO_Match:
                    mSoundPool.play(mWeiChatAudioMatch, 1, 1, 0, 0, 1);
                    showToast("开门成功");

                    if (getActivity() != null && mPresenter != null) {
                        String userCode = PreferenceUtils.getInstance(getActivity()).getUserName();
                        String role = PreferenceUtils.getInstance(getActivity()).getUserRole();
                        String home = PreferenceUtils.getInstance(getActivity()).getHomeLocation();
                        // A user name made only of digits is sent as an empty string, for example
                        // 12345 becomes ""; TextUtils.isDigitsOnly also returns true for an empty
                        // name. "SHAKE" marks how the door was opened.
                        mPresenter.openStatistics(TextUtils.isDigitsOnly(userCode) ? "" : userCode, role, devicesName, "SHAKE", home,mDid);
                        //判断是否需要激活电梯
                        mPresenter.elevatorActive();
                    }
                    break;
                case AUDIO_NoMatch:
                    mSoundPool.play(mWeiChatAudioNoMatch, 1, 1, 0, 0, 1);
                    break;
            }
        }
    }

    /**
     * Only the final STATE_ON and STATE_OFF values change the layout; the turning-on and
     * turning-off states, and a missing extra read as 0, match no case.
     */
    private BroadcastReceiver receiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action=intent.getAction();
            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)){
                int state=intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,0);
                switch (state){
                    case BluetoothAdapter.STATE_ON://开
                        Log.i("蓝牙状态", "onReceive: 打开");
                        bluetoothOpen();
                        break;
                    case BluetoothAdapter.STATE_OFF://关
                        Log.i("蓝牙状态", "onReceive: 关闭");
                        bluetoothClose();
                        break;
                }
            }
        }
    };

}
