/*
 * Shows the list of handled advices with pull-to-refresh, and opens an advice's detail screen when
 * a row is tapped. initUi builds the RecyclerView, adapter and refresh header and attaches a
 * ComplaintProposalPresenter. Every load, whether from initData, a pull-to-refresh or the retry
 * button on the error view, goes through getAdvices. The presenter answers through networkError or
 * getHandleAdvices; both stop the refresh animation and then fill the adapter or swap in an error
 * or empty view. getAdvices dereferences mPresenter, so it relies on initUi having run and on
 * onDestroyView not yet having cleared the presenter.
 */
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
 * 已处理意见
 */
public class DisposedFragment extends BaseFragment
        implements ComplaintProposalContract.View, BaseQuickAdapter.OnItemClickListener, OnRefreshListener {


    @BindView(R.id.rv_community)
    RecyclerView rvCommunity;
    DisposedAdapter mAdapter;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * This field is null until initUi creates it and null again after onDestroyView.
     */
    protected ComplaintProposalPresenter<DisposedFragment> mPresenter;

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
        // The decoration sets a top offset of the x20 dimension on every row, including the first.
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
        // Only pull-to-refresh is enabled, because each response carries the whole list.
        refreshLayout.setEnableLoadMore(false);

        mPresenter = new ComplaintProposalPresenter<>();
        // Attaching makes getMvpView return this fragment. Without it, the presenter's methods
        // return at their view check and nothing loads.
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
            getAdvices();
        }

    }

    /** Asks for this tab's advices: the handled ones (UnDisposedFragment asks for the others). */
    protected void getAdvices() {
        mPresenter.getHandleAdvices();
    }

    @Override
    public void openActivityOnTokenExpire() {

    }

    @Override
    public void networkError() {
        // finishRefresh stops the header animation, which would otherwise keep spinning after a
        // failed load.
        if (AndroidUtils.checkNotNull(refreshLayout)) {
            refreshLayout.finishRefresh();

        }

        // The view is inflated against the RecyclerView but not attached to it, so it takes the
        // RecyclerView's layout params. The adapter then shows it as its empty view.
        View view = LayoutInflater.from(rvCommunity.getContext()).
                inflate(R.layout.item_network_error_view, rvCommunity, false);
        view.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAdvices();
            }
        });
        mAdapter.setEmptyView(view);
    }

    @Override
    public void getHandleAdvices(ComplaintProposalBean complaintProposalBean) {
        if (AndroidUtils.checkNotNull(refreshLayout)) {
            refreshLayout.finishRefresh();
        }

        // A null bean, null data, a null advice list and an empty list all lead to the empty view.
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
            // Setting null data clears any earlier rows, so the empty view shows instead of stale
            // items.
            mAdapter.setNewData(null);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast relies on the adapter holding the AdvicesBean list that getHandleAdvices
        // supplied.
        ComplaintProposalBean.DataBean.AdvicesBean advicesBean =
                (ComplaintProposalBean.DataBean.AdvicesBean) adapter.getData().get(position);
        if (AndroidUtils.checkNull(advicesBean)) {
            return;
        }

        Bundle bundle = new Bundle();
        // The detail route reads the advice id under the key "adviceId", so both sides must use
        // the same key.
        bundle.putInt("adviceId", advicesBean.getId());
        start("/master/proposal/detail", bundle);

    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getAdvices();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            // Detaching makes late callbacks find no view and do nothing. Nulling the field makes
            // initData's guard skip loading.
            mPresenter.onDetach();
            mPresenter = null;
        }

    }
}
