/*
 * Lists the user's favourited posts with pull-to-refresh and no load-more. initUi builds the
 * adapter and attaches a new presenter. initData and each refresh ask for page pageNo of size
 * pageSize, and the presenter answers through setData or networkError, which fill the adapter or
 * swap in an empty or error view. Row taps open the forum detail by forumId; favourite and like
 * taps go to the presenter, and their callbacks reload the list. Views are bound in onCreateView
 * and released in onDestroyView, and the presenter is detached and dropped in onDestroy.
 */
package com.peldavik.hmfsocial.module.card;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.base.BaseFragment;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 我的收藏
 */

public class MyCollectionFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, MyCollectionContract.View,OnRefreshListener {

    private MyCollectionPresenter<MyCollectionFragment> mPresenter;
    private MyCollectionAdapter mAdapter;
    @BindView(R.id.rv_community)
    RecyclerView rvCommunity;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_community_notice;
    }

    /**
     * Holds the time of the last favourite or like tap. Both buttons share it, so a like right
     * after a favourite is dropped too.
     */
    long mCurrentTime = 0;

    static final long DURATION = 500;
    private int pageNo = 1;
    private int pageSize = 10;
    private int mCurrentPage = 1;
    private boolean mIsFirstLoad = true;

    @Override
    public void openActivityOnTokenExpire() {

    }

    @Override
    public void networkError() {

        // Stops the refresh spinner before showing the error view.
        if (AndroidUtils.checkNotNull(refreshLayout)) {
            refreshLayout.finishRefresh();
        }
        View view = LayoutInflater.from(rvCommunity.getContext()).inflate(R.layout.item_network_error_view, rvCommunity, false);


        // Retry asks again for the same page with the same size.
        view.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getData(pageSize, pageNo);
            }
        });
        // Clearing the data makes the adapter show the empty view in place of rows.
        mAdapter.setEmptyView(view);
        mAdapter.setNewData(null);

    }

    @Override
    protected void initUi() {
        rvCommunity.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCommunity.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every row, including the first, gets a top gap of dimen x20.
                outRect.top = getResources().getDimensionPixelSize(R.dimen.x20);
            }
        });
        mAdapter = new MyCollectionAdapter();
        rvCommunity.setAdapter(mAdapter);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        // Load-more is off, so pageNo never moves past 1 here.
        refreshLayout.setEnableLoadMore(false);

        mPresenter = new MyCollectionPresenter<>();
        mPresenter.onAttach(this);
    }



    @Override
    protected void setListener() {

        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        refreshLayout.setOnRefreshListener(this);

    }

    @Override
    protected void initData() {

        // The presenter is null after onDestroy, and onRefresh also reaches this method.
        if (mPresenter != null) {
            mPresenter.getData(pageSize, pageNo);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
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

        // A null row is ignored; otherwise its forumId is routed to /community/forumDetail.
        MyCollectionBean.DataBean data = (MyCollectionBean.DataBean) adapter.getData().get(position);
        if (AndroidUtils.checkNull(data)) return;
        Bundle bundle = new Bundle();
        bundle.putLong("forumId", data.getForumId());
        start("/community/forumDetail", bundle);

    }

    @Override
    public void setData(MyCollectionBean message) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }

        // A null bean, a null list or an empty list all show the empty view with the ic_my_card
        // image.
        if (AndroidUtils.checkNull(message) || AndroidUtils.checkNull(message.getData())
                || AndroidUtils.checkListNull(message.getData())) {
            View emptyView = LayoutInflater.from(rvCommunity.getContext()).inflate(R.layout.item_empty_view, rvCommunity, false);
            ImageView imageView = (ImageView) emptyView.findViewById(R.id.empty_view_image);
            imageView.setImageResource(R.mipmap.ic_my_card);
            mAdapter.setEmptyView(emptyView);
            mAdapter.setNewData(null);

        } else {
            mAdapter.setNewData(message.getData());
        }

    }

    @Override
    public void setDataCollect(int position) {

        // Reloads with size and page 0 rather than the pageSize and pageNo fields, and the
        // position is not read.
        mPresenter.getData(0, 0);

    }

    @Override
    public void setDataPraise(int position) {

        mPresenter.getData(0, 0);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MyCollectionBean.DataBean dataBean = (MyCollectionBean.DataBean) adapter.getData().get(position);
        long forumId = dataBean.getForumId();
        dataBean.isCollectFlag();
        dataBean.isSnapFlag();
        switch (view.getId()) {
            case R.id.tv_collection:
                // ignore repeated taps within DURATION
                if (System.currentTimeMillis() >= mCurrentTime + DURATION) {
                    mPresenter.getCollect(forumId, position);
                }
                // The time is updated even when a tap is dropped, so steady taps keep being
                // dropped. With taps at 0, 300 and 600 ms, only the first is sent, since 300 <
                // 0+500 and 600 < 300+500.
                mCurrentTime = System.currentTimeMillis();
                break;
            case R.id.tv_praise:
                if (System.currentTimeMillis() >= mCurrentTime + DURATION) {
                    mPresenter.getPraise(forumId, position);
                }
                mCurrentTime = System.currentTimeMillis();
                break;


        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is kept so onDestroyView can release these views.
        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {

        // Refresh reloads from the first page through initData.
        initData();
    }
}
