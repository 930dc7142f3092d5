/*
 * Shows a paged list of votes with pull-to-refresh and load-more, asking VotePresenter for pages
 * and getting each reply back in setData or networkError. mIsFirstLoad and mCurrentPage are shared
 * by the request paths and setData. Refresh, the broadcast receiver and loadingData reset them and
 * ask for the first page. setData then replaces or appends the rows and moves the page forward,
 * and onLoadMore asks for mCurrentPage. The presenter and a broadcast receiver on the application
 * object are set up in initUi and torn down in onDestroyView.
 */
package com.peldavik.hmfsocial.module.community;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldavik.hmfsocial.App;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.base.BaseLazyFragment;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.module.community.adapter.VoteAdapter;
import com.peldavik.hmfsocial.module.community.bean.VoteListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 投票fragment
 */

public class CommunityVoteFragment extends BaseLazyFragment implements VoteContract.View, BaseQuickAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.rv_vote)
    RecyclerView rvVote;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    VoteAdapter mAdapter;
    int positon;
    List<VoteListBean.DataBean.VotesBean> votes;
    VotePresenter<CommunityVoteFragment> mPresenter;
    /**
     * True until setData accepts a page. While true, setData replaces the list and an empty result
     * shows the empty view; after that, setData appends.
     */
    private boolean mIsFirstLoad = true;
    /**
     * Next page to ask for on load more. It starts at 1, is reset to 1 on refresh or reload, and
     * setData adds one after each page it accepts.
     */
    private int mCurrentPage = 1;
    /**
     * Page number used by refresh, reload and the retry button. Nothing in this class changes it,
     * so those paths always ask for page 1.
     */
    private int mPageNo = 1;
    private int mPageSize = 10;
    MyReceiver myReceiver;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_community_vote;
    }

    @Override
    protected void initUi() {
        // Registered on the application object rather than the fragment, so it has to be
        // unregistered explicitly, which onDestroyView does.
        myReceiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.hmf.hmfsocial.intent.change.house.receiver");
        App.getInstance().registerReceiver(myReceiver, intentFilter);

        rvVote.setLayoutManager(new LinearLayoutManager(getContext()));
        rvVote.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every row, the first included, gets a top gap of R.dimen.x1 pixels.
                outRect.top = getResources().getDimensionPixelSize(R.dimen.x1);

            }
        });
        mAdapter = new VoteAdapter();
        rvVote.setAdapter(mAdapter);

        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        mPresenter = new VotePresenter<>();
        mPresenter.onAttach(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setUp(View view) {
    }

    @Override
    protected void setListener() {
        mAdapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void openActivityOnTokenExpire() {

    }

    @Override
    public void networkError() {
        // Both indicators are stopped because the failure may come from either a refresh or a load
        // more.
        if (AndroidUtils.checkNotNull(refreshLayout)) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        // The error layout becomes the adapter's empty view. Its refresh button asks for page
        // mPageNo again without resetting mIsFirstLoad.
        View view = LayoutInflater.from(rvVote.getContext()).inflate(R.layout.item_network_error_view, rvVote, false);
        view.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.getData(mPageSize, mPageNo);
            }
        });
        mAdapter.setEmptyView(view);
    }

    @Override
    public void setData(VoteListBean.DataBean voteListBean) {
        if (AndroidUtils.checkNotNull(refreshLayout)) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        // An empty result shows the empty view only on a first load. An empty later page falls
        // through to the else branch, which appends nothing but still moves mCurrentPage forward.
        if ((voteListBean.getVotes() == null || voteListBean.getVotes().size() == 0) && mIsFirstLoad) {
            View view = LayoutInflater.from(rvVote.getContext()).inflate(R.layout.item_empty_view, rvVote, false);
            ImageView empty_view_image = (ImageView) view.findViewById(R.id.empty_view_image);
            TextView empty_view_text = (TextView) view.findViewById(R.id.empty_view_text);
            empty_view_image.setImageResource(R.mipmap.ic_no_vote);
            empty_view_text.setText("暂无数据");
            mAdapter.setEmptyView(view);
            // Clearing the data lets the adapter show the empty view in place of any earlier rows.
            mAdapter.setNewData(null);
        } else {
            votes = voteListBean.getVotes();
            if (mIsFirstLoad) {
                mAdapter.setNewData(votes);
            } else if (votes != null) {
                mAdapter.addData(votes);
            }
            //重置可以加载更多
            refreshLayout.setEnableLoadMore(mCurrentPage < voteListBean.getTotalPage());
            mIsFirstLoad = false;
            mCurrentPage++;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting paging here makes the reply to this page 1 request replace the list instead of
        // appending to it.
        mCurrentPage = 1;
        mIsFirstLoad = true;
        mPresenter.getData(mPageSize, mPageNo);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        VoteListBean.DataBean.VotesBean message = (VoteListBean.DataBean.VotesBean) adapter.getData().get(position);
        if (!AndroidUtils.checkNull(message)) {
            Bundle bundle = new Bundle();
            bundle.putLong("id", message.getId());//id
            // Opens the vote detail route with the vote id under the key "id".
            start("/community/vote/detail", bundle);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This matches the registration in initUi. The presenter is then detached and set to null,
        // so a later loadingData call sends no request.
        App.getInstance().unregisterReceiver(myReceiver);
        if (AndroidUtils.checkNotNull(mPresenter)) {
            mPresenter.onDetach();
            mPresenter = null;
        }

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Asks for mCurrentPage, which setData has already moved one past the last page it
        // accepted.
        mPresenter.getData(mPageSize, mCurrentPage);
    }

    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("cn.hmf.hmfsocial.intent.change.house.receiver".equals(action)) {
                // The broadcast reloads the first page through the same path as lazy loading.
                loadingData();
            }
        }
    }

    @Override
    protected void loadingData() {
        //选择room 重新请求数据
        mCurrentPage = 1;
        mIsFirstLoad = true;
        // Skips the request once onDestroyView has cleared the presenter.
        if (mPresenter != null) {
            mPresenter.getData(mPageSize, mPageNo);
        }
    }
}
