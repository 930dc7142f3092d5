/*
 * Runs Bluetooth door opening inside a lazily loaded fragment. loadingData registers a Bluetooth
 * state receiver, checks location permissions, then calls initBluetooth; that starts a scan and
 * fills myDevices with SDK models for the stored devices whose status is ONLINE. Each scan hit is
 * matched by serial number against the App's online door list and collected in mTempBluetooths,
 * which is copied into mBluetooths and shown by the adapter. Tapping a row finds the myDevices
 * entry with the same serial and calls openDoor. managerCallback then reports the outcome and, on
 * success, sends statistics through the presenter. The scan callback returns early until
 * initBluetooth has created the set and the adapter.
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
import android.os.Build;
import android.os.Bundle;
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
import com.intelligoo.sdk.LibInterface;
import com.intelligoo.sdk.ScanCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class BluetoothOpenDoorFragment extends BaseLazyFragment implements MyDeviceContract.View {
    /**
     * Name and did of the last tapped door, set just before openDoor and read later by
     * managerCallback for the statistics call.
     */
    String bluetoothName = "";
    String mDid = "";
    @BindView(R.id.iv_bluetooth)
    ImageView ivBluetooth;
    @BindView(R.id.rv_bluetooth)
    RecyclerView rvBluetooth;
    @BindView(R.id.tv_bluetooth_statue)
    TextView tvBluetoothStatue;
    @BindView(R.id.btn_open_bluetooth)
    SuperButton btnOpenBluetooth;
    @BindView(R.id.tv_near_devices)
    TextView tvNearDevices;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    /**
     * Online doors taken from App in loadingData; scan hits whose serial matches none of these are
     * dropped.
     */
    private List<MasterDoor.DataBean> doors;
    /**
     * Created only when both location permissions are granted, and nulled in onDestroyView, so
     * callers check it for null first.
     */
    private MyDevicePresenter<BluetoothOpenDoorFragment> mPresenter;
    /**
     * Tracks receiver registration so that register and unregister each happen once, however often
     * loadingData and onDestroyView run.
     */
    private boolean isReg;
    /**
     * Cleared after an accepted openDoor call and set again 5000 ms later; while false, row taps
     * do nothing.
     */
    private boolean bluetooth_clickable = true;
    private List<BluetoothBean> mBluetooths;
    /**
     * A TreeSet with no comparator, so BluetoothBean must be Comparable; beans that compareTo
     * reports as equal are stored once, which keeps repeated hits for a door from adding rows.
     */
    private TreeSet<BluetoothBean> mTempBluetooths;
    /**
     * SDK models built from the stored ONLINE devices; openDoor needs one of these, carrying mac,
     * serial and eKey, not a BluetoothBean.
     */
    private List<LibDevModel> myDevices;
    private String TAG = BluetoothOpenDoorFragment.class.getSimpleName();
    private ScanDevicesAdapter mAdapter;
    private ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(ArrayList<String> scanDeviceList, ArrayList<Integer> losslist) {
            ArrayList<String> arr = new ArrayList<>();
            for (int i = 0; i < scanDeviceList.size(); i++) {
                arr.add(scanDeviceList.get(i));
            }
            for (int i = 0; i < losslist.size(); i++) {
                arr.add(i * 2 + 1, "" + String.valueOf(losslist.get(i)));
            }

            // The no-data view follows mBluetooths as last built by onScanResultAtOnce; the null
            // check covers callbacks that arrive after the views are unbound.
            if (llNoData != null) {
                if (mBluetooths != null && mBluetooths.size() > 0) {
                    llNoData.setVisibility(View.GONE);
                } else {
                    llNoData.setVisibility(View.VISIBLE);
                }
            }

        }

        @Override
        public void onScanResultAtOnce(String sn, int losslist) {
            // Scanning starts inside checkBlueStatus, before initBluetooth creates the set and the
            // adapter, so early hits are ignored here.
            if (mTempBluetooths == null || mAdapter == null) {
                return;
            }
            // 只保留在线门列表中能匹配到的扫描结果
            if (doors != null && doors.size() > 0) {
                // Every online door is checked against the scanned serial. For example, a hit for
                // serial "A1" adds one bean for each door whose serial equals "A1", with that
                // door's name and did; a hit matching no door adds nothing.
                for (int i = 0; i < doors.size(); i++) {
                    if (AndroidUtils.checkNotNull(doors.get(i)) && !HMFUtils.isEmpty(doors.get(i).getSn()) && doors.get(i).getSn().equals(sn)) {
                        mTempBluetooths.add(new BluetoothBean(doors.get(i).getSn(), doors.get(i).getName(), doors.get(i).getDid()));
                    }
                }
            }
            // The whole set is copied into a new list on every hit, so the adapter always receives
            // the full, deduplicated result so far.
            ArrayList<BluetoothBean> bluetoothBeans = new ArrayList<>(mTempBluetooths);
            mBluetooths = bluetoothBeans;
            if (mBluetooths.size() == 0) {
                llNoData.setVisibility(View.VISIBLE);
            } else {
                llNoData.setVisibility(View.GONE);
            }
            mAdapter.setNewData(mBluetooths);
            tvNearDevices.setVisibility(View.VISIBLE);
            Log.w("扫描结果", "onScanResultAtOnce: " + sn + "..." + losslist);
        }
    };
    /**
     * Receives the final result of openDoor. The work is posted to the activity's UI thread
     * because it shows toasts and calls the presenter, and it is dropped when the fragment has no
     * activity.
     */
    private LibInterface.ManagerCallback managerCallback = new LibInterface.ManagerCallback() {
        @Override
        public void setResult(final int retCode, Bundle bundle) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Code 0 counts as success and is the only case that records statistics;
                        // 0x30 gets its own toast, and any other code gets the failure toast.
                        if (retCode == 0) {
                            Toast.makeText(getActivity(), "开门成功", Toast.LENGTH_SHORT).show();
                            //统计开门记录
                            String userName = PreferenceUtils.getInstance(getActivity()).getUserName();
                            String userRole = PreferenceUtils.getInstance(getActivity()).getUserRole();
                            String address = PreferenceUtils.getInstance(getActivity()).getHomeLocation();
                            if (mPresenter != null) {
                                mPresenter.openStatistics(TextUtils.isEmpty(userName) ? "" : userName,
                                        userRole, bluetoothName, "BLUETOOTH", address, mDid);
                                // Called after openStatistics, and only when a presenter exists.
                                mPresenter.elevatorActive();
                            }
                        } else if (retCode == 0x30) {
                            Toast.makeText(getActivity(), "开门超时", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), "开门失败", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            }
        }
    };

    /**
     * 打开蓝牙事件
     */
    @OnClick(R.id.btn_open_bluetooth)
    public void openBluetooth() {
        // Sends the user to the system Bluetooth settings; the receiver updates the screen once
        // the state changes.
        AndroidUtils.jumpBluetooth(getContext());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_bluetooth_open_door;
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
    protected void loadingData() {
        Log.e(TAG, "loadingData: " + "初始化");
        doors = App.getInstance().getOnLineDoors();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // The isReg flag prevents registering the receiver twice if loadingData runs again before
        // onDestroyView.
        if (getActivity() != null && !isReg) {
            getActivity().registerReceiver(receiver, intentFilter);
            isReg = true;
        }
        // Below Android 6.0 only a toast is shown: nothing is scanned and no presenter is created.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Toast.makeText(getContext(), "安卓6.0以下版本不支持蓝牙开门", Toast.LENGTH_SHORT).show();
        } else {
            // checkSelfPermission is only available from Android 6.0, so it is called inside this
            // branch. A denied coarse or fine permission stops setup.
            int accessCoarseLocation = getContext().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
            int accessFineLocation = getContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
            // Both location permissions must be granted before scanning starts.
            if (accessCoarseLocation == PackageManager.PERMISSION_DENIED) {
                Toast.makeText(getContext(), "没有权限，无法使用蓝牙开门", Toast.LENGTH_SHORT).show();
            } else if (accessFineLocation == PackageManager.PERMISSION_DENIED) {
                Toast.makeText(getContext(), "没有权限，无法使用蓝牙开门", Toast.LENGTH_SHORT).show();
            } else {
                // Runs before the presenter exists, so a door opened from this point finds
                // mPresenter non-null only once the next line has run.
                initBluetooth();
                //绑定接口
                mPresenter = new MyDevicePresenter<>();
                mPresenter.onAttach(this);
            }
        }
    }

    @Override
    protected void setUp(View view) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters only what loadingData registered, then detaches and drops the presenter, so
        // later callbacks skip statistics.
        if (getActivity() != null && isReg) {
            getActivity().unregisterReceiver(receiver);
            isReg = false;
        }
        if (AndroidUtils.checkNotNull(mPresenter)) {
            mPresenter.onDetach();
            mPresenter = null;
        }
    }

    private void initBluetooth() {
        // Runs first. If Bluetooth is on, scanning begins at once, before the collections below
        // exist.
        checkBlueStatus();                                  //判断状态
        this.myDevices = new ArrayList<>();
        mBluetooths = new ArrayList<>();
        mTempBluetooths = new TreeSet<BluetoothBean>();
        rvBluetooth.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ScanDevicesAdapter();
        // Binding the adapter to the RecyclerView lets getViewByPosition find the row's icon
        // later.
        mAdapter.bindToRecyclerView(rvBluetooth);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
                // 开门后5秒内不可再次点击
                if (bluetooth_clickable) {
                    if (AndroidUtils.checkNull(mBluetooths.get(position))) {
                        return;
                    }
                    // 判断mydevices里的值是否和扫的门的值是否一样
                    for (LibDevModel d : myDevices) {
                        if (d.devSn.equals(mBluetooths.get(position).getSn())) {
                            BluetoothBean bluetoothBean = (BluetoothBean) adapter.getData().get(position);
                            if (AndroidUtils.checkNull(bluetoothBean)) {
                                Log.e(TAG, "bluetoothBean is null");
                                return;
                            }
                            bluetoothName = bluetoothBean.getName();
                            mDid = bluetoothBean.getDid();
                            // A non-zero return means the request failed straight away; zero means
                            // it was accepted, and the real outcome arrives later in
                            // managerCallback.
                            int resultCode = LibDevModel.openDoor(getContext(), d, managerCallback);
                            if (resultCode != 0) {
                                Toast.makeText(getActivity(), "开门失败", Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                // Shows the selection icon and blocks taps. After 5000 ms the list
                                // data is handed back to the adapter so the rows are redrawn, and
                                // taps are allowed again.
                                final View ivSelect = adapter.getViewByPosition(position, R.id.iv_select);
                                ivSelect.setVisibility(View.VISIBLE);
                                bluetooth_clickable = false;
                                ivSelect.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mAdapter.setNewData(mBluetooths);
                                        bluetooth_clickable = true;
                                    }
                                }, 5000);
                            }
                        }
                    }
                }
            }
        });

        // myDevices is filled here from the stored device list, possibly after the scan has
        // started; taps read it, scan hits do not.
        MasterDoor masterDoor = (MasterDoor) PreferenceUtils.getInstance(getContext()).getMyDevices();
        if (masterDoor == null) {
            Log.e(TAG, "masterDoor is null");
            //没有门
        } else {
            List<MasterDoor.DataBean> list = masterDoor.getData();
            if (HMFUtils.checkListNull(list)) {
                Log.e(TAG, "masterDoor.getData() is null");
            } else {
                for (MasterDoor.DataBean d : list) {
                    // Only non-null entries whose status equals "ONLINE" become SDK models; every
                    // other entry is skipped.
                    if (AndroidUtils.checkNotNull(d) && d.getStatus().equals("ONLINE")) {
                        LibDevModel libDevModel = new LibDevModel();
                        libDevModel.devMac = d.getMac();
                        libDevModel.devSn = d.getSn();
                        libDevModel.eKey = d.getEkey();
                        myDevices.add(libDevModel);
                    }
                }
            }
        }
    }

    private void checkBlueStatus() {
        // Chooses between the two screen states from the current adapter state; the receiver picks
        // them again on later changes.
        boolean isOpen = AndroidUtils.isBluetoothOpen();
        if (isOpen) {
            bluetoothOpen();
        } else {
            bluetoothClose();
        }
    }

    /**
     * 未开启
     */
    private void bluetoothClose() {
        // Hides the list, the no-data view and the nearby label, and shows the button that opens
        // Bluetooth settings.
        llNoData.setVisibility(View.GONE);
        tvBluetoothStatue.setText("蓝牙未开启");
        ivBluetooth.setSelected(false);
        ivBluetooth.setVisibility(View.VISIBLE);
        btnOpenBluetooth.setVisibility(View.VISIBLE);
        tvNearDevices.setVisibility(View.GONE);
        rvBluetooth.setVisibility(View.GONE);
    }

    /**
     * 已开启
     */
    private void bluetoothOpen() {
        // Shows the list and starts a new scan; the receiver also calls this, so each switch to ON
        // rescans.
        tvBluetoothStatue.setText("蓝牙已开启");
        ivBluetooth.setSelected(true);
        ivBluetooth.setVisibility(View.VISIBLE);
        btnOpenBluetooth.setVisibility(View.GONE);
        tvNearDevices.setVisibility(View.VISIBLE);
        rvBluetooth.setVisibility(View.VISIBLE);
        scanDevices();
    }

    private void scanDevices() {
        // A non-zero result only shows a toast; results arrive through scanCallback.
        int resultCode = LibDevModel.scanDevice(getContext(), true, 800, scanCallback);
        if (resultCode != 0) {
            Toast.makeText(getActivity(), "扫描失败", Toast.LENGTH_SHORT).show();
        }
    }

    //广播接收监听蓝牙状态
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the final OFF and ON states change the screen. Transitional states, and a
            // missing extra (default 0), fall through the switch.
            if (intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                int bltState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                switch (bltState) {
                    case BluetoothAdapter.STATE_OFF:
                        // 蓝牙已关闭
                        Log.i("蓝牙状态", "onReceive: 关闭");
                        bluetoothClose();
                        break;
                    case BluetoothAdapter.STATE_ON:
                        // 蓝牙已打开
                        Log.i("蓝牙状态", "onReceive: 打开");
                        bluetoothOpen();
                        break;
                }
            }

        }
    };

    /**
     * Callbacks of the view contract; this fragment does nothing with them.
     */
    @Override
    public void showDevice(MasterDoor masterDoor) {//不用管

    }

    @Override
    public void openActivityOnTokenExpire() {

    }

    @Override
    public void networkError() {

    }

    @Override
    public void openComplete(int code, boolean complete) {//不用管

    }


}
