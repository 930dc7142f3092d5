/*
 * Shows the current user's praise list in a RecyclerView inside a pull-to-refresh layout. The base
 * fragment inflates the layout, and ButterKnife binds the two views. initUi then builds the
 * adapter and attaches a MyPraisePresenter, and initData asks that presenter for data. Replies
 * come back through setData, networkError, setDataCollect and setDataPraise. A tap on a row opens
 * the post detail, and a tap on a row's collect or praise counter sends a request, after which the
 * whole list is requested again.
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
import com.peldavik.hmfsocial.http.BaseBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * <pre>
 * desc   : 我的点赞列表
 * </pre>
 */
public class MyPraiseFragment extends BaseFragment implements
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener,
        MyPraiseContract.View, OnRefreshListener {

    @BindView(R.id.rv_community)
    RecyclerView rvCommunity;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;

    private MyPraiseAdapter mAdapter;
    private MyPraisePresenter<MyPraiseFragment> mPresenter;

    /**
     * Time of the last collect or praise tap, in milliseconds. Both buttons share it, so a tap on
     * one also holds back the other.
     */
    long mCurrentTime = 0;

    /**
     * Minimum gap, in milliseconds, between two counter taps that both reach the presenter.
     */
    static final long DURATION = 500;
    private int pageNo = 1;
    /**
     * pageSize and pageNo are the only paging values sent; pageNo is never advanced, so every
     * request asks for page 1.
     */
    private int pageSize = 10;
    private int mCurrentPage = 1;
    private boolean mIsFirstLoad = true;//是不是第一次加载数据

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_community_notice;
    }

    @Override
    protected void setUp(View view) {

    }

    @Override
    protected void initUi() {
        rvCommunity.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCommunity
                .addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view,
                                               RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        // Gives every row, the first one included, a top gap of the x20 dimension
                        // in pixels.
                        outRect.top = getResources().getDimensionPixelSize(R.dimen.x20);
                    }
                });
        mAdapter = new MyPraiseAdapter();
        rvCommunity.setAdapter(mAdapter);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        // Load-more is off, so the list reloads only by pull-to-refresh, the retry button or a
        // counter tap.
        refreshLayout.setEnableLoadMore(false);
        mPresenter = new MyPraisePresenter<>();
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
        mCurrentPage = 1;
        mIsFirstLoad = true;
        // mPresenter is null after onDestroy, so a late refresh does not reach a detached
        // presenter.
        if (mPresenter != null) {
            mPresenter.getData(pageSize, pageNo);
        }
    }

    @Override
    public void openActivityOnTokenExpire() {

    }

    @Override
    public void networkError() {
        // unbind in onDestroyView nulls refreshLayout, so it is checked before the refresh spinner
        // is stopped.
        if (AndroidUtils.checkNotNull(refreshLayout)) {
            refreshLayout.finishRefresh();
        }
        View view = LayoutInflater.from(rvCommunity.getContext())
                .inflate(R.layout.item_network_error_view, rvCommunity, false);
        view.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //获取我的点赞列表数据
                mPresenter.getData(pageSize, pageNo);
            }
        });
        mAdapter.setEmptyView(view);
        // Clearing the data makes the adapter show the error view in place of the rows.
        mAdapter.setNewData(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the presenter so its pending callbacks find no view, then drops the reference.
        if (AndroidUtils.checkNotNull(mPresenter)) {
            mPresenter.onDetach();
            mPresenter = null;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read from the adapter's current data at the tapped position, and its post id
        // is passed under the key forumId to the detail route.
        MyPraiseBean.DataBean bean = (MyPraiseBean.DataBean) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putLong("forumId", bean.getForumId());
        start("/community/forumDetail", bundle);
    }

    @Override
    public void setData(MyPraiseBean message) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        // A null reply, a null list or an empty list all lead to the empty view with the my-card
        // picture instead of rows.
        if (!AndroidUtils.checkNull(message) && !AndroidUtils.checkNull(message.getData())
                && !AndroidUtils.checkListNull(message.getData())) {
            mAdapter.setNewData(message.getData());
        } else {
            View view = LayoutInflater
                    .from(rvCommunity.getContext())
                    .inflate(R.layout.item_empty_view, rvCommunity,
                            false);
            ((ImageView) view.findViewById(R.id.empty_view_image)).setImageResource(R.mipmap.ic_my_card);
            mAdapter.setEmptyView(view);
            mAdapter.setNewData(null);
        }
    }

    @Override
    public void setDataCollect(BaseBean baseInfo) {
        // After a successful collect, the whole list is requested again, so the counts and flags
        // come from the server rather than being changed locally.
        mPresenter.getData(0, 0);
    }

    @Override
    public void setDataPraise(BaseBean baseInfo) {
        mPresenter.getData(0, 0);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MyPraiseBean.DataBean dataBean = (MyPraiseBean.DataBean) adapter.getData().get(position);
        long forumId = dataBean.getForumId();
        boolean collectFlag = dataBean.isCollectFlag();
        boolean snapFlag = dataBean.isSnapFlag();
        switch (view.getId()) {
            // 收藏
            case R.id.tv_collection:
                // A tap closer than DURATION to the last tap is dropped, and its time is stored
                // even then, so a burst keeps being dropped. For example, with taps at 0, 300 and
                // 700 ms, the first is sent, 300 is dropped and stored, and 700 is dropped because
                // it is before 300 + 500.
                if (System.currentTimeMillis() >= mCurrentTime + DURATION) {
                    mPresenter.getCollect(forumId);
                }
                mCurrentTime = System.currentTimeMillis();
                break;
            // 点赞
            case R.id.tv_praise:
                if (System.currentTimeMillis() >= mCurrentTime + DURATION) {
                    mPresenter.getPraise(forumId);
                }
                mCurrentTime = System.currentTimeMillis();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The views exist only after the base class inflates the layout, so binding has to follow
        // super.onCreateView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls rvCommunity and refreshLayout, so any code that may run after this point
        // has to check them.
        unbinder.unbind();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull-down reloads from the start through initData.
        initData();
    }
}
