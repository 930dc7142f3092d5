/*
 * Lists the user's visitor passes, reloads them on every resume and on pull-to-refresh, and offers
 * adding, opening and sharing a pass. VisitorPasswordPresenter fetches the list using three values
 * read from PreferenceUtils and hands it to showData, which recomputes each row's invalid flag
 * before giving the list to the adapter. Tapping a row copies it into a VisitorCode.DataBean and
 * opens the info screen; tapping a row's share icon opens ShareDialog. On a network error, the
 * list's empty view becomes an error layout with a retry button.
 */
package com.peldavik.hmfsocial.module.visitor;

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
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;
import com.peldavik.hmfsocial.module.share.ShareDialog;
import com.peldavik.hmfsocial.module.share.ShareListener;
import com.peldavik.hmfsocial.module.visitor.adapter.VisitorPasswordAdapter;
import com.peldavik.hmfsocial.module.visitor.bean.VisitorCode;
import com.peldavik.hmfsocial.module.visitor.bean.VisitorPassword;
import com.peldavik.hmfsocial.module.visitor.contract.VisitorContract;
import com.peldavik.hmfsocial.utils.HMFUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

@Route(path = "/visitor/home")
public class VisitorPasswordActivity extends BaseTopBarActivity implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener, VisitorContract.View, OnRefreshListener {

