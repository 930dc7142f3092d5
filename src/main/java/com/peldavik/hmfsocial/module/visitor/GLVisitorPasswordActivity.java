/*
 * Shows the signed-in member's visitor passes in a pull-to-refresh list, writes a QR image file
 * for each pass, and lets the user open a pass or share it. Each onResume and each pull asks
 * GLVisitorPasswordPresenter for the list, and the presenter replies through showData or
 * networkError. showData marks expired passes, writes one QR JPEG per pass and stores its path on
 * the bean before handing the list to the adapter. The detail screen opened by onItemClick and the
 * share flow both read that stored path. The QR content depends on the configured access-control
 * device: it is either the server's code or data built from the room and the validity window.
 */
package com.peldavik.hmfsocial.module.visitor;

import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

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
import com.peldavik.hmfsocial.common.utils.DateUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;
import com.peldavik.hmfsocial.module.share.ShareDialog;
import com.peldavik.hmfsocial.module.share.ShareListener;
import com.peldavik.hmfsocial.module.visitor.adapter.GLVisitorPasswordAdapter;
import com.peldavik.hmfsocial.module.visitor.bean.VisitorCode;
import com.peldavik.hmfsocial.module.visitor.bean.VisitorPassword;
import com.peldavik.hmfsocial.module.visitor.contract.GLVisitorContract;
import com.peldavik.hmfsocial.utils.CanvasTextUtils;
import com.peldavik.hmfsocial.utils.HMFUtils;
import com.peldavik.hmfsocial.utils.QRCodeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.smarthome.bleself.sdk.BluetoothApiAction;

import java.io.File;
import java.util.List;

/**
 * 访客通行
 */
