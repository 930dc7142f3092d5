/*
 * Screen routed at /elevator/home that lists the user's elevators and lets them call one to a
 * floor or share a ride link. initUi builds the list and attaches an ElevatorHomePresenter,
 * initData asks it for the list, and the presenter answers through showElevatorList,
 * activeSuccess, setElevatorMonitor or networkError. Two row buttons drive the actions: the call
 * button opens a floor picker whose choice goes to active, and the share button requests a monitor
 * record whose id ends up in the shared link. onDestroy detaches and drops the presenter.
 */
package com.peldavik.hmfsocial.module.elevator;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;
import com.peldavik.hmfsocial.dialog.ChoiceElevatorDialog;
import com.peldavik.hmfsocial.module.decoration.DividerDecoration;
import com.peldavik.hmfsocial.module.elevator.adapter.ElevatorHomeAdapter;
import com.peldavik.hmfsocial.module.elevator.bean.ElevatorHome;
import com.peldavik.hmfsocial.module.elevator.bean.ElevatorListBean;
import com.peldavik.hmfsocial.module.elevator.bean.ElevatorMonitor;
import com.peldavik.hmfsocial.module.elevator.contract.ElevatorHomeContract;
import com.peldavik.hmfsocial.module.share.ShareDialog;
import com.peldavik.hmfsocial.module.share.ShareListener;
import com.peldavik.hmfsocial.utils.HMFUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/elevator/home")
public class ElevatorActivity extends BaseTopBarActivity implements BaseQuickAdapter.OnItemChildClickListener,
        ElevatorHomeContract.View {
    @BindView(R.id.rvElevatorHome)
    RecyclerView rvElevatorHome;
    private ElevatorHomeAdapter mAdapter;
    private List<ElevatorHome> mDatas;
    private ElevatorHomePresenter<ElevatorActivity> mPresenter;
    private String mAddress;
    /**
     * Id of the last monitor record fetched for sharing; stays 0 until setElevatorMonitor receives
     * data, and is read later when the user picks a share target.
     */
    private int elevatorMonitorId = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_elevator;
    }

    @Override
    protected void initUi() {
        super.initUi();
        setTopBarTitle(R.string.title_elevator_home);
        initLoadView(rvElevatorHome);
        mAdapter = new ElevatorHomeAdapter();
        rvElevatorHome.setLayoutManager(new LinearLayoutManager(this));
        rvElevatorHome.addItemDecoration(new DividerDecoration(0, getResources().getDimensionPixelSize(R.dimen.x20),
                getResources().getDimensionPixelSize(R.dimen.x20), getResources().getDimensionPixelSize(R.dimen.x20), 0));
        rvElevatorHome.setAdapter(mAdapter);
        // Attached here so getElevatorList in initData finds a view, since every presenter method
        // does nothing while no view is attached.
        mPresenter = new ElevatorHomePresenter<>();
        mPresenter.onAttach(ElevatorActivity.this);
    }

    @Override
    protected void initData() {
        mPresenter.getElevatorList();
    }

    @Override
    protected void setListener() {
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void networkDisconnected() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (AndroidUtils.checkNotNull(mPresenter)) {
            mPresenter.onDetach();
            mPresenter = null;
        }
    }

    @Override
    protected void onRightCLick(View v) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows are cast to ElevatorListBean.DataBean because showElevatorList fills the adapter
        // with that bean's data list.
        ElevatorListBean.DataBean elevatorHome = (ElevatorListBean.DataBean) adapter.getData().get(position);
        if (AndroidUtils.checkNull(elevatorHome)) {
            return;
        }
        // Only the share branch uses this name.
        String name = PreferenceUtils.getInstance(this).getUserName();
        switch (view.getId()) {
            case R.id.tvActive:
                // An elevator with no selected floors offers nothing to pick, so the click is
                // ignored and no dialog opens.
                if (AndroidUtils.isEmpty(elevatorHome.getSelectedFloors())) {
                    return;
                }
                // Floors arrive as one comma-separated string, e.g. "1,3,5" becomes the three
                // picker choices 1, 3 and 5, in that order.
                String[] split = elevatorHome.getSelectedFloors().split(",");
                if (split == null || split.length <= 0) {
                    return;
                }
                ArrayList<String> strings = new ArrayList<>();
                for (int i = 0; i < split.length; i++) {
                    strings.add(split[i]);
                }
                ChoiceElevatorDialog dialogs = ChoiceElevatorDialog.newInstance(strings);
                dialogs.show(getSupportFragmentManager(), ElevatorActivity.class.getCanonicalName());
                dialogs.setOnSureListener(new ChoiceElevatorDialog.OnSureListener() {
                    @Override
                    public void onSure(String floor) {
                        // Sends the chosen floor and this row's id with the current member id; the
                        // reply comes back through activeSuccess or a toast.
                        mPresenter.active(PreferenceUtils.getInstance().getSocialMemberId(), floor, elevatorHome.getId());
                    }
                });
                break;

            case R.id.tvShare:
                // Asks for a monitor record at level "1" for the current user; the share dialog
                // opens only once setElevatorMonitor receives that record.
                mPresenter.getElevatorMonitor(name, "1",
                        String.valueOf(PreferenceUtils.getInstance().getSocialMemberId()));
                break;
        }
    }

    @Override
    public void showElevator() {
    }


    @Override
    public void networkError() {
        // Every presenter failure lands here, and the retry button always reloads the list, even
        // when the failed request was a call or share.
        showNetWorkError(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.getElevatorList();
            }
        });
    }

    @Override
    public void activeSuccess(boolean bean) {
        // Shows a "call succeeded" toast; the boolean argument is not read.
        showToast("呼叫成功");
    }

    @Override
    public void setElevatorMonitor(ElevatorMonitor elevatorMonitor) {
        // A missing response or missing data leaves no id to share, so no dialog is shown.
        if (AndroidUtils.checkNull(elevatorMonitor)) {
            return;
        }
        if (elevatorMonitor.getData() == null) {

            return;
        }
        if (AndroidUtils.checkNotNull(elevatorMonitor.getData())) {
            // Kept in a field so the share callback, which runs later, builds its link from this
            // record's id.
            elevatorMonitorId = elevatorMonitor.getData().getId();
        }
        ShareDialog shareDialog = ShareDialog.newInstance();
        shareDialog.show(getSupportFragmentManager(), ShareDialog.class.getCanonicalName());
        shareDialog.setOnShareListener(new ShareDialog.OnShareListener() {
            @Override
            public void onShare(ShareDialog.ShareType shareType) {
                String shareSms = "请点击我来乘坐电梯";
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setShareType(4);
                // The link ends with the monitor id, so each share points at the record just
                // fetched.
                sp.setUrl("http://share.example/view/lift.html#/lift?id=" + elevatorMonitorId);
                // The launcher icon is the share image and the app name the title, for every share
                // target.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                sp.setImageData(bitmap);
                sp.setTitle(AndroidUtils.getAppName(getApplicationContext()));
                sp.setText(shareSms);
                switch (shareType) {
                    case WE_CHAT:
                        // WeChat sharing needs the WeChat app installed; without it the user gets
                        // an install prompt and nothing is shared.
                        if (!HMFUtils.isWeixinAvilible(getApplicationContext())) {
                            showToast("请您先安装微信");
                            return;
                        }
                        Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
                        weChat.setPlatformActionListener(new ShareListener());
                        weChat.share(sp);
                        break;
                    case QQ:
                        Platform qq = ShareSDK.getPlatform(QQ.NAME);
                        qq.setPlatformActionListener(new ShareListener());
                        qq.share(sp);
                        break;
                    case MAIL:
                        // The MAIL choice sends the text plus link through AndroidUtils.shareSMS
                        // instead of a ShareSDK platform.
                        AndroidUtils.shareSMS(getApplicationContext(), shareSms + sp.getUrl());
                        break;
                }
            }
        });
    }

    @Override
    public void showElevatorList(ElevatorListBean elevatorListBean) {
        // Called before choosing between the empty view and the rows, on both paths.
        restore();
        // A null bean, null data or a zero-length list all count as empty.
        if (elevatorListBean == null || elevatorListBean.getData() == null || elevatorListBean.getData().size() <= 0) {
            showEmptyView();
        } else {
            mAdapter.setNewData(elevatorListBean.getData());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds rvElevatorHome through ElevatorActivity_ViewBinding.
        ButterKnife.bind(this);
    }
}
