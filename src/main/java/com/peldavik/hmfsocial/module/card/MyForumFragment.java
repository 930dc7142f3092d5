/*
 * Shows the user's own forum posts in a RecyclerView inside a SmartRefreshLayout, loading them
 * through MyForumPresenter. initUi must run before initData because it creates and attaches the
 * presenter; pull-to-refresh calls initData again. setData fills the adapter or shows an empty
 * view, and networkError shows an error view whose retry button reloads. Collect and praise taps
 * are throttled and remember which list instance was shown, and the result callbacks ignore
 * results when that list has since been replaced; otherwise they flip the flag and adjust the
 * count locally instead of reloading.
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

import java.util.List;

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

public class MyForumFragment extends BaseFragment implements
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener,
        MyForumContract.View, OnRefreshListener {

    @BindView(R.id.rv_community)
    RecyclerView rvCommunity;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;
    private MyForumAdapter mAdapter;
    private MyForumPresenter<MyForumFragment> mPresenter;

    /**
     * pageNo is never changed in this class and load-more is disabled, so every request asks for
     * page 1 with pageSize items.
     */
    private int pageNo = 1;//页码
    private int pageSize = 10;//每页数量
    private int mCurrentPage = 1;//当前页数
    private boolean mIsFirstLoad = true;//是否首次加载
    /**
     * Minimum gap in milliseconds between collect or praise taps for a new request to be sent.
     */
    static final long DURATION = 500; //设置最小触发事件时间
    /**
     * Updated on every tap, including ignored ones. Example: taps at 1000, 1300 and 1700 ms send
     * only the first, because 1300 < 1000+500 and 1700 < 1300+500.
     */
    long mCurrentTime = 0;//上次点击时间
    /**
     * Holds the adapter's list reference at the moment a collect or praise request was sent; it is
     * compared by identity, not by content.
     */
    private List<?> mCollectData;//发起收藏或点赞时的列表

    public MyForumFragment() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_community_notice;
    }

    @Override
    protected void setUp(View view) {

    }

    @Override
    public void networkError() {
        if (AndroidUtils.checkNotNull(refreshLayout)) {
            refreshLayout.finishRefresh();
        }
        // Inflating with the RecyclerView as parent but without attaching gives the error view
        // correct layout params.
        View view = LayoutInflater.from(rvCommunity.getContext()).inflate(R.layout.item_network_error_view, rvCommunity, false);
        view.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry requests the same first page as the initial load.
                mPresenter.getData(pageSize, pageNo);
            }
        });
        mAdapter.setEmptyView(view);
        // Clearing the data makes the adapter show the empty view set above; it also replaces the
        // list instance, so pending collect or praise results will no longer match mCollectData.
        mAdapter.setNewData(null);
    }

    @Override
    protected void initUi() {
        rvCommunity.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCommunity.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a fixed top gap above every item, including the first.
                outRect.top = getResources().getDimensionPixelSize(R.dimen.x20);
            }
        });
        mAdapter = new MyForumAdapter();
        rvCommunity.setAdapter(mAdapter);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));//传入刷新头
        // Only pull-to-refresh is enabled; there is no paging beyond the first page.
        refreshLayout.setEnableLoadMore(false);
        // The presenter is created and attached here, so calls to initData before initUi find it
        // null and load nothing.
        mPresenter = new MyForumPresenter<>();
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
        if (mPresenter != null) {
            mPresenter.getData(pageSize, pageNo);
        }
    }

    @Override
    public void openActivityOnTokenExpire() {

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
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item click opens the detail route with the post's forum id under the key forumId.
        MyForumBean.DataBean bean = (MyForumBean.DataBean) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putLong("forumId", bean.getForumId());
        start("/community/forumDetail", bundle);
    }

    @Override
    public void setData(MyForumBean data) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }

        // An absent bean, an absent list and an empty list all lead to the empty view with the
        // card icon.
        if (AndroidUtils.checkNull(data) || AndroidUtils.checkNull(data.getData())
                || AndroidUtils.checkListNull(data.getData())) {
            View view = LayoutInflater.from(rvCommunity.getContext()).inflate(R.layout.item_empty_view, rvCommunity, false);
            ((ImageView) view.findViewById(R.id.empty_view_image)).setImageResource(R.mipmap.ic_my_card);
            mAdapter.setEmptyView(view);
            mAdapter.setNewData(null);
        } else {
            // setNewData installs a new list instance, so any collect or praise result still
            // pending for the old list is ignored by the identity check.
            mAdapter.setNewData(data.getData());
        }
    }

    @Override
    public void setDataCollect(int position) {
        // If the list was replaced after the tap, for example by a refresh, position may no longer
        // point at the same post, so the result is dropped.
        if (mAdapter.getData() != mCollectData) {
            return;
        }
        MyForumBean.DataBean rowsBean = (MyForumBean.DataBean) mAdapter.getData().get(position);

        if (AndroidUtils.checkNull(rowsBean)) {
            return;
        }
        // The flag is flipped first and the count then follows the new flag. Example: flag false
        // with count 3 becomes true with 4; tapping again gives false with 3.
        rowsBean.setCollectFlag(!rowsBean.isCollectFlag() ? true : false);
        rowsBean.setCollectNumber(rowsBean.isCollectFlag() ?
                rowsBean.getCollectNumber() + 1 : rowsBean.getCollectNumber() - 1);
        // Rebinds all rows so the adapter redraws the changed counter and icon.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setDataPraise(int position) {
        if (mAdapter.getData() != mCollectData) {
            return;
        }
        MyForumBean.DataBean rowsBean = (MyForumBean.DataBean) mAdapter.getData().get(position);

        if (AndroidUtils.checkNull(rowsBean)) {
            return;
        }

        rowsBean.setSnapFlag(!rowsBean.isSnapFlag() ? true : false);
        // Same toggle as collect: a flag turned on adds 1 to snapNumber, a flag turned off
        // subtracts 1.
        rowsBean.setSnapNumber(rowsBean.isSnapFlag() ?
                rowsBean.getSnapNumber() + 1 : rowsBean.getSnapNumber() - 1);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MyForumBean.DataBean dataBean = (MyForumBean.DataBean) adapter.getData().get(position);
        long forumId = dataBean.getForumId();
        boolean isCollectFlag = dataBean.isCollectFlag();
        boolean isPraiseFlag = dataBean.isSnapFlag();

        switch (view.getId()) {
            case R.id.tv_collection:
                // Sends a request only when at least DURATION has passed since the last tap on
                // either button, since both share mCurrentTime.
                if (System.currentTimeMillis() >= mCurrentTime + DURATION) {
                    // The list reference is stored before the request so the later callback can
                    // tell whether the same list is still displayed.
                    mCollectData = adapter.getData();
                    mPresenter.getCollect(forumId, position);
                }
                mCurrentTime = System.currentTimeMillis();
                break;
            case R.id.tv_praise:
                if (System.currentTimeMillis() >= mCurrentTime + DURATION) {
                    mCollectData = adapter.getData();
                    mPresenter.getPraise(forumId, position);
                }
                mCurrentTime = System.currentTimeMillis();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds rvCommunity and refreshLayout through MyForumFragment_ViewBinding; the returned
        // unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields are null; setting the presenter to null afterwards keeps
        // onDestroy from detaching it a second time.
        unbinder.unbind();
        if (AndroidUtils.checkNotNull(mPresenter)) {
            mPresenter.onDetach();
            mPresenter = null;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Refresh reruns the initial load, so it always fetches page 1 and replaces the whole
        // list.
        initData();
    }
}
