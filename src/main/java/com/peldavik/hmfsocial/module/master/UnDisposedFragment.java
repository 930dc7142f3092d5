package com.peldavik.hmfsocial.module.master;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.base.BaseFragment;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.module.master.adapter.DisposedAdapter;
import com.peldavik.hmfsocial.module.master.bean.ComplaintProposalBean;
import com.peldavik.hmfsocial.module.master.contract.ComplaintProposalContract;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 未处理意见
 */
public class UnDisposedFragment extends BaseFragment
        implements ComplaintProposalContract.View, BaseQuickAdapter.OnItemClickListener, OnRefreshListener {

    @BindView(R.id.rv_community)
    RecyclerView rvCommunity;
    DisposedAdapter mAdapter;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private ComplaintProposalPresenter<UnDisposedFragment> mPresenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_un_disposed;
    }

    @Override
    protected void setUp(View view) {

    }

    @Override
    protected void initUi() {
        rvCommunity.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCommunity.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = getResources().getDimensionPixelSize(R.dimen.x20);
            }
        });
        mAdapter = new DisposedAdapter();
        rvCommunity.setAdapter(mAdapter);

        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setEnableLoadMore(false);

        mPresenter = new ComplaintProposalPresenter<>();
        mPresenter.onAttach(this);
    }

    @Override
    protected void setListener() {
        mAdapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        if (mPresenter != null) {
            mPresenter.getUnHandleAdvices();
        }
    }

    @Override
    public void openActivityOnTokenExpire() {

    }

    @Override
    public void networkError() {
        if (AndroidUtils.checkNotNull(refreshLayout)) {
            refreshLayout.finishRefresh();
        }
        View view = LayoutInflater.from(rvCommunity.getContext()).
                inflate(R.layout.item_network_error_view, rvCommunity, false);
        view.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getUnHandleAdvices();
            }
        });
        mAdapter.setEmptyView(view);
    }

    /**
     * The unhandled list also arrives through this view method.
     */
    @Override
    public void getHandleAdvices(ComplaintProposalBean complaintProposalBean) {
        if (AndroidUtils.checkNotNull(refreshLayout)) {
            refreshLayout.finishRefresh();
        }
        if (complaintProposalBean != null &&
                complaintProposalBean.getData() != null &&
                complaintProposalBean.getData().getAdvices() != null &&
                complaintProposalBean.getData().getAdvices().size() > 0) {

            mAdapter.setNewData(complaintProposalBean.getData().getAdvices());

        } else {
            View view = LayoutInflater.from(rvCommunity.getContext()).
                    inflate(R.layout.item_empty_view, rvCommunity, false);
            ((ImageView) view.findViewById(R.id.empty_view_image)).
                    setImageResource(R.mipmap.icon_empty_disposed);
            ((TextView) view.findViewById(R.id.empty_view_text)).setText("暂无数据");
            mAdapter.setEmptyView(view);
            mAdapter.setNewData(null);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ComplaintProposalBean.DataBean.AdvicesBean advicesBean =
                (ComplaintProposalBean.DataBean.AdvicesBean) adapter.getData().get(position);
        if (AndroidUtils.checkNull(advicesBean)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("adviceId", advicesBean.getId());
        start("/master/proposal/detail", bundle);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.getUnHandleAdvices();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.onDetach();
            mPresenter = null;
        }
    }
}
