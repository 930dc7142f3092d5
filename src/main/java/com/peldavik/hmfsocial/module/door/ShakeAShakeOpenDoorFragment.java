/*
 * Opens a door when the phone is shaken. onSensorChanged detects a strong acceleration and starts
 * a short thread that sends START_SHAKE, then END_SHAKE one second later, to MyHandler. END_SHAKE
 * starts a Bluetooth scan, and each serial number the scan reports is matched against the online
 * door list. The first match is opened with a key built in loadingData, and managerCallback
 * reports the outcome with toasts, sound and vibration; on success it also records the opening
 * through the presenter. isShake blocks new shakes until the scan starts, and bluetooth_clickable
 * limits each scan to one open attempt.
 */
package com.peldavik.hmfsocial.module.door;

import android.Manifest;
import android.app.Activity;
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
import android.os.Bundle;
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
import com.intelligoo.sdk.LibInterface;
import com.intelligoo.sdk.ScanCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class ShakeAShakeOpenDoorFragment extends BaseLazyFragment implements SensorEventListener, MyDeviceContract.View {


    /**
     * Message codes for MyHandler. START_SHAKE and END_SHAKE bracket one shake, AGAIN_SHAKE only
     * vibrates, and the two AUDIO codes play the match or no-match sound.
     */
    private final static int START_SHAKE = 1;
    private final static int AGAIN_SHAKE = 2;
    private final static int END_SHAKE = 3;//一次摇动结束
    private final static int AUDIO_Match = 4;
    private final static int AUDIO_NoMatch = 5;

    private SensorManager mSensorManager;
    /**
     * Guards the receiver so that it is registered at most once and unregistered only when it was
     * registered.
     */
    private boolean isReg;
    private Sensor mAccelerometerSensor;
    private Vibrator mVibrator;
    /**
     * Set by bluetoothOpen and bluetoothClose; a shake is ignored while it is false.
     */
    private boolean isOpenBluetooth;
    public Context context;

    private OpenDoorActivity openDoorActivity;

    /**
     * Static, so every instance of this fragment shares it. A shake is handled only while it is
     * false; it turns true when a shake is accepted and back to false when END_SHAKE is handled.
     */
    public static boolean isShake = true;

    /**
     * Doors matched by the current scan, rebuilt from mTempBluetooths on each match; openDoor uses
     * its first element.
     */
    private List<BluetoothBean> mBluetooths = new ArrayList<>();
    /**
     * Door keys built in loadingData from saved online devices; openDoor picks the one whose devSn
     * equals the matched serial.
     */
    private List<LibDevModel> myDevices = new ArrayList<>();
    /**
     * A TreeSet keeps a door found twice only once. BluetoothBean must be Comparable, or the first
     * add throws ClassCastException. scanDevices empties it, so it holds the matches of one scan.
     */
    private TreeSet<BluetoothBean> mTempBluetooths;


    /**
     * True while the current scan may still start an open. openDoor sets it false and scanDevices
     * sets it back, so later matches in the same scan do not start another attempt.
     */
    private boolean bluetooth_clickable = true;

    private BluetoothBean mOpenedBluetooth;

    private MyHandler mHandler;

    /**
     * The Sound pool.
     */
    private SoundPool mSoundPool;
    /**
     * Sample ids returned by SoundPool.load in onResume and passed to play in MyHandler.
     */
    private int mWeiChatAudioMatch;
    private int mWeiChatAudioNoMatch;
    private int mWeiChatAudioNoMale;

    @BindView(R.id.btn_open_bluetooth)
    SuperButton btnOpenBluetooth;
    @BindView(R.id.ll_bluetooth)
    LinearLayout llBluetooth;
    @BindView(R.id.ll_shake)
    LinearLayout llShake;

    /**
     * Keeps the layout in step with the adapter: STATE_OFF shows the turn-on panel and STATE_ON
     * shows the shake panel. A missing extra reads as 0, which matches neither case.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                int state = intent
                        .getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                switch (state) {

                    case BluetoothAdapter.STATE_OFF://关闭

                        Log.i("蓝牙状态", "onReceive: 关闭");

                        bluetoothClose();

                        break;
                    case BluetoothAdapter.STATE_ON://开启
                        Log.i("蓝牙状态", "onReceive: 打开");
                        bluetoothOpen();

                        break;
                }
            }
        }
    };

    private ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(ArrayList<String> result, ArrayList<Integer> rssi) {
            // Copies the names, then inserts each signal value right after its name. For example,
            // result [A, B] and rssi [-60, -70] give [A, -60, B] and then [A, -60, B, -70],
            // because index 2*i+1 follows the i-th name once the earlier values are in.
            ArrayList<String> mResult = new ArrayList<>();
            for (int i = 0; i < result.size(); i++) {
                mResult.add(result.get(i));
            }
            for (int i = 0; i < rssi.size(); i++) {
                mResult.add(2 * i + 1, "" + String.valueOf(rssi.get(i)));
            }

            // scanDevices cleared mBluetooths, and only onScanResultAtOnce matches fill it. An
            // empty list here means no known door was seen, so the user gets a toast, a vibration
            // and the no-match sound.
            if (mBluetooths == null || mBluetooths.size() <= 0) {
                Toast.makeText(getActivity(), "未找到设备", Toast.LENGTH_SHORT).show();
                mHandler.obtainMessage(AGAIN_SHAKE).sendToTarget();
                mHandler.obtainMessage(AUDIO_NoMatch).sendToTarget();
            }
        }

        @Override
        public void onScanResultAtOnce(String sn, int mRssi) {
            // Adds a bean for every online door whose non-empty serial equals the reported one;
            // the TreeSet drops repeats.
            if (doors != null && doors.size() > 0) {
                for (int i = 0; i < doors.size(); i++) {
                    if (!HMFUtils.isEmpty(doors.get(i).getSn())) {
                        if (doors.get(i).getSn().equals(sn)) {
                            mTempBluetooths.add(new BluetoothBean(doors.get(i).getSn(), doors.get(i).getName(), doors.get(i).getDid()));
                        }
                    }
                }
            }

            // The list is rebuilt from the whole set each time, so it holds every match so far in
            // the set's order.
            ArrayList<BluetoothBean> mlist = new ArrayList<BluetoothBean>(mTempBluetooths);
            mBluetooths = mlist;
            // Any match calls openDoor, but bluetooth_clickable makes only the first of these
            // calls act.
            if (mBluetooths == null || mBluetooths.size() <= 0) {
            } else {
                openDoor();
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_shake_open_door;
    }

    private LibInterface.ManagerCallback managerCallback = new LibInterface.ManagerCallback() {

        @Override
        public void setResult(final int results, Bundle bundle) {
            // With no activity attached there is nowhere to show feedback, so the result is
            // dropped.
            if (getActivity() == null) {
                return;
            }
            // Feedback and presenter calls run on the UI thread. runOnUiThread runs the task at
            // once when openDoor calls setResult directly from that thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 0 is success: vibrate, play the match sound, then record the opening.
                    if (results == 0) {
                        Toast.makeText(getActivity(), "开门成功", Toast.LENGTH_SHORT).show();
                        mHandler.obtainMessage(AGAIN_SHAKE).sendToTarget();
                        mHandler.obtainMessage(AUDIO_Match).sendToTarget();

                        // 保存开门记录
                        String openName2 = PreferenceUtils.getInstance(getActivity()).getUserName();

                        String  aUserRole=PreferenceUtils.getInstance(getActivity()).getUserRole();
                        // mOpenedBluetooth is the door openDoor targeted, so the record names the
                        // door that was opened.
                        BluetoothBean bluetoothBean = mOpenedBluetooth;
                        String address = PreferenceUtils.getInstance(getActivity()).getHomeLocation();
                        if (mPresenter != null) {
                            // A missing user name is sent as an empty string and the mode is fixed
                            // as SHAKE. The elevator call follows the record call, and both are
                            // made only while the presenter is attached.
                            mPresenter.openStatistics(TextUtils.isEmpty(openName2) ? "" : openName2,aUserRole, bluetoothBean.getName(), "SHAKE", address, bluetoothBean.getDid());
                            // --------------激活电梯--------------
                            mPresenter.elevatorActive();
                        }

                        // --------------激活电梯end--------------
                    } else if (results == 48) {
                        // Code 48 gets the timeout toast and every other non-zero code gets the
                        // general failure toast. Both vibrate and play the no-match sound.
                        mHandler.obtainMessage(AGAIN_SHAKE).sendToTarget();
                        mHandler.obtainMessage(AUDIO_NoMatch).sendToTarget();
                        Toast.makeText(getActivity(), "开门超时", Toast.LENGTH_SHORT).show();
                    } else {
                        mHandler.obtainMessage(AGAIN_SHAKE).sendToTarget();
                        mHandler.obtainMessage(AUDIO_NoMatch).sendToTarget();
                        Toast.makeText(getActivity(), "开门失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    };

    @OnClick(R.id.btn_open_bluetooth)
    public void openBluetooth() {
        AndroidUtils.jumpBluetooth(getContext());
    }


    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

    }


    /**
     * Created in initUi and cleared in onDestroyView; the success path checks it for null.
     */
    private MyDevicePresenter<ShakeAShakeOpenDoorFragment> mPresenter;

    @Override
    protected void initUi() {

        // The cast requires the host to be OpenDoorActivity; onResume uses this reference for
        // system services and for the handler.
        openDoorActivity = (OpenDoorActivity) getActivity();
        context = getContext();


        // 注册监听
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);

        // Registered once per view, paired with the unregister in onDestroyView.
        if (getActivity() != null && !isReg) {
            getActivity().registerReceiver(receiver, filter);
            isReg = true;
        }
        // 初始化presenter
        mPresenter = new MyDevicePresenter<>();
        mPresenter.onAttach(this);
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


    /**
     * Shows the panel that matches the current adapter state and starts both match collections
     * empty, ready for scanDevices and onScanResultAtOnce.
     */
    private void initBluetooth() {
        checkBlueStatus();
        mBluetooths = new ArrayList<>();
        mTempBluetooths = new TreeSet<BluetoothBean>();
    }


    private void bluetoothClose() {
        llBluetooth.setVisibility(View.VISIBLE);
        llShake.setVisibility(View.GONE);
        isOpenBluetooth = false;
    }

    private void bluetoothOpen() {
        llBluetooth.setVisibility(View.GONE);
        llShake.setVisibility(View.VISIBLE);
        isOpenBluetooth = true;

    }

    private void checkBlueStatus() {
        if (AndroidUtils.isBluetoothOpen()) {
            bluetoothOpen();
        } else {
            bluetoothClose();
        }
    }

    /**
     * Online doors from App, filled in loadingData. Scan serials are matched against this list,
     * and an empty list ends a shake without a scan.
     */
    private List<MasterDoor.DataBean> doors;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is paired with the unregister in onPause, so the accelerometer is read only
        // while the fragment is resumed.
        mSensorManager = (SensorManager) openDoorActivity.getSystemService(Context.SENSOR_SERVICE);

        if (mSensorManager != null) {
            mAccelerometerSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (mAccelerometerSensor != null) {
                mSensorManager.registerListener(this, mAccelerometerSensor,
                        SensorManager.SENSOR_DELAY_UI);
            }
        }

        // Below Android 6.0, or without both location permissions, only a toast is shown. The
        // handler, sounds, vibrator and match collections are then not set up.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Toast.makeText(getContext(), "安卓6.0以下版本不支持蓝牙开门", Toast.LENGTH_SHORT).show();
        } else {
            int accessCoarseLocation = getContext().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
            int accessFineLocation = getContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
            if (accessCoarseLocation == PackageManager.PERMISSION_DENIED) {
                Toast.makeText(getContext(), "没有权限，无法使用蓝牙开门", Toast.LENGTH_SHORT).show();
            } else if (accessFineLocation == PackageManager.PERMISSION_DENIED) {
                Toast.makeText(getContext(), "没有权限，无法使用蓝牙开门", Toast.LENGTH_SHORT).show();
            } else  {
                initBluetooth();
                mHandler = new MyHandler(openDoorActivity);

                // 一个音频播放池
                if (mSoundPool != null) {
                    // onResume can run many times, so the previous pool is released before a new
                    // one replaces it.
                    mSoundPool.release();
                }
                // Allows one stream at a time on the system stream.
                mSoundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);

                // 加载摇一摇音效
                mWeiChatAudioMatch = mSoundPool.load(getContext(), R.raw.shake_match, 1);
                mWeiChatAudioNoMatch = mSoundPool.load(getContext(), R.raw.shake_nomatch, 1);
                mWeiChatAudioNoMale = mSoundPool.load(getContext(), R.raw.shake_sound_male, 1);
                // 获取震动的服务
                mVibrator = (Vibrator) openDoorActivity.getSystemService(Activity.VIBRATOR_SERVICE);
            }
        }
    }

    @Override
    public void onPause() {
        if (mSensorManager != null) {
            // Paired with registerListener in onResume.
            mSensorManager.unregisterListener(this);
        }
        super.onPause();
    }

    @Override
    protected void loadingData() {
        // Serial numbers reported by the scan are matched against this list.
        doors = App.getInstance().getOnLineDoors();

        MasterDoor masterDoor = (MasterDoor) PreferenceUtils.getInstance(getContext()).getMyDevices();
        if (masterDoor == null) {
            Log.e(TAG, "masterDoor is null");
        } else {
            List<MasterDoor.DataBean> list = masterDoor.getData();
            if(HMFUtils.checkListNull(list)){
                Log.e(TAG, "masterDoor.getData() is null");
            }else{
                for (MasterDoor.DataBean dataBean : list) {
                    // Only entries with status ONLINE become LibDevModel keys. Each carries the
                    // MAC, serial and eKey into the model that openDoor passes to
                    // LibDevModel.openDoor.
                    if(AndroidUtils.checkNotNull(dataBean)&&dataBean.getStatus().equals("ONLINE")){
                        LibDevModel libDevModel = new LibDevModel();
                        libDevModel.devMac = dataBean.getMac();
                        libDevModel.devSn = dataBean.getSn();
                        libDevModel.eKey = dataBean.getEkey();
                        myDevices.add(libDevModel);
                    }
                }
            }
        }

    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        // 如果蓝牙没有打开，就不用继续下去了
        int sensorType = event.sensor.getType();

        if (sensorType == Sensor.TYPE_ACCELEROMETER) {
            //values[0]:X轴，values[1]：Y轴，values[2]：Z轴
            float[] values = event.values;
            float X = values[0];
            float Y = values[1];
            float Z = values[2];
            // Shake threshold: any axis above 30 in absolute value. For example, values (2, -34,
            // 9) pass on Y because 34 > 30, while a phone at rest reads about 9.8 on one axis and
            // does not.
            if (Math.abs(X) > 30 || Math.abs(Y) > 30 || Math.abs(Z) > 30) {
                // Only one shake at a time, and only while Bluetooth is on. isShake is set before
                // the thread starts, so further readings from the same motion are dropped.
                if (isShake == false) {
                    if (isOpenBluetooth == true) {
                        Log.e("aaaa", "x:" + Math.abs(X) + "  y:" + Math.abs(Y) + "  z:" + Math.abs(Z));
                        isShake = true;
                        // Sleeping on a separate thread keeps the sensor callback free. mHandler
                        // was created on the main thread in onResume, so START_SHAKE and END_SHAKE
                        // are handled there one second apart.
                        Thread shakeThread = new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                try {
                                    Log.d(TAG, "onSensorChanged: 摇动");
                                    mHandler.obtainMessage(START_SHAKE).sendToTarget();
                                    Thread.sleep(1000);
                                    mHandler.obtainMessage(END_SHAKE).sendToTarget();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        };
                        shakeThread.start();
                    }
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters only what initUi registered, so a second call does not unregister twice.
        if (getActivity() != null && isReg) {
            getActivity().unregisterReceiver(receiver);
            isReg = false;
        }

        if (AndroidUtils.checkNotNull(mPresenter)) {
            mPresenter.onDetach();
            mPresenter = null;
        }

    }

    @Override
    public void showDevice(MasterDoor doors) {

    }

    @Override
    public void openComplete(int code, boolean success) {

    }

    /**
     * Runs on the looper of the thread that built it, the main thread in onResume, and turns
     * message codes into vibration, sounds and the scan.
     */
    private class MyHandler extends Handler {

        private WeakReference<OpenDoorActivity> mReference;
        private OpenDoorActivity mOpenDoorActivity;

        public MyHandler(OpenDoorActivity openDoorActivity) {
            mReference = new WeakReference<OpenDoorActivity>(openDoorActivity);
            if (mReference != null) {
                mOpenDoorActivity = mReference.get();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case START_SHAKE:

                    // 开启震动
                    mVibrator.vibrate(500);
                    mSoundPool.play(mWeiChatAudioNoMale, 1, 1, 0, 0, 1);

                    break;
                case END_SHAKE:
                    // Clearing isShake here lets the next shake through once the scan is started.
                    isShake = false;
                    scanDevices();
                    break;
                case AGAIN_SHAKE:
                    mVibrator.vibrate(500);
                    break;
                // 播放匹配成功
                case AUDIO_Match:
                    mSoundPool.play(mWeiChatAudioMatch, 1, 1, 0, 0, 1);
                    break;
                // 播放匹配失败
                case AUDIO_NoMatch:
                    mSoundPool.play(mWeiChatAudioNoMatch, 1, 1, 0, 0, 1);
                    break;
            }

        }
    }

    /**
     * Starts one scan round. It clears earlier matches and re-enables openDoor before any result
     * can arrive.
     */
    private void scanDevices() {
        mTempBluetooths.clear();
        mBluetooths.clear();
        bluetooth_clickable = true;
        // With no online doors there is nothing to match, so the shake ends with the no-match
        // feedback and no scan.
        if (doors == null || doors.size() <= 0) {
            mHandler.obtainMessage(AGAIN_SHAKE).sendToTarget();
            mHandler.obtainMessage(AUDIO_NoMatch).sendToTarget();
            Toast.makeText(getActivity(), "未找到设备", Toast.LENGTH_SHORT).show();
        } else {
            int result = LibDevModel.scanDevice(getContext(), true, 800, scanCallback);
            // A non-zero return is treated as failure. Otherwise matches arrive through
            // scanCallback.
            if (result != 0) {
                Toast.makeText(getActivity(), "扫描失败", Toast.LENGTH_SHORT).show();
                mHandler.obtainMessage(AGAIN_SHAKE).sendToTarget();
                mHandler.obtainMessage(AUDIO_NoMatch).sendToTarget();
            }
        }
    }

    /**
     * Opens the first matched door and records it in mOpenedBluetooth for the success record. It
     * then calls LibDevModel.openDoor with each key in myDevices whose devSn equals that door's
     * serial. If no key matches, nothing is called and bluetooth_clickable stays false until the
     * next scan.
     */
    public void openDoor() {
        if (bluetooth_clickable) {
            bluetooth_clickable = false;
            // The first element follows the TreeSet order, so with several matches the door that
            // sorts first is chosen.
            mOpenedBluetooth = mBluetooths.get(0);
            for (LibDevModel devModel : myDevices) {
                if (devModel.devSn.equals(mBluetooths.get(0).getSn())) {
                    int code = LibDevModel.openDoor(getContext(), devModel, managerCallback);
                    // A non-zero code gives failure feedback and ends the loop. Otherwise the
                    // outcome arrives in managerCallback.
                    if (code != 0) {
                        managerCallback.setResult(code, null);
                        return;
                    }
                }
            }
        }
    }

}
