/*
 * Lets the user open a door over Bluetooth. It scans nearby BLE devices, keeps those whose MAC
 * matches a door in App's online-door list, shows them in a list, and unlocks the tapped one
 * through BluetoothApiAction. loadingData registers a receiver for adapter state changes and
 * builds the handler. Only on Android 6.0+ with both location permissions does it call
 * initBluetooth and create the presenter. Adapter on and off events switch the layout between its
 * open and closed states, and turning on starts a fresh scan. An unlock success posts OPEN_DOOR to
 * MyHandler, which shows a toast and reports statistics and elevator activation. onDestroyView
 * undoes the receiver, the presenter and any pending messages.
 */
package com.peldavik.hmfsocial.module.door;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldavik.hmfsocial.App;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.base.BaseLazyFragment;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.module.door.adapter.ScanDevicesAdapter;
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
import java.util.List;

public class GLBluetoothOpenDoorFragment extends BaseLazyFragment implements MyDeviceContract.View {
    @BindView(R.id.tv_bluetooth_statue)
    TextView tvBluetoothStatue;
    @BindView(R.id.iv_bluetooth)
    ImageView ivBluetooth;
    @BindView(R.id.btn_open_bluetooth)
    SuperButton btnOpenBluetooth;
    @BindView(R.id.tv_near_devices)
    TextView tvNearDevices;
    @BindView(R.id.rv_bluetooth)
    RecyclerView rvBluetooth;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    /**
     * Rows shown in the list, in display order. scanDevices clears it, onScan appends to it, and a
     * tapped item's position indexes into it.
     */
    private List<BluetoothBean> mBluetooths = new ArrayList<>();
    private String TAG = GLBluetoothOpenDoorFragment.class.getSimpleName();
    private ScanDevicesAdapter mAdapter;
    private List<LibDevModel> myDevices;
    /**
     * devicesName and mDid hold the last tapped device. The OPEN_DOOR handler reads them for
     * statistics, so the click handler sets them before the unlock starts.
     */
    private String devicesName = "";
    String mDid = "";
    private MyDevicePresenter<GLBluetoothOpenDoorFragment> mPresenter;
    /**
     * Doors read from App in loadingData. Scan results are kept only when their address matches
     * one of these doors' Bluetooth MAC.
     */
    private List<MasterDoor.DataBean> doors;
    private static final int OPEN_DOOR = 1;
    private MyHandler mHandler;
    /**
     * Guards the receiver so it is registered at most once and unregistered only while registered;
     * unregistering an unregistered receiver throws IllegalArgumentException.
     */
    private boolean isReg;
    private GLOpenDoorActivity openDoorActivity;

    /**
     * Built with the no-argument Handler constructor in loadingData, so messages run on the looper
     * of the thread that called loadingData. This moves the SDK's unlock-success callback onto
     * that thread.
     */
    private class MyHandler extends Handler {
        private WeakReference<GLOpenDoorActivity> mReference;
        private GLOpenDoorActivity mOpenDoorActivity;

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
                case OPEN_DOOR:
                    // hideLoading runs even when the fragment is detached, so the loading
                    // indicator never stays up after a success.
                    hideLoading();
                    // The fragment may be detached when the message arrives. The toast shows only
                    // while it is attached, and statistics only while its presenter also exists.
                    if (getActivity() != null) {
                        showToast("开门成功");
                        if (mPresenter != null) {
                            String userName = PreferenceUtils.getInstance(getActivity()).getUserName();
                            String userRole = PreferenceUtils.getInstance(getActivity()).getUserRole();
                            String address = PreferenceUtils.getInstance(getActivity()).getHomeLocation();
                            // A user name made only of digits is sent as empty, e.g. "12345"
                            // becomes "". An empty name also stays empty, because isDigitsOnly("")
                            // is true.
                            mPresenter.openStatistics((TextUtils.isDigitsOnly(userName)) ? "" : userName,
                                    userRole, devicesName,
                                    "BLUETOOTH",
                                    address, mDid);
                            mPresenter.elevatorActive();
                        }
                    }