    @BindView(R.id.rv_visitor)
    RecyclerView rvVisitor;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in initUi; setListener registers this activity as its row and child-click listener.
     */
    private VisitorPasswordAdapter mAdapter;
    private VisitorPasswordPresenter<VisitorPasswordActivity> mPresenter;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_visitor_password;
    }

    @Override
    protected void initUi() {
        super.initUi();
        setTopBarTitle("访客通行");
        setRightImg(R.drawable.ic_add_visitor);

        mAdapter = new VisitorPasswordAdapter();
        rvVisitor.setLayoutManager(new LinearLayoutManager(this));
        // Adds the x27 dimension above every row, the first row included, as spacing.
        rvVisitor.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = getResources().getDimensionPixelSize(R.dimen.x27);
            }
        });
        rvVisitor.setAdapter(mAdapter);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        // Load-more is off, so each request replaces the whole list.
        refreshLayout.setEnableLoadMore(false);

        // Used by onResume, onRefresh and the retry button; detached and set to null in onDestroy.
        mPresenter = new VisitorPasswordPresenter<>();
        mPresenter.onAttach(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds this activity's @BindView fields to its content views.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        PreferenceUtils preferenceUtils = PreferenceUtils.getInstance(getApplicationContext());
        // onRefresh and the retry button in networkError pass the same three preference values, so
        // resuming after adding or deleting a pass shows the current list.
        mPresenter.getVisitorList(preferenceUtils.getMasterPhone(), preferenceUtils.getAuthSocialId(),
                preferenceUtils.getSocialMemberId());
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
        // Opens the add-visitor route; when the user comes back, onResume reloads the list.
        start("/visitor/add");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data, which showData set last.
        VisitorPassword.DataBean dataBean = (VisitorPassword.DataBean) adapter.getData().get(position);
        if (!AndroidUtils.checkNull(dataBean)){
            // The info screen expects a VisitorCode.DataBean, so each field is copied across one
            // by one; a new field on the pass must also be copied here to appear on that screen.
            VisitorCode.DataBean bean = new VisitorCode.DataBean();
            bean.setCode(dataBean.getCode());
            bean.setDateCreated(dataBean.getDateCreated());
            bean.setDeadline(dataBean.getDeadline());
            bean.setId(dataBean.getId());
            bean.setInvalide(dataBean.isInvalide());
            bean.setLastUpdated(dataBean.getLastUpdated());
            bean.setPhoneNumber(dataBean.getPhoneNumber());
            bean.setSocialName(dataBean.getSocialName());
            Bundle bundle = new Bundle();
            // This key must match the getSerializableExtra call in VisitorInfoActivity.initData.
            bundle.putSerializable("visitor_code", bean);
            start("/visitor/info", bundle);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the share icon is handled; clicks on other child views are ignored.
        switch (view.getId()) {
            case R.id.iv_share:
                final VisitorPassword.DataBean dataBean = (VisitorPassword.DataBean) adapter.getData().get(position);
                if (!AndroidUtils.checkNull(dataBean)){
                    // Same expiry rule as the info screen: a deadline strictly before now blocks
                    // sharing.
                    if(dataBean.getDeadline() < System.currentTimeMillis()){
                        Toast.makeText(this, "访客码已经过期无法分享", Toast.LENGTH_SHORT).show();
                    }else {
                        ShareDialog shareDialog = ShareDialog.newInstance();
                        shareDialog.show(getSupportFragmentManager(), ShareDialog.class.getCanonicalName());
                        shareDialog.setOnShareListener(new ShareDialog.OnShareListener() {
                            @Override
                            public void onShare(ShareDialog.ShareType shareType) {
                                String communityName;
                                if (AndroidUtils.isEmpty(dataBean.getSocialName())){
                                    communityName = "小区";
                                }else {
                                    communityName = dataBean.getSocialName();
                                }
                                String str = HMFUtils.getIntervalDays(dataBean.getDeadline());
                                // Takes the same five share_password arguments as the info screen,
                                // except that the home location is passed as stored rather than
                                // through HMFUtils.getText.
                                String text = getString(R.string.share_password, communityName, dataBean.getCode(), str, communityName,
                                        PreferenceUtils.getInstance(VisitorPasswordActivity.this).getHomeLocation());
                                Platform.ShareParams shareParams = new Platform.ShareParams();
                                shareParams.setShareType(Platform.SHARE_TEXT);
                                shareParams.setTitleUrl("http://www.share.example");
                                shareParams.setTitle("分享密码");
                                shareParams.setText(text);
                                Platform platform;
                                // WE_CHAT and QQ go through ShareSDK with a ShareListener; MAIL
                                // passes the text to AndroidUtils.shareSMS instead.
                                switch (shareType) {
                                    case WE_CHAT:
                                        platform = ShareSDK.getPlatform(Wechat.NAME);
                                        platform.setPlatformActionListener(new ShareListener());
                                        platform.share(shareParams);
                                        break;
                                    case QQ:
                                        platform = ShareSDK.getPlatform(QQ.NAME);
                                        platform.setPlatformActionListener(new ShareListener());
                                        platform.share(shareParams);
                                        break;
                                    case MAIL:
                                        AndroidUtils.shareSMS(getApplicationContext(), text);
                                        break;
                                }
                            }
                        });
                    }
                }
                break;
        }
    }

    @Override
    public void showData(List<VisitorPassword.DataBean> data) {
        // The refresh spinner is stopped first, whether or not the list is empty.
        if (AndroidUtils.checkNotNull(refreshLayout)) {
            refreshLayout.finishRefresh();
        }
        // A null or empty list shows the no-visitor empty view; the adapter still receives data at
        // the end, which replaces any previous rows.
        if (AndroidUtils.checkListNull(data)) {
            showEmptyViews();
        } else {
            for (VisitorPassword.DataBean bean : data) {
                if (AndroidUtils.checkNotNull(bean)) {
                    String intervalDays = HMFUtils.getIntervalDays(bean.getDeadline());
                    // isInvalide is set from the label that getIntervalDays returns: the expired
                    // label marks the row invalid, and any other text marks it valid, overriding
                    // the value the row arrived with.
                    bean.setInvalide(intervalDays.equals("已过期"));
                }
            }
        }
        mAdapter.setNewData(data);
    }

    /**
     * Inflated with rvVisitor as parent but not attached, so the layout params come from the list;
     * the adapter shows it only while it has no rows.
     */
    private void showEmptyViews() {
        View view = LayoutInflater.from(rvVisitor.getContext())
                .inflate(R.layout.item_empty_view, rvVisitor, false);
        ((ImageView) view.findViewById(R.id.empty_view_image)).setImageResource(R.mipmap.ic_no_visitor);
        mAdapter.setEmptyView(view);
    }

    /**
     * Stops the refresh spinner, then replaces the empty view with an error layout whose refresh
     * link repeats the same request as onResume.
     */
    @Override
    public void networkError() {
        if (AndroidUtils.checkNotNull(refreshLayout)) {
            refreshLayout.finishRefresh();
        }
        View view = LayoutInflater.from(rvVisitor.getContext())
                .inflate(R.layout.item_network_error_view, rvVisitor, false);
        view.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreferenceUtils preferenceUtils = PreferenceUtils.getInstance(getApplicationContext());
                mPresenter.getVisitorList(preferenceUtils.getMasterPhone(), preferenceUtils.getAuthSocialId(),
                        preferenceUtils.getSocialMemberId());
            }
        });
        mAdapter.setEmptyView(view);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh reruns the list request; showData or networkError then stops the
        // spinner.
        PreferenceUtils preferenceUtils = PreferenceUtils.getInstance();
        mPresenter.getVisitorList(preferenceUtils.getMasterPhone(), preferenceUtils.getAuthSocialId(),
                preferenceUtils.getSocialMemberId());
    }
}