@Route(path = "/visitor/gl/home")
public class GLVisitorPasswordActivity extends BaseTopBarActivity implements
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener
        , GLVisitorContract.View, OnRefreshListener {

    @BindView(R.id.rv_visitor)
    RecyclerView rvVisitor;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Holds the rows shown; showData replaces its whole data set on each load.
     */
    private GLVisitorPasswordAdapter mAdapter;
    /**
     * Created and attached in initUi, then detached and cleared in onDestroy.
     */
    private GLVisitorPasswordPresenter<GLVisitorPasswordActivity> mPresenter;
    /**
     * Sequence appended to QR file names so codes built in the same millisecond do not share a file.
     */
    private int mQrFileSeq;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_visitor_password;
    }

    @Override
    protected void initUi() {
        super.initUi();
        setTopBarTitle("访客通行");
        setRightImg(R.drawable.ic_add_visitor);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setEnableLoadMore(true);
        mAdapter = new GLVisitorPasswordAdapter();
        rvVisitor.setLayoutManager(new LinearLayoutManager(this));
        // Adds x27 dimension pixels of space above every row, the first row included.
        rvVisitor.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view,
                                       RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = getResources().getDimensionPixelSize(R.dimen.x27);
            }
        });
        rvVisitor.setAdapter(mAdapter);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        // Only pull-to-refresh stays enabled; the presenter fetches the full list in one request
        // with no paging.
        refreshLayout.setEnableLoadMore(false);
        mPresenter = new GLVisitorPasswordPresenter<>();
        // Registers this activity as the view that the presenter reports results to.
        mPresenter.onAttach(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen returns, so a pass added on the add screen appears without
        // a manual pull.
        mPresenter.getVisitorList();
    }

    @Override
    protected void setListener() {
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        refreshLayout.setOnRefreshListener(this);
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
    protected void onRightCLick(View view) {
        // Opens the add-pass screen; the new pass shows up when onResume reloads the list.
        start("/visitor/gl/add");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows come from showData, so getFilePath holds the QR path written there, or an empty
        // string if writing failed.
        VisitorPassword.DataBean bean = (VisitorPassword.DataBean) adapter.getData().get(position);
        if (!AndroidUtils.checkNull(bean)) {
            // Copies the row field by field into a VisitorCode.DataBean, including the QR file
            // path and the invalid flag, and passes it as a Serializable under visitor_code to the
            // detail route.
            VisitorCode.DataBean dataBean = new VisitorCode.DataBean();
            dataBean.setCode(bean.getCode());
            dataBean.setDateCreated(bean.getDateCreated());
            dataBean.setDeadline(bean.getDeadline());
            dataBean.setId(bean.getId());
            dataBean.setInvalide(bean.isInvalide());
            dataBean.setLastUpdated(bean.getLastUpdated());
            dataBean.setPhoneNumber(bean.getPhoneNumber());
            dataBean.setSocialName(bean.getSocialName());
            dataBean.setFilePath(bean.getFilePath());
            Bundle bundle = new Bundle();
            bundle.putSerializable("visitor_code", dataBean);
            start("/visitor/gl/info", bundle);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_share:
                final VisitorPassword.DataBean bean = (VisitorPassword.DataBean) adapter.getData().get(position);
                if (!AndroidUtils.checkNull(bean)) {

                    // Deadline is epoch milliseconds compared with the clock, so a pass that has
                    // already expired is refused before any dialog opens.
                    if (bean.getDeadline() < System.currentTimeMillis()) {
                        Toast.makeText(this, "访客码已经过期无法分享", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    //分享
                    final ShareDialog shareDialog = ShareDialog.newInstance();
                    shareDialog.show(getSupportFragmentManager(), ShareDialog.class.getCanonicalName());
                    shareDialog.setOnShareListener(new ShareDialog.OnShareListener() {
                        @Override
                        public void onShare(ShareDialog.ShareType type) {
                            String name;
                            // Falls back to the generic community name when the pass carries no
                            // social name.
                            if (AndroidUtils.isEmpty(bean.getSocialName())) {
                                name = "小区";
                            } else {
                                name = bean.getSocialName();
                            }
                            String text = HMFUtils.getIntervalDays(bean.getDeadline());

                            // The share text combines the community name, the stored home location
                            // and the remaining-days text from getIntervalDays.
                            String share = getString(R.string.gl_share_password,
                                    name, HMFUtils.getText(PreferenceUtils.getInstance(GLVisitorPasswordActivity.this).getHomeLocation())
                                    , text);
                            CanvasTextUtils canvasTextUtils = new CanvasTextUtils();
                            // Draws that text onto the pass's QR bitmap and shares the resulting
                            // image by path; if the QR file is missing or empty, decodeFile yields
                            // null.
                            String path = canvasTextUtils.drawText(GLVisitorPasswordActivity.this,
                                    BitmapFactory.decodeFile(bean.getFilePath()), share);
                            Platform.ShareParams sp = new Platform.ShareParams();
                            sp.setShareType(Platform.SHARE_IMAGE);
                            sp.setTitleUrl("http://www.community.example");
                            sp.setImagePath(path);
                            sp.setTitle("分享密码");
                            // WeChat and QQ go through ShareSDK with an image-type payload; MAIL
                            // hands the same image path to shareMmsImg with empty text.
                            switch (type) {
                                case WE_CHAT:
                                    Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                                    wechat.setPlatformActionListener(new ShareListener());
                                    wechat.share(sp);
                                    break;
                                case QQ:
                                    Platform qq = ShareSDK.getPlatform(QQ.NAME);
                                    qq.setPlatformActionListener(new ShareListener());
                                    qq.share(sp);
                                    break;
                                case MAIL:
                                    AndroidUtils.shareMmsImg(getApplicationContext(), "", path);
                                    break;
                                default:
                                    break;
                            }

                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showData(List<VisitorPassword.DataBean> dataBean) {
        // Stops the pull indicator for both filled and empty results.
        if (AndroidUtils.checkNotNull(refreshLayout)) {
            refreshLayout.finishRefresh();
        }
        // A null or empty list shows the no-visitor empty view and clears the old rows, then
        // returns before any QR work.
        if (dataBean == null || dataBean.size() == 0) {
            View view = LayoutInflater.from(rvVisitor.getContext())
                    .inflate(R.layout.item_empty_view, rvVisitor, false);
            ((ImageView) view.findViewById(R.id.empty_view_image)).setImageResource(R.mipmap.ic_no_visitor);
            mAdapter.setEmptyView(view);
            mAdapter.setNewData(null);
            return;
        }
        try {
            // A pass counts as invalid exactly when getIntervalDays reports it as 已过期; null
            // entries are skipped here and in the loop below.
            for (VisitorPassword.DataBean bean : dataBean) {
                if (AndroidUtils.checkNotNull(bean)) {
                    bean.setInvalide(HMFUtils.getIntervalDays(bean.getDeadline()).equals("已过期"));
                }
            }
        } finally {
            // Building plus room id plus a trailing 0 is computed once per load and passed as
            // userRoom to showQRCode.
            final String userRoom = PreferenceUtils.getInstance(mContext).getSocialBuilding()
                    + PreferenceUtils.getInstance(mContext).getRoomId() + "0";
            String accessControlName = PreferenceUtils.getInstance().getAccessControlName();
            // The device check runs once per load, so every pass in a list uses the same QR
            // scheme.
            final boolean isHik = HMFUtils.isHikDevices(accessControlName);
            for (int i = 0; i < dataBean.size(); i++) {
                if (AndroidUtils.checkNotNull(dataBean.get(i))) {
                    if (isHik) {
                        // On this device type the QR encodes the server-issued pass code
                        // unchanged.
                        dataBean.get(i).setFilePath(showHIKQRCode(dataBean.get(i).getCode()));
                    } else {
                        // On other devices the QR encodes data built from the room and the pass
                        // window, from dateCreated to deadline.
                        dataBean.get(i).setFilePath(showQRCode(userRoom, dataBean.get(i).getDateCreated(), dataBean.get(i).getDeadline()));
                    }
                    // setShowImg is set even when the file path came back empty.
                    dataBean.get(i).setShowImg(true);
                }
            }
            // Every load writes a fresh set of files, because each file name is unique.
            mAdapter.setNewData(dataBean);
        }

    }

    /**
     * Builds Bluetooth QR data for a room valid from dateCreated to endStamp, writes it as a JPEG,
     * and returns the path. dateCreated must match yyyy-MM-dd HH:mm:ss; any exception during
     * parsing, building or writing is caught and logged, and the result stays an empty string.
     */
    private String showQRCode(String userRoom, String dateCreated, long endStamp) {
        String filePath = "";
        try {
            long startStamp = DateUtils.dateToTimeMillis(dateCreated, "yyyy-MM-dd HH:mm:ss");

            String qrCodeData = BluetoothApiAction.bluetoothActionQRCodeCreate(userRoom,
                    startStamp, endStamp);
            // Writes under the app file root; mQrFileSeq increments on every call, including calls
            // that later fail.
            String localPath = HMFUtils.getFileRoot(this)
                    + File.separator + "qr_" + System.currentTimeMillis()
                    + "_" + (mQrFileSeq++) + ".jpg";

            filePath = getQRCode(qrCodeData, localPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filePath;
    }

    /**
     * Renders qrCodeData as an 800 by 800 image at localPath and returns that path, or an empty
     * string when createQRImage reports failure; callers store the result as the bean's file path.
     */
    public String getQRCode(String qrCodeData, String localPath) {
        int size = 800;
        if (QRCodeUtil.createQRImage(qrCodeData, size, size, null, localPath)) {
            return localPath;
        }
        return "";
    }

    /**
     * 显示海康密码
     */
    private String showHIKQRCode(String qrCodeData) {
        // Encodes the server-issued code as-is; any exception is swallowed silently and leaves an
        // empty path.
        String qrPath = "";
        try {
            String localPath = HMFUtils.getFileRoot(this)
                    + File.separator + "qr_" + System.currentTimeMillis()
                    + "_" + (mQrFileSeq++) + ".jpg";
            qrPath = getQRCode(qrCodeData, localPath);
        } catch (Exception e) {
        }
        return qrPath;
    }

    @Override
    public void networkError() {
        // Ends both the refresh and load-more indicators so neither keeps spinning after a
        // failure.
        if (AndroidUtils.checkNotNull(refreshLayout)) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        View view = LayoutInflater.from(rvVisitor.getContext())
                .inflate(R.layout.item_network_error_view, rvVisitor, false);
        // The retry button reruns the same request that a pull sends.
        view.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getVisitorList();
            }
        });
        // BaseQuickAdapter shows the empty view only while its data is empty, so rows from an
        // earlier load stay visible after a failed refresh.
        mAdapter.setEmptyView(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds rvVisitor and refreshLayout through GLVisitorPasswordActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reloads the whole list; showData or networkError ends the indicator.
        mPresenter.getVisitorList();
    }
}
