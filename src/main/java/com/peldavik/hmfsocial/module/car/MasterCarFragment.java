/*
 * Lists the user's own vehicles and handles three actions on each row: toggling the lock, opening
 * parking-card payment, and removing the vehicle. initUi creates the adapter, preferences and
 * presenter, and initData requests the list. The presenter answers through showList,
 * updateLockStatus, delSuccess and networkError. After a removal succeeds the list is fetched
 * again. The presenter is detached and nulled in onDestroyView, which is why initData checks it
 * for null.
 */
package com.peldavik.hmfsocial.module.car;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.base.BaseFragment;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.module.auth.SelectIdentityDialog;
import com.peldavik.hmfsocial.module.car.adapter.MasterCarAdapter;
import com.peldavik.hmfsocial.module.car.bean.MasterCar;
import com.peldavik.hmfsocial.module.car.contract.MasterCarContract;
import com.peldavik.hmfsocial.module.decoration.DividerDecoration;
import com.peldavik.hmfsocial.utils.HMFUtils;

import java.util.List;

public class MasterCarFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, MasterCarContract.View {

    @BindView(R.id.rvMasterCar)
    RecyclerView rvMasterCar;

    private MasterCarAdapter mAdapter;
    private MasterCarPresenter<MasterCarFragment> mPresenter;
    private PreferenceUtils preferenceUtils;
    private DividerDecoration decoration;
    /**
     * Both flags are overwritten on every pay click and describe only the row that was tapped
     * last.
     */
    private boolean hasParkCard;
    private boolean isParkCardActivate;

    public static MasterCarFragment newInstance() {
        Bundle args = new Bundle();
        MasterCarFragment fragment = new MasterCarFragment();
        fragment.setArguments(args);
        // The arguments bundle is empty, so the fragment reads nothing from it.
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_master_car;
    }

    @Override
    protected void setUp(View view) {

    }

