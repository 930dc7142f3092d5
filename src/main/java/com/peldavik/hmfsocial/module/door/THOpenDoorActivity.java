/*
 * Shows the phone-unlock screen, with one row per online door, and handles the results of opening
 * a door. initUi attaches a presenter and requests the door list using ids from preferences. The
 * presenter answers through showDevice, networkError or showEmptyView, each of which replaces
 * everything inside ll. When a row's slider is unlocked, its index goes to openTHDoor.
 * openComplete then uses an index to find that row's UnlockLayout and to look up the same door in
 * devices, so rows and devices must stay in the same order.
 */
package com.peldavik.hmfsocial.module.door;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldavik.hmfsocial.App;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;
import com.peldavik.hmfsocial.custom.UnlockLayout;
import com.peldavik.hmfsocial.module.door.bean.MasterDoor;
import com.peldavik.hmfsocial.module.door.contract.MyDeviceContract;
import com.mob.MobSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机开门页面
 */
@Route(path = "/door/thOpenDoor")
public class THOpenDoorActivity extends BaseTopBarActivity implements MyDeviceContract.View {
    /**
     * Single container whose children are replaced as a whole: device rows, the network-error view
     * or the empty view.
     */
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Attached in initUi, then detached and set to null in onDestroy.
     */
    private MyDevicePresenter<THOpenDoorActivity> mPresenter;
    private OneKeyOpenDoorFragment.DoorAdapter mAdapter;
    /**
     * Online doors in row order, so one index picks both a row of ll and its door here.
     */
    private List<MasterDoor.DataBean> devices;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_th_open_door;
    }

    @Override
    protected void initUi() {
        super.initUi();
        setTopBarTitle("手机开门");
        mPresenter = new MyDevicePresenter<>();
        // Attaching before the request lets the presenter's callbacks reach this view.
        mPresenter.onAttach(this);
        /*获取门禁列表*/
        PreferenceUtils sp = PreferenceUtils.getInstance(this);
        mPresenter.getMyDevice(sp.getUserId(), sp.getAuthSocialId(), sp.getSocialMemberId());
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
        // Clearing first makes the error view replace rows or an earlier error view instead of
        // stacking under them.
        ll.removeAllViews();
        View netView = LayoutInflater.from(ll.getContext()).inflate(R.layout.item_network_error_view, ll, false);
        netView.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
/*获取门禁列表*/
                PreferenceUtils sp = PreferenceUtils.getInstance(THOpenDoorActivity.this);
                // Retry sends the same request as initUi, with ids read fresh from preferences.
                mPresenter.getMyDevice(sp.getUserId(), sp.getAuthSocialId(), sp.getSocialMemberId());
            }
        });
        ll.addView(netView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling after detaching means a repeated onDestroy will not detach twice.
        if (AndroidUtils.checkNotNull(mPresenter)) {
            mPresenter.onDetach();
            mPresenter = null;
        }
    }

    @Override
    protected void onRightCLick(View view) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills ll through the generated view binding; ll is used by every presenter callback.
        ButterKnife.bind(this);
    }

    @Override
    public void showDevice(MasterDoor masterDoor) {
        // Old rows are dropped so a repeated response rebuilds the list instead of appending to
        // it.
        ll.removeAllViews();
        /*保存门禁列表*/
        PreferenceUtils.getInstance(MobSDK.getContext()).setMyDevices(masterDoor);
        // The online-door cache is cleared first, so a null or empty response leaves it null.
        App.getInstance().setOnLineDoors(null);
        if (masterDoor != null && !AndroidUtils.checkListNull(masterDoor.getData())) {
            List<MasterDoor.DataBean> dataBeans = masterDoor.getData();
            final List<MasterDoor.DataBean> beans = new ArrayList<>();
            // Walks backwards so that removing index i does not shift entries not yet checked;
            // going forwards over [OFFLINE, OFFLINE] would skip the second entry.
            for (int i = dataBeans.size() - 1; i >= 0; i--) {
                // Only an exact "OFFLINE" status removes a door; any other value keeps it.
                if (dataBeans.get(i).getStatus().equals("OFFLINE")) {
                    dataBeans.remove(i);
                }
            }
            this.devices = dataBeans;
            // Each row is a vertical LinearLayout with the name at child 0, the UnlockLayout at
            // child 1 and a divider at child 2; openComplete depends on child 1.
            for (int i = 0; i < dataBeans.size(); i++) {
                beans.add(dataBeans.get(i));
                LinearLayout  ll2 = new LinearLayout(MobSDK.getContext());
                ll2.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                param3.setMargins(0,0,getResources().getDimensionPixelSize(R.dimen.x30),0);
                TextView textView = new TextView(MobSDK.getContext());
                textView.setText(dataBeans.get(i).getName());
                // The dimension is read in pixels and applied with COMPLEX_UNIT_PX, so it is not
                // scaled a second time as sp.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.x30));
                textView.setTextColor(getResources().getColor(R.color.black));
                LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                param1.setMargins(getResources().getDimensionPixelSize(R.dimen.x60),0,0,getResources().getDimensionPixelSize(R.dimen.x25));
                ll2.addView(textView,param1);
                final UnlockLayout unlockLayout = new UnlockLayout(MobSDK.getContext());
                // The loop index is copied into a final so the listener keeps this row's index,
                // which is also its position in ll and in devices.
                final int pos = i;
                unlockLayout.setOnUnlockListener(new UnlockLayout.OnUnlockListener() {
                    @Override
                    public void onUnlock() {
                        PreferenceUtils sp = PreferenceUtils.getInstance(getApplicationContext());
                        String masterPhone = sp.getMasterPhone();
                        MasterDoor.DataBean doorBean = dataBeans.get(pos);
                        // The row index goes to the presenter with the door's did, sn, ip, port
                        // and door number; openComplete receives an index of the same kind to find
                        // the row.
                        mPresenter.openTHDoor(pos, doorBean.getDid(), doorBean.getSn(), doorBean.getIp(), doorBean.getPort(), doorBean.getDoorNum());
                    }
                });
                LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,getResources().getDimensionPixelSize(R.dimen.x120));
                // The bottom margin is a raw 20 pixels, while the other margins come from
                // dimension resources.
                param2.setMargins(getResources().getDimensionPixelSize(R.dimen.x30),0,getResources().getDimensionPixelSize(R.dimen.x30),20);
                ll2.addView(unlockLayout,param2);
                View view = new View(MobSDK.getContext());
                view.setBackgroundColor(getResources().getColor(R.color.common_bg));
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,getResources().getDimensionPixelSize(R.dimen.x2));
                ll2.addView(view,param);
                ll.addView(ll2);
            }
            // The cache holds only doors that survived the offline filter.
            App.getInstance().setOnLineDoors(beans);
            // If every door is offline no rows are built; for example, three OFFLINE doors give an
            // empty list and the empty view.
            if (beans.size() <= 0) {
                showEmptyView();
            }
        } else {
            showEmptyView();
        }
    }

    @Override
    public void showEmptyView() {
        // Inflated with ll as parent but not attached, so it gets ll's layout params and is added
        // only after the clear below.
        View emptyView = LayoutInflater.from(ll.getContext()).inflate(R.layout.item_empty_view, ll, false);
        ImageView imageView = emptyView.findViewById(R.id.empty_view_image);
        imageView.setImageResource(R.mipmap.ic_no_door);
        ll.removeAllViews();
        ll.addView(emptyView);
    }

    @Override
    public void openComplete(int position, boolean isSuccess) {
        // The position is treated as a child index of ll, which holds only if ll still shows the
        // device rows built by showDevice.
        LinearLayout relativeLayout = (LinearLayout) ll.getChildAt(position);
        // Child 1 is the UnlockLayout, added after the name TextView.
        UnlockLayout viewByPosition = (UnlockLayout) relativeLayout.getChildAt(1);
        if (isSuccess) {
            viewByPosition.setNetworkSuccess(true);
            String name = PreferenceUtils.getInstance(this).getUserName();
            String masterType = PreferenceUtils.getInstance(this).getUserRole();
            String communityName = PreferenceUtils.getInstance(this).getHomeLocation();
            // An all-digit user name becomes an empty string, and so does an empty name, since
            // isDigitsOnly("") is true; for example "13800000000" gives "" while "Li" is kept. The
            // channel is always sent as "WIFI".
            mPresenter.openStatistics(TextUtils.isDigitsOnly(name) ? "" : name, masterType, devices.get(position).getName(), "WIFI", communityName, devices.get(position).getDid());
            mPresenter.elevatorActive();
        } else {
            viewByPosition.setNetworkSuccess(false);
            Toast.makeText(this, "开门失败", Toast.LENGTH_SHORT).show();
        }
        // The countdown starts after both success and failure.
        viewByPosition.startCountdown();
    }
}
