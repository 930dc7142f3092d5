/*
 * Shows the user's comments as a pull-to-refresh list, opens a post's detail when a row is tapped,
 * and sends collect or like requests from the row labels. initUi creates the adapter and
 * presenter, which setListener and initData then use, so it has to run before them. Results come
 * back through setData, networkError, setDataCollect and setDataPraise. A successful collect or
 * like reloads the whole list, so counts and icons always come from the server rather than being
 * patched locally.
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

public class MyCommentFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, MyCommentContract.View, OnRefreshListener {
    /**
     * Bound in onCreateView and cleared by unbinder in onDestroyView.
     */
    @BindView(R.id.rv_community)
    RecyclerView rvCommunity;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;

    private MyCommentAdapter mAdapter;
    private MyCommentPresenter<MyCommentFragment> mPresenter;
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
        // Every item, the first included, gets a top gap of R.dimen.x20 pixels.
        rvCommunity.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = getResources().getDimensionPixelSize(R.dimen.x20);
            }
        });
        mAdapter = new MyCommentAdapter();
        rvCommunity.setAdapter(mAdapter);

        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        // With load-more off the list comes from a single request, and only pull-down refresh
        // reloads it.
        refreshLayout.setEnableLoadMore(false);
        mPresenter = new MyCommentPresenter<>();
        // The presenter holds this view until onDestroyView or onDestroy detaches it.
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
        // After detach the presenter is null, so a late refresh does nothing instead of failing.
        if (mPresenter != null) {
            mPresenter.getData();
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
    public void openActivityOnTokenExpire() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        MyCommentBean.DataBean dataBean = (MyCommentBean.DataBean) adapter.getData().get(position);
        if (!AndroidUtils.checkNull(dataBean)) {
            Bundle bundle = new Bundle();
            bundle.putLong("forumId", dataBean.getForumId());
            // The tapped row's forum id goes to the detail route under the key "forumId".
            start("/community/forumDetail", bundle);
        }


    }

    @Override
    public void setData(MyCommentBean message) {
        if (refreshLayout != null) {
            // The refresh spinner is stopped first, so it ends whether data or the empty view
            // follows.
            refreshLayout.finishRefresh();
        }
        // A null bean or an empty list shows the empty view. setNewData(null) clears old rows so
        // that view can appear.
        if (AndroidUtils.checkNull(message)||AndroidUtils.checkListNull(message.getData())){
            View emptyView = LayoutInflater.from(rvCommunity.getContext()).inflate(R.layout.item_empty_view, rvCommunity, false);
            ImageView iv_empty = emptyView.findViewById(R.id.empty_view_image);
            iv_empty.setImageResource(R.mipmap.ic_my_card);
            mAdapter.setEmptyView(emptyView);
            mAdapter.setNewData(null);

        }else {
            mAdapter.setNewData(message.getData());
        }
    }

    @Override
    public void setDataCollect(BaseBean message) {
        // The whole list is reloaded rather than the tapped row being patched.
        mPresenter.getData();
    }

    @Override
    public void setDataPraise(BaseBean message) {
        mPresenter.getData();
    }

    @Override
    public void networkError() {
        if (AndroidUtils.checkNotNull(refreshLayout)) {
            refreshLayout.finishRefresh();
        }
        // Inflating with the list as parent but not attached gives the view the list's layout
        // params. The adapter shows it once setNewData(null) empties the rows.
        View view = LayoutInflater.from(rvCommunity.getContext()).inflate(R.layout.item_network_error_view, rvCommunity, false);
        view.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry button repeats the full load.
                mPresenter.getData();
            }
        });
        mAdapter.setEmptyView(view);
        mAdapter.setNewData(null);
    }

    /**
     * Time of the last collect or like tap. Both buttons share it, so a like within 500 ms of a
     * collect is dropped too.
     */
    long mCurrentTime = 0;
    static final long DURATION = 500;
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MyCommentBean.DataBean dataBean = (MyCommentBean.DataBean) adapter.getData().get(position);
        long forumId = dataBean.getForumId();
        boolean collectFlag = dataBean.isCollectFlag();
        boolean snapFlag = dataBean.isSnapFlag();
        // Ignore clicks that follow the previous one within DURATION ms
        switch (view.getId()) {
            case R.id.tv_collection:
                // The time is recorded even for dropped taps. For example, a tap at 1000 sends, a
                // tap at 1300 is dropped (1300 < 1500), and then a tap at 1700 is dropped too
                // (1700 < 1800).
                if ((System.currentTimeMillis() >= mCurrentTime + DURATION)) {
                    mPresenter.getCollect(forumId);
                }
                mCurrentTime = System.currentTimeMillis();
                break;
            case R.id.tv_praise:
                if ((System.currentTimeMillis() >= mCurrentTime + DURATION)) {
                    mPresenter.getPraise(forumId);
                }
                mCurrentTime = System.currentTimeMillis();
                break;

            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout, and the views are bound onto its root here.
        View  rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here clears the view fields. The presenter is detached and nulled so that
        // onDestroy's own check skips a second detach.
        unbinder.unbind();
        if (AndroidUtils.checkNotNull(mPresenter)) {
            mPresenter.onDetach();
            mPresenter = null;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull-down refresh repeats the initial load.
        initData();
    }
}
