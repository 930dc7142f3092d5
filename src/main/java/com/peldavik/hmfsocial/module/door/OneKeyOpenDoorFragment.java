/*
 * Shows the user's online doors as a list of swipe-to-unlock rows and reacts to each open result.
 * After lazy loading it attaches a MyDevicePresenter and asks for the device list. showDevice
 * drops OFFLINE entries, builds one row per remaining door and publishes those doors to App as the
 * online doors. A swipe on a row calls openDoor with that row's index, and openComplete uses the
 * same index to find the row, play a sound, show a toast, report statistics on success and start
 * the row's countdown. The row index, the child index in ll and the index in devices must
 * therefore stay aligned.
 */
package com.peldavik.hmfsocial.module.door;

import android.media.AudioManager;
import android.media.SoundPool;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavik.hmfsocial.App;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.base.BaseLazyFragment;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.custom.UnlockLayout;
import com.peldavik.hmfsocial.module.door.bean.MasterDoor;
import com.peldavik.hmfsocial.module.door.contract.MyDeviceContract;
import com.peldavik.hmfsocial.utils.HMFUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 一键开门
 */
public class OneKeyOpenDoorFragment extends BaseLazyFragment implements MyDeviceContract.View {
    private DoorAdapter mAdapter;
    private MyDevicePresenter<OneKeyOpenDoorFragment> mPresenter;
    /**
     * Doors left after OFFLINE filtering, in the same order as the rows in ll; openComplete reads
     * a row's name and did from here by the row's index.
     */
    private List<MasterDoor.DataBean> devices = new ArrayList<>();
    @BindView(R.id.ll)
    LinearLayout ll;

