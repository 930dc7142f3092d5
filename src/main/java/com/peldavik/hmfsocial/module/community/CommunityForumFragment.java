/*
 * Shows a paged list of forum posts in a pull-to-refresh RecyclerView and lets the user open,
 * collect or praise a post. Refresh, lazy loading, the broadcast receiver and type-0 events all
 * restart from page 1, while load-more asks ForumPresenter for mCurrentPage. The presenter answers
 * with setData or networkError. Results of collect and praise taps are throttled, and they flip
 * the row's flag and count only if the adapter still holds the same list. Changes made on the
 * detail screen arrive as CommunityForumEvent on the main thread and are applied to the row that
 * was opened.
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

import java.util.List;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldavik.hmfsocial.App;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.base.BaseLazyFragment;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.module.community.adapter.ForumAdapter;
import com.peldavik.hmfsocial.module.community.bean.CommunityForumEvent;
import com.peldavik.hmfsocial.module.community.bean.ForumBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityForumFragment extends BaseLazyFragment implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener, ForumContract.View, OnRefreshListener, OnLoadMoreListener {

    /**
     * Minimum gap in milliseconds between accepted collect or praise taps.
     */
    static final long DURATION = 500;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_community)
    RecyclerView rvCommunity;
    /**
     * Time of the last collect or praise tap. Both buttons share it, so a tap on one also holds
     * back the other.
     */
    long mCurrentTime = 0;
    private ForumAdapter mAdapter;
    private ForumPresenter<CommunityForumFragment> mPresenter;
    /**
     * True while the next setData should replace the list rather than append, and should show the
     * empty view when there are no posts.
     */
    private boolean mIsFirstLoad = true;
    /**
     * Next page for load-more; setData advances it after each page with a non-null post list.
     */
    private int mCurrentPage = 1;
    /**
     * Forum id of the row last opened; events from the detail screen are applied only if the row
     * at their position still has this id.
     */
    private long mOpenedForumId;
    /**
     * The results are applied only if the adapter's list is still this same object.
     */
    private List<?> mTapData;//发起收藏或点赞时的列表
    /**
     * pageNo is never changed, so refresh, reload and retry always request the first page.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_community_forum;
    }

    @Override
    protected void initUi() {
        // The receiver is registered on the application context, so it stays registered until
        // onDestroy unregisters it.
        myReceiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.hmf.hmfsocial.intent.change.house.receiver");
        App.getInstance().registerReceiver(myReceiver, intentFilter);

        rvCommunity.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCommunity.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds the x20 dimension as top spacing above every row, including the first.
                outRect.top = getResources().getDimensionPixelSize(R.dimen.x20);
            }
        });
        mAdapter = new ForumAdapter();
        rvCommunity.setAdapter(mAdapter);

        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setEnableLoadMore(false);

        mPresenter = new ForumPresenter<>();
        mPresenter.onAttach(this);
    }

    @Override
    protected void setListener() {
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableLoadMore(true);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroy() {
        // These calls undo the registrations made in onCreate and initUi; without them, the event
        // bus and the application keep references to this fragment.
        EventBus.getDefault().unregister(this);
        App.getInstance().unregisterReceiver(myReceiver);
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
        ForumBean.DataBean.ForumsBean bean = (ForumBean.DataBean.ForumsBean) adapter.getData().get(position);
        if (AndroidUtils.checkNull(bean)) {
            return;
        }
        Bundle bundle = new Bundle();
        // Remembered so onCommunityForumEvent can ignore events whose position now holds a
        // different post.
        mOpenedForumId = bean.getForumId();
        bundle.putLong("forumId", bean.getForumId());
        bundle.putInt("position", position);
        start("/community/forumDetail", bundle);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting the page and the first-load flag makes the next setData replace the list
        // instead of appending to it.
        mCurrentPage = 1;
        mIsFirstLoad = true;
        mPresenter.getData(pageSize, pageNo);
    }

    @Override
    public void openActivityOnTokenExpire() {

    }

    @Override
    public void setData(ForumBean message) {
        // The null check covers a response that arrives after the views have been unbound.
        if (AndroidUtils.checkNotNull(refreshLayout)) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        // No posts on a first load shows the empty view. On a later page, a null list changes
        // nothing, while an empty non-null list goes to the next branch: it appends nothing but
        // still advances the page.
        if ((message.getData() == null || message.getData().getForums() == null ||
                message.getData().getForums().size() == 0) && mIsFirstLoad) {
            View view = LayoutInflater.from(rvCommunity.getContext()).inflate(R.layout.item_empty_view, rvCommunity, false);
            ((ImageView) view.findViewById(R.id.empty_view_image)).setImageResource(R.mipmap.ic_my_card);
            mAdapter.setEmptyView(view);
            mAdapter.setNewData(null);
        } else if (message.getData() != null && message.getData().getForums() != null) {
            if (mIsFirstLoad) {
                mAdapter.setNewData(message.getData().getForums());
            } else {
                mAdapter.addData(message.getData().getForums());
            }
            // Load-more stays on while pages remain. With totalPage 3, the first page gives 1 < 3,
            // so it stays on and mCurrentPage becomes 2; the third page gives 3 < 3, so it turns
            // off.
            refreshLayout.setEnableLoadMore(mCurrentPage < message.getData().getTotalPage());
            mIsFirstLoad = false;
            mCurrentPage++;
        }
    }

    @Override
    public void setDataCollect(int position) {
        // Reference comparison: if a refresh has replaced the adapter's list since the tap, the
        // position may point to another post, so the result is dropped.
        if (mAdapter.getData() != mTapData) {
            return;
        }
        ForumBean.DataBean.ForumsBean forumsBean = (ForumBean.DataBean.ForumsBean) mAdapter.getData().get(position);
        if (AndroidUtils.checkNull(forumsBean)) {
            return;
        }
        // The callback carries only the position, so the flag is toggled here and the count moved
        // by one to match. For example, an uncollected post with 5 collects becomes collected with
        // 6.
        boolean isCollectFlag = !forumsBean.isCollectFlag();
        forumsBean.setCollectFlag(isCollectFlag);
        forumsBean.setCollectNumber(
                isCollectFlag ? (forumsBean.getCollectNumber() + 1) : (forumsBean.getCollectNumber() - 1));
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setDataPraise(int position) {
        if (mAdapter.getData() != mTapData) {
            return;
        }
        ForumBean.DataBean.ForumsBean forumsBean = (ForumBean.DataBean.ForumsBean) mAdapter.getData().get(position);
        if (AndroidUtils.checkNull(forumsBean)) {
            return;
        }
        // Same toggle as for collect: a praised post with 3 praises becomes unpraised with 2.
        boolean isSnapFlag = !forumsBean.isSnapFlag();
        forumsBean.setSnapFlag(isSnapFlag);
        forumsBean.setSnapNumber(
                isSnapFlag ? forumsBean.getSnapNumber() + 1 : forumsBean.getSnapNumber() - 1);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ForumBean.DataBean.ForumsBean dataBean = (ForumBean.DataBean.ForumsBean) adapter.getData().get(position);
        if (AndroidUtils.checkNull(dataBean)) {
            return;
        }
        long forumId = dataBean.getForumId();
        dataBean.isCollectFlag();
        dataBean.isSnapFlag();
        switch (view.getId()) {
            case R.id.ll_collection:
                // A tap is accepted only if DURATION has passed since the previous tap, and every
                // tap, accepted or not, resets the timer. Taps at 0, 300 and 700 ms send only the
                // first request, because 300 < 0 + 500 and 700 < 300 + 500.
                if (System.currentTimeMillis() >= mCurrentTime + DURATION) {
                    // Records which list the tapped position belongs to, for the check in
                    // setDataCollect and setDataPraise.
                    mTapData = adapter.getData();
                    mPresenter.getCollect(forumId, position);
                }
                mCurrentTime = System.currentTimeMillis();
                break;
            case R.id.ll_praise:
                if (System.currentTimeMillis() >= mCurrentTime + DURATION) {
                    mTapData = adapter.getData();
                    mPresenter.getPraise(forumId, position);
                }
                mCurrentTime = System.currentTimeMillis();
                break;
            default:
                break;
        }
    }

    @Override
    protected void loadingData() {
        mCurrentPage = 1;
        mIsFirstLoad = true;
        // Skips the request when the presenter has not been created yet or was cleared in
        // onDestroy.
        if (mPresenter != null) {
            mPresenter.getData(pageSize, pageNo);
        }
    }

    @Override
    protected void loadingRepeat() {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // mCurrentPage was already advanced by setData past the last loaded page, and mIsFirstLoad
        // is false by then, so the results are appended.
        mPresenter.getData(pageSize, mCurrentPage);
    }

    @Override
    public void networkError() {
        if (AndroidUtils.checkNotNull(refreshLayout)) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        // The adapter shows this error view only when it has no rows. Its retry button requests
        // page pageNo and leaves mIsFirstLoad and mCurrentPage as they were.
        View view = LayoutInflater.from(rvCommunity.getContext()).inflate(R.layout.item_network_error_view, rvCommunity, false);
        view.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getData(pageSize, pageNo);
            }
        });
        mAdapter.setEmptyView(view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events are received for the fragment's
        // whole lifetime, not only while it is visible.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommunityForumEvent(CommunityForumEvent event) {
        // Type 0 reloads the whole list. Types 1 to 3 update one row, and any other type passes
        // the checks and then does nothing.
        if (event.getEventType() == 0) {
            loadingData();
            return;
        }
        int position = event.getPosition();
        // Positions outside the current list are dropped, for example after a refresh returned
        // fewer rows.
        if (position < 0 || position >= mAdapter.getData().size()) {
            return;
        }
        ForumBean.DataBean.ForumsBean forumsBean = (ForumBean.DataBean.ForumsBean) mAdapter.getData().get(position);
        // The row must still hold the post that was opened; otherwise the list has changed and the
        // event would update the wrong post.
        if (AndroidUtils.checkNull(forumsBean) || forumsBean.getForumId() != mOpenedForumId) {
            return;
        }
        switch (event.getEventType()) {
            case 1:
                boolean isCollectFlag = event.isCollectFlag();
                forumsBean.setCollectFlag(isCollectFlag);
                forumsBean.setCollectNumber(
                        isCollectFlag ? (forumsBean.getCollectNumber() + 1) : (forumsBean.getCollectNumber() - 1));
                mAdapter.notifyDataSetChanged();
                break;
            case 2:
                // The comment count is taken as given, not adjusted by one.
                forumsBean.setCommentNumber(event.getComment());
                mAdapter.notifyDataSetChanged();
                break;
            case 3:
                boolean isSnapFlag = event.isSnapFlag();
                forumsBean.setSnapFlag(isSnapFlag);
                forumsBean.setSnapNumber(
                        isSnapFlag ? (forumsBean.getSnapNumber() + 1) : (forumsBean.getSnapNumber() - 1));
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    MyReceiver myReceiver;

    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Any broadcast with this action reloads the list from page 1.
            if ("cn.hmf.hmfsocial.intent.change.house.receiver".equals(action)) {
                loadingData();
            }
        }
    }
}