    @Override
    protected void initUi() {
        // Divider spacing is applied only while the list has rows. showList adds it and
        // showEmptyLayout removes it.
        decoration = new DividerDecoration(0,
                getResources().getDimensionPixelSize(R.dimen.x20),
                getResources().getDimensionPixelSize(R.dimen.x20),
                getResources().getDimensionPixelSize(R.dimen.x30),
                0);
        rvMasterCar.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        mAdapter = new MasterCarAdapter();
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.bindToRecyclerView(rvMasterCar);
        preferenceUtils = PreferenceUtils.getInstance(getBaseActivity());
        mPresenter = new MasterCarPresenter<>();
        // Attaching before initData lets the first list request reach this fragment as its view.
        mPresenter.onAttach(this);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        if (mPresenter != null){
            mPresenter.getMasterCarList(preferenceUtils.getUserId(),
                    preferenceUtils.getAuthSocialId(),
                    preferenceUtils.getSocialMemberId(),
                    true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (AndroidUtils.checkNotNull(mPresenter)) {
            mPresenter.onDetach();
            mPresenter = null;
        }
    }

    @Override
    public void openActivityOnTokenExpire() {

    }

    @Override
    public void networkError() {
        // The error view's refresh button repeats the same list request as initData. Clearing the
        // data first makes the adapter show this view in place of stale rows.
        View inflate = LayoutInflater.from(rvMasterCar.getContext()).inflate(R.layout.item_network_error_view, rvMasterCar, false);
        inflate.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.getMasterCarList(preferenceUtils.getUserId(),
                        preferenceUtils.getAuthSocialId(),
                        preferenceUtils.getSocialMemberId(),
                        true);
            }
        });
        mAdapter.setNewData(null);
        mAdapter.setEmptyView(inflate);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        List<MasterCar.DataBean> data = adapter.getData();
        final MasterCar.DataBean masterCar = data.get(position);
        if (AndroidUtils.checkNull(masterCar)) {
            return;
        }
        long carId = masterCar.getId();
        switch (view.getId()){
            case R.id.ll_lock:
                // 锁/解锁
                mPresenter.updateLockStatus(masterCar.getId(), 0L, preferenceUtils.getAuthSocialId(), position);
                break;
            case R.id.ll_pay:
                // 支付停车卡 , 需要判断当前是 有停车卡还是没有停车卡
                long parkCardId;
                String parkCardNo, availableDays;

                // Chooses the days text that the pay screen shows. With a card, "NOT_ACTIVE" gives
                // "card not activated". Otherwise a remainIndate of 15 gives "停车卡剩余15天", and 0 or
                // less gives "card expired". With no card the text is "no parking card".
                if (AndroidUtils.checkNotNull(masterCar.getParkingCard())) {
                    hasParkCard = true;
                    isParkCardActivate = true;
                    String activateStatus = masterCar.getParkingCard().getStatus();
                    if (activateStatus.equals("NOT_ACTIVE")) {
                        availableDays = "停车卡未激活";
                        isParkCardActivate = false;
                    } else if (masterCar.getRemainIndate() > 0) {
                        availableDays = "停车卡剩余" + masterCar.getRemainIndate() + "天";
                    } else {
                        availableDays = "停车卡已过期";
                    }
                } else {
                    availableDays = "暂无停车卡";
                    hasParkCard = false;
                    isParkCardActivate = false;
                }
                Bundle bundle = new Bundle();
                // Without a card the id is 0, so parkCardNo becomes the string "0".
                parkCardId = masterCar.getParkingCard() != null ? masterCar.getParkingCard().getId() : 0;
                parkCardNo = String.valueOf(parkCardId);
                bundle.putBoolean("hasParkCard", hasParkCard);
                bundle.putBoolean("isParkCardActivate", isParkCardActivate);
                bundle.putString("parkCardNo", parkCardNo);
                bundle.putString("availableDays", availableDays);
                bundle.putLong("carId", carId);
                bundle.putLong("parkCardId", parkCardId);
                start("/pay/park", bundle);
                break;
            case R.id.tv_del_car:
                // 删除车辆
                String[] titles = new String[]{"是", "否"};
                String title = "移除车辆后锁车功能失效，是否确认移除车辆？";
                final SelectIdentityDialog dialog = SelectIdentityDialog.newInstance(title, titles);
                dialog.show(getFragmentManager(), SelectIdentityDialog.class.getCanonicalName());
                dialog.setSelectedListener(new SelectIdentityDialog.OnSelectedListener() {
                    @Override
                    public void onSelected(String selectedTitle) {
                        // 是-确定
                        if (selectedTitle.equals("是")) {
                            mPresenter.delCar(masterCar.getId());
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void showList(boolean refresh, boolean isSuccess, MasterCar list) {
        // A null response and an empty data list both end in the empty layout.
        if (!AndroidUtils.checkNotNull(list) || HMFUtils.checkListNull(list.getData())){
            showEmptyLayout();
        }else{
            if (decoration != null) {
                // Removing the decoration before adding it again stops repeated loads from
                // stacking extra spacing.
                rvMasterCar.removeItemDecoration(decoration);
            }
            rvMasterCar.addItemDecoration(decoration);
            mAdapter.setNewData(list.getData());
        }
    }

    @Override
    public void bookingSuccess() {

    }

    @Override
    public void updateLockStatus(int position) {
        List<MasterCar.DataBean> data = mAdapter.getData();
        if (HMFUtils.checkListNull(data) || !AndroidUtils.checkNotNull(data.get(position))) {
            return;
        }
        // Toggles the row locally without reloading. UNLOCKED becomes LOCKED with the "locked"
        // toast, and any other status becomes UNLOCKED with the "unlocked" toast.
        boolean isUnlock = data.get(position).getLockedStatus().equals("UNLOCKED");
        if (isUnlock) {
            Toast.makeText(getContext(), "锁车成功", Toast.LENGTH_SHORT).show();
            data.get(position).setLockedStatus("LOCKED");
        } else {
            Toast.makeText(getContext(), "解锁成功", Toast.LENGTH_SHORT).show();
            data.get(position).setLockedStatus("UNLOCKED");
        }
        mAdapter.setNewData(data);
    }

    @Override
    public void delSuccess() {
        mPresenter.getMasterCarList(preferenceUtils.getUserId(),
                preferenceUtils.getAuthSocialId(),
                preferenceUtils.getSocialMemberId(),
                true);
    }

    // 暂无车辆信息
    private void showEmptyLayout() {
        if (decoration != null) {
            rvMasterCar.removeItemDecoration(decoration);
        }
        // The empty view is set before the data is cleared, so the adapter has it ready when the
        // list becomes empty.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view_car, null);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setNewData(null);
    }
}