    /**
     * Holds the two result sounds; open_success and open_fail are the sound ids returned by load
     * and mean something only for this pool.
     */
    SoundPool mSoundPool;
    int open_success, open_fail;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_one_key_open_door;
    }

    @Override
    protected void initUi() {
        // At most one stream plays at a time, on the system stream.
        mSoundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
        open_success = mSoundPool.load(getContext(), R.raw.dh_open_success, 1);
        open_fail = mSoundPool.load(getContext(), R.raw.dh_open_fail, 1);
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
    public void onDestroyView() {
        super.onDestroyView();

        // Releasing frees the loaded sounds; play needs a pool created again by initUi after this.
        if (mSoundPool != null) {
            mSoundPool.release();
            mSoundPool = null;
        }

        // Nulling after detach turns the same check in onDestroy into a no-op, so the presenter is
        // detached only once.
        if (mPresenter != null) {
            mPresenter.onDetach();
            mPresenter = null;
        }
    }

    @Override
    public void openActivityOnTokenExpire() {

    }


    @Override
    public void networkError() {
        // Replaces whatever is shown with an error view; its refresh button repeats the device
        // request of loadingData with the same three stored ids.
        ll.removeAllViews();
        View errorView = LayoutInflater.from(ll.getContext()).inflate(R.layout.item_network_error_view, ll, false);
        errorView.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceUtils p = PreferenceUtils.getInstance(getContext());
                mPresenter.getMyDevice(p.getUserId(), p.getAuthSocialId(), p.getSocialMemberId());
            }
        });
        ll.addView(errorView);
    }

    @Override
    public void showDevice(MasterDoor bean) {
        ll.removeAllViews();
        // Cleared first so App holds no stale list while the rows are rebuilt; it is set again
        // only after every row exists.
        App.getInstance().setOnLineDoors(null);
        PreferenceUtils.getInstance(getContext()).setMyDevices(bean);
        final List<MasterDoor.DataBean> dataBeans = bean.getData();
        if (HMFUtils.checkListNull(dataBeans)) {
            showEmptyViews();
        } else {
            List<MasterDoor.DataBean> beans = new ArrayList<>();
            // Walks backwards so a removal never shifts an index not yet visited: with statuses
            // ONLINE, OFFLINE, OFFLINE, index 2 and then index 1 are removed and index 0 stays.
            // The list returned by bean.getData() is edited in place.
            for (int j = dataBeans.size() - 1; j >= 0; j--) {
                if (dataBeans.get(j).getStatus().equals("OFFLINE")) {
                    dataBeans.remove(j);
                }
            }

            devices = dataBeans;
            for (int i = 0; i < dataBeans.size(); i++) {
                beans.add(dataBeans.get(i));
                // Each row is a vertical layout with three children: the name at index 0, the
                // UnlockLayout at index 1 and a divider at index 2; openComplete relies on index
                // 1.
                LinearLayout layout = new LinearLayout(getContext());
                layout.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.x30), 0);

                TextView v = new TextView(getContext());
                v.setText(HMFUtils.getText(dataBeans.get(i).getName()));
                v.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.x30));
                v.setTextColor(getResources().getColor(R.color.black));

                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params1.setMargins(getResources().getDimensionPixelSize(R.dimen.x60), 0, 0, getResources().getDimensionPixelSize(R.dimen.x25));
                layout.addView(v, params1);

                // Captured per iteration so each listener sends its own row index and that row's
                // did.
                int pos = i;
                UnlockLayout unlockLayout = new UnlockLayout(getContext());
                unlockLayout.setOnUnlockListener(new UnlockLayout.OnUnlockListener() {
                    @Override
                    public void onUnlock() {
                        String userName = PreferenceUtils.getInstance(getActivity().getApplicationContext()).getMasterPhone();
                        mPresenter.openDoor(pos, dataBeans.get(pos).getDid(), userName);
                    }
                });
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.x120));
                params2.setMargins(getResources().getDimensionPixelSize(R.dimen.x30), 0, getResources().getDimensionPixelSize(R.dimen.x30), 20);
                layout.addView(unlockLayout, params2);

                View view = new View(getContext());
                view.setBackgroundColor(getResources().getColor(R.color.common_bg));
                LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.x2));
                layout.addView(view, params3);
                ll.addView(layout);
            }
            // Publishes only online doors; beans holds the same entries as devices.
            App.getInstance().setOnLineDoors(beans);

            // Covers the case where every door was OFFLINE: the list was not empty before
            // filtering, but no row was added.
            if (beans.size() <= 0) {
                showEmptyViews();
            }
        }
    }

    private void showEmptyViews() {
        // Inflated against ll for its layout params, then swapped in as ll's only child.
        View errorView = LayoutInflater.from(ll.getContext()).inflate(R.layout.item_empty_view, ll, false);
        ImageView image = (ImageView) errorView.findViewById(R.id.empty_view_image);
        image.setImageResource(R.mipmap.ic_no_door);
        ll.removeAllViews();
        ll.addView(errorView);
    }

    @Override
    public void openComplete(int pos, boolean result) {
        // pos is the index openDoor was called with, which equals the row's child index because
        // rows were added in device order.
        LinearLayout layout = (LinearLayout) ll.getChildAt(pos);
        UnlockLayout unlockLayout = (UnlockLayout) layout.getChildAt(1);
        // This stored flag decides only whether a result sound plays; the toast and the countdown
        // happen either way.
        boolean upsertFaceHint = PreferenceUtils.getInstance(App.getInstance()).getUpsertFaceHint();
        if (result) {
            if (upsertFaceHint) mSoundPool.play(open_success, 1, 1, 0, 0, 1);
            Toast.makeText(getActivity(), "开门成功", Toast.LENGTH_SHORT).show();
            unlockLayout.setNetworkSuccess(true);

            // 统计
            String phone = PreferenceUtils.getInstance(getActivity()).getUserName();
            String role = PreferenceUtils.getInstance(getActivity()).getUserRole();
            String address = PreferenceUtils.getInstance(getActivity()).getHomeLocation();
            // An all-digit user name is sent as an empty string, so only non-numeric names are
            // reported; the channel is always "WIFI".
            mPresenter.openStatistics(TextUtils.isDigitsOnly(phone) ? "" : phone, role, devices.get(pos).getName(), "WIFI", address, devices.get(pos).getDid());
            mPresenter.elevatorActive();
        } else {
            unlockLayout.setNetworkSuccess(false);
            if (upsertFaceHint) mSoundPool.play(open_fail, 1, 1, 0, 0, 1);
            Toast.makeText(getActivity(), "开门失败", Toast.LENGTH_SHORT).show();
        }
        // Runs on both success and failure, after the row has been told the outcome.
        unlockLayout.startCountdown();
    }


    @Override
    protected void loadingData() {
        // A new presenter is attached each time loading runs; results come back through this
        // fragment's contract view methods.
        mPresenter = new MyDevicePresenter<>();
        mPresenter.onAttach(this);
        PreferenceUtils p = PreferenceUtils.getInstance(getContext());
        mPresenter.getMyDevice(p.getUserId(), p.getAuthSocialId(), p.getSocialMemberId());
    }

    @Override
    protected void loadingRepeat() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (AndroidUtils.checkNotNull(mPresenter)) {
            mPresenter.onDetach();
            mPresenter = null;
        }
    }

    /**
     * Binds item_door rows; each bound row's unlock sends the holder's current adapter position
     * and the item's did.
     */
    public class DoorAdapter extends BaseQuickAdapter<MasterDoor.DataBean, BaseViewHolder> {

        public DoorAdapter() {
            super(R.layout.item_door);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final MasterDoor.DataBean item) {
            // Null items are left unbound.
            if (AndroidUtils.checkNull(item)) return;
            // Reads the "user_name" preference, while the rows built in showDevice use
            // getMasterPhone.
            String userName = PreferenceUtils.getInstance(getActivity().getApplicationContext()).getString("user_name");
            UnlockLayout mLayout = helper.getView(R.id.unlock_layout);
            mLayout.setOnUnlockListener(new UnlockLayout.OnUnlockListener() {
                @Override
                public void onUnlock() {
                    mPresenter.openDoor(helper.getAdapterPosition(), item.getDid(), userName);
                }
            });
        }
    }
}
