/*
 * Shows the community notices in a pull-to-refresh list and opens a notice's title and content in
 * a web page when it is tapped. Data flows from the presenter attached in initUi back through
 * setNoticeList or networkError into the adapter. A load runs on lazy first display (loadingData),
 * on pull-down, and when the REFRESH_NOTICE_LIST broadcast arrives. The receiver is registered on
 * the application in initUi; onDestroy unregisters it and detaches the presenter.
 */
package com.peldavik.hmfsocial.module.community;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldavik.hmfsocial.App;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.base.BaseLazyFragment;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.module.community.adapter.CommunityAdapter;
import com.peldavik.hmfsocial.module.community.bean.CommunityNoticeBean;
import com.peldavik.hmfsocial.utils.HMFUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 社区公告
 */

public class CommunityNoticeFragment extends BaseLazyFragment implements BaseQuickAdapter.OnItemClickListener, CommunityNoticeContract.View, OnRefreshListener {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_community)
    RecyclerView rvCommunity;

    private CommunityAdapter mAdapter;
    private CommunityNoticePresenter<CommunityNoticeFragment> mPresenter;
    /**
     * Registered on the App instance rather than the activity, so it must be unregistered in
     * onDestroy or it would outlive this fragment.
     */
    private CommunityNoticeReceiver myReceiver;
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_community_notice;
    }

    @Override
    public void openActivityOnTokenExpire() {

    }

    @Override
    public void networkError() {
        // Ends a running pull-to-refresh first, so the header doesn't keep spinning after a failed
        // load.
        if (AndroidUtils.checkNotNull(refreshLayout)) {
            refreshLayout.finishRefresh();
        }
        View inflate = LayoutInflater.from(rvCommunity.getContext()).inflate(R.layout.item_network_error_view, rvCommunity, false);
        // The retry button on the error view starts the same load as a pull-down.
        inflate.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.getNoticeList();
            }
        });
        // As an empty view, it appears only while the adapter holds no items.
        mAdapter.setEmptyView(inflate);
    }

    @Override
    protected void initUi() {
        //注册广播
        myReceiver = new CommunityNoticeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.hmf.hmfsocial.intent.REFRESH_NOTICE_LIST");
        App.getInstance().registerReceiver(myReceiver, filter);
        //列表初始化
        rvCommunity.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCommunity.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The super call zeroes all four offsets; then every item, the first included,
                // gets an x20 gap above it.
                outRect.top = getResources().getDimensionPixelSize(R.dimen.x20);
            }
        });
        mAdapter = new CommunityAdapter();
        rvCommunity.setAdapter(mAdapter);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        // Only pull-down refresh is used, because the presenter fetches the whole list in one
        // request and there is no paging.
        refreshLayout.setEnableLoadMore(false);
        //presenter初始化
        mPresenter = new CommunityNoticePresenter<>();
        // The presenter keeps this fragment as its view until onDestroy detaches it and drops the
        // reference.
        mPresenter.onAttach(this);
    }

    @Override
    protected void setListener() {
        mAdapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //关闭广播
        App.getInstance().unregisterReceiver(myReceiver);
        //关闭presenter
        if (AndroidUtils.checkNotNull(mPresenter)) {
            mPresenter.onDetach();
            mPresenter = null;
        }
    }

    @Override
    protected void setUp(View view) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast relies on the adapter's data holding CommunityNoticeBean.DataBean items, as set
        // by setNoticeList; the title and content travel in the bundle to the "/web/h5/notice"
        // route.
        CommunityNoticeBean.DataBean item = (CommunityNoticeBean.DataBean) adapter.getData().get(position);
        if (!AndroidUtils.checkNull(item)) {
            Bundle bundle = new Bundle();
            bundle.putString("title", item.getTitle());
            bundle.putString("content", item.getContent());
            start("/web/h5/notice",bundle);
        }
    }

    @Override
    public void setNoticeList(CommunityNoticeBean communityNoticeBean) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        // A null bean, a null list, or a list that HMFUtils.checkListNull rejects all lead to the
        // no-notice image; setNewData(null) clears old items so that the empty view actually
        // shows. The presenter also sends null here when the user isn't authenticated or has no
        // social id.
        if (communityNoticeBean == null || communityNoticeBean.getData() == null || HMFUtils.checkListNull(communityNoticeBean.getData())) {
            View inflate = LayoutInflater.from(rvCommunity.getContext()).inflate(R.layout.item_empty_view, rvCommunity, false);
            ((ImageView) inflate.findViewById(R.id.empty_view_image)).setImageResource(R.mipmap.ic_no_notice);
            mAdapter.setEmptyView(inflate);
            mAdapter.setNewData(null);
        } else {
            mAdapter.setNewData(communityNoticeBean.getData());
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.getNoticeList();
    }

    @Override
    protected void loadingData() {
        // Runs on the lazy first load, and is skipped once onDestroy has nulled the presenter.
        if ( AndroidUtils.checkNotNull(mPresenter)) {
            mPresenter.getNoticeList();
        }
    }

    private class CommunityNoticeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("cn.hmf.hmfsocial.intent.REFRESH_NOTICE_LIST".equals(action)) {
                // A broadcast that arrives after onDestroy finds the presenter null and is
                // ignored.
                if (mPresenter != null) {
                    mPresenter.getNoticeList();
                }
            }
        }
    }
}