                    break;
            }
        }
    }

    @Override
    public void networkError() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_gl_bluetooth_open_door;
    }

    @Override
    protected void initUi() {
        // The cast requires this fragment to be hosted by GLOpenDoorActivity; any other host
        // throws ClassCastException here.
        openDoorActivity = (GLOpenDoorActivity) getActivity();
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
    protected void loadingData() {
        //动态注册广播 监听蓝牙状态改变
        Log.e(TAG, "loadingData: " + "初始化");
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // The receiver is registered before the version and permission checks, so it is active
        // even when scanning never starts.
        if (getActivity() != null && !isReg) {
            getActivity().registerReceiver(receiver, filter);
            isReg = true;
        }
        doors = App.getInstance().getOnLineDoors();
        mHandler = new MyHandler(openDoorActivity);
        // Below API 23 only a toast is shown, and neither the list adapter nor the presenter is
        // created.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Toast.makeText(getContext(), "安卓6.0以下版本不支持蓝牙开门", Toast.LENGTH_SHORT).show();
        } else {
            int accessCoarseLocation = getContext().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
            int accessFineLocation = getContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
            // Coarse location is checked first, then fine location. Either denial gives the same
            // toast, and both must be granted to proceed.
            if (accessCoarseLocation == PackageManager.PERMISSION_DENIED) {
                Toast.makeText(getContext(), "没有权限，无法使用蓝牙开门", Toast.LENGTH_SHORT).show();
            } else {
                if (accessFineLocation == PackageManager.PERMISSION_DENIED) {
                    Toast.makeText(getContext(), "没有权限，无法使用蓝牙开门", Toast.LENGTH_SHORT).show();
                } else {
                    // initBluetooth runs before the presenter exists. An unlock success that
                    // arrives while mPresenter is still null skips statistics in MyHandler.
                    initBluetooth();
                    mPresenter = new MyDevicePresenter<>();
                    mPresenter.onAttach(this);
                }
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors the registration in loadingData. The isReg flag keeps a repeated onDestroyView
        // from unregistering twice.
        if (getActivity() != null && isReg) {
            getActivity().unregisterReceiver(receiver);
            isReg = false;
        }
        if (AndroidUtils.checkNotNull(mPresenter)) {
            mPresenter.onDetach();
            mPresenter = null;
        }
        // Drops any queued OPEN_DOOR message, so none is handled after the view is gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        hideLoading();
    }

    private void initBluetooth() {
        // checkBlueStatus may call scanDevices before mAdapter is assigned below; scanDevices and
        // onScan both skip the adapter while it is null.
        checkBlueStatus();
        myDevices = new ArrayList<>();
        mBluetooths = new ArrayList<>();
        rvBluetooth.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ScanDevicesAdapter();
        mAdapter.bindToRecyclerView(rvBluetooth);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mBluetooths, the same list passed to setNewData, so a tapped
                // row and its bean share an index.
                if (!AndroidUtils.checkNull(mBluetooths.get(position))) {
                    // If the device has no name, its serial is used as the display name.
                    devicesName = (HMFUtils.isEmpty(mBluetooths.get(position).getName()) ? mBluetooths.get(position).getSn() : mBluetooths.get(position).getName());
                    mDid = mBluetooths.get(position).getDid();
                    showLoading();
                    BluetoothApiAction.bluetoothActionUnlock(mBluetooths.get(position).getSn(), "YOUR_UNLOCK_KEY", getContext(), new IBluetoothApiInterface.IBluetoothApiCallback<Object>() {
                        @Override
                        public void onFailure(int errorCode, String errorMsg) {
                            hideLoading();
                            showToast("开门失败");
                        }

                        @Override
                        public void onSuccess(Object arg0) {
                            // The success result is sent through mHandler instead of being handled
                            // inside this SDK callback, so the UI work runs on the handler's
                            // looper.
                            mHandler.obtainMessage(OPEN_DOOR).sendToTarget();
                        }
                    });
                }
            }
        });
    }

    /**
     * 检查蓝牙状态
     */
    private void checkBlueStatus() {
        if (AndroidUtils.isBluetoothOpen()) {
            bluetoothOpen();
        } else {
            bluetoothClose();
        }
    }

    /**
     * 关闭状态
     */
    private void bluetoothClose() {
        llNoData.setVisibility(View.GONE);
        tvBluetoothStatue.setText("蓝牙未开启");
        ivBluetooth.setSelected(false);
        ivBluetooth.setVisibility(View.VISIBLE);
        btnOpenBluetooth.setVisibility(View.VISIBLE);
        tvNearDevices.setVisibility(View.GONE);
        rvBluetooth.setVisibility(View.GONE);
    }

    /**
     * 开启状态
     */
    private void bluetoothOpen() {
        tvBluetoothStatue.setText("蓝牙已开启");
        ivBluetooth.setSelected(true);
        ivBluetooth.setVisibility(View.VISIBLE);
        btnOpenBluetooth.setVisibility(View.GONE);
        tvNearDevices.setVisibility(View.VISIBLE);
        rvBluetooth.setVisibility(View.VISIBLE);
        scanDevices();
    }

    @OnClick(R.id.btn_open_bluetooth)
    public void openBluetooth() {
        AndroidUtils.jumpBluetooth(getContext());
    }

    /**
     * 扫描设备
     */
    private void scanDevices() {
        int worktime = 3, sleeptime = 1, scanTimes = 1;
        // Clears earlier results, so a rescan after Bluetooth is re-enabled starts from an empty
        // list.
        mBluetooths.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        BluetoothApiAction.bluetoothActionStartDiscovery(getContext(), worktime, sleeptime, scanTimes, new IBluetoothApiInterface.IBluetoothScanCallback<Object>() {
            @Override
            public void onScanOver() {
                // llNoData becomes null once the view binding is cleared, and a scan callback can
                // still arrive after that.
                if (llNoData != null) {
                    Log.d("=========", "onScanOver");
                    if (mBluetooths.size() == 0) {
                        llNoData.setVisibility(View.VISIBLE);
                    } else {
                        llNoData.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onScanFail(int arg0, String arg1) {
                Log.d("=========", "onScanFail:arg0=" + arg0 + "   arg1=" + arg1);
                showToast("扫描失败");
            }

            @Override
            public void onScan(MTBLEDevice arg0) {
                Log.d("=========", "Name=" + arg0.getDevice().getName() + "   Address=" + arg0.getDevice().getAddress() + "   Rssi=" + arg0.getAvgRssi());
                // Devices without an address are ignored, as is every device when there is no door
                // list to match against.
                if (TextUtils.isEmpty(arg0.getDevice().getAddress()) || doors == null || doors.size() <= 0) {
                    return;
                } else {
                    BluetoothBean bluetoothBean = null;
                    for (int i = 0; i < doors.size(); i++) {
                        // Colons are stripped before comparing, e.g. "AA:BB:CC:11:22:33" becomes
                        // "AABBCC112233". The door MAC must therefore be stored without colons and
                        // in the same letter case, because equals is case-sensitive.
                        String address = arg0.getDevice().getAddress().replace(":", "");
                        if (AndroidUtils.checkNotNull(doors.get(i)) && !HMFUtils.isEmpty(doors.get(i).getBluetoothMac()) && doors.get(i).getBluetoothMac().equals(address)) {
                            bluetoothBean = new BluetoothBean(arg0.getDevice().getAddress(), doors.get(i).getName(), doors.get(i).getDid());
                            break;
                        }
                    }
                    // A device is added once only; duplicates are detected through BluetoothBean's
                    // equals in contains.
                    if (bluetoothBean != null && mAdapter != null && !mBluetooths.contains(bluetoothBean)) {
                        mBluetooths.add(bluetoothBean);
                        mAdapter.setNewData(mBluetooths);
                    }
                }
            }
        });
    }

    /**
     * Only STATE_ON and STATE_OFF change the UI; the transitional states are ignored. A missing
     * EXTRA_STATE reads as 0, which matches no case.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                switch (blueState) {
                    case BluetoothAdapter.STATE_TURNING_ON:
                        break;
                    case BluetoothAdapter.STATE_ON:
                        Log.i("蓝牙状态", "onReceive: 打开");
                        bluetoothOpen();
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        Log.i("蓝牙状态", "onReceive: 关闭");
                        bluetoothClose();
                        break;
                }
            }
        }
    };

    /**
     * Both MyDeviceContract.View callbacks are left empty, so results delivered through them have
     * no effect here.
     */
    @Override
    public void showDevice(MasterDoor masterDoor) {

    }

    @Override
    public void openComplete(int position, boolean isSuccess) {

    }
}
