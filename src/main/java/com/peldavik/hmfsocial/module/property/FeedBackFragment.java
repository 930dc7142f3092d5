/*
 * Shows a paged list of feedback items with pull-to-refresh and pull-up load-more, and hides the
 * banner. initUi builds the adapter and presenter. setListener wires the refresh header and
 * footer, and initData asks for the first page. mIsFirstLoad decides whether the next setData
 * replaces the rows or appends to them. mCurrentPage holds the page the next load-more asks for. A
 * network error shows a retry view over an empty list on the first page. Tapping a row opens a
 * detail route with that row's id.
 */
package com.peldavik.hmfsocial.module.property;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.base.BaseFragment;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.module.property.adapter.PartyFeedAdapter;
import com.peldavik.hmfsocial.module.property.bean.PartyFeed;
import com.peldavik.hmfsocial.module.property.contract.PartyFeedContract;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

/**
 * 反馈
 */
public class FeedBackFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, PartyFeedContract.View, OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.rv_news)
    RecyclerView rv_news;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private PartyFeedAdapter mAdapter;
    /**
     * True while the next response should replace the list. initData and onRefresh set it, and the
     * first setData that gets past the empty check clears it.
     */
    private boolean mIsFirstLoad = true;
    /**
     * Starts at 1. setData moves it forward after each response it accepts, so it always names the
     * next page to request.
     */
    private int mCurrentPage = 1;
    private PartyFeedPresenter<FeedBackFragment> mPresenter;
    /**
     * Nothing changes this value, so initData and onRefresh always ask for page 1.
     */
    private int pageNo=1;
    private int pageSize=10;

    public FeedBackFragment() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_all_say;
    }

    @Override
    public void openActivityOnTokenExpire() {

    }

    /**
     * On a first-page failure, shows a retry view over an empty list. Tapping retry goes through
     * initData, which restarts from page 1.
     */
    @Override
    public void networkError() {
        if (AndroidUtils.checkNotNull(refreshLayout)) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        // Once a page has loaded, a failed load-more only stops the footer and leaves the rows
        // already shown in place.
        if (!mIsFirstLoad) {
            return;
        }
        // 加载网络错误的视图
        View view = LayoutInflater.from(rv_news.getContext()).inflate(R.layout.item_network_error_view,
                rv_news, false);
        view.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        // The data is cleared after the empty view is set, so the adapter shows the retry layout
        // in place of the rows.
        mAdapter.setEmptyView(view);
        mAdapter.setNewData(null);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting both fields makes the coming setData replace the list and count pages from 1
        // again.
        mCurrentPage = 1;
        mIsFirstLoad = true;
        mPresenter.getData(pageSize,pageNo);
    }

    @Override
    protected void initUi() {
        rv_news.setLayoutManager(new LinearLayoutManager(getContext()));
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        mBanner.setBannerStyle(3);
        // The banner is configured but then hidden, so this screen shows only the list.
        mBanner.setVisibility(View.GONE);
        mAdapter = new PartyFeedAdapter();
        rv_news.setAdapter(mAdapter);
        mPresenter = new PartyFeedPresenter<>();
        mPresenter.onAttach(this);
    }

    @Override
    protected void setListener() {
        mAdapter.setOnItemClickListener(this);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setOnLoadMoreListener(this); // 设置上拉加载更多监听
        // Load-more starts enabled. setData switches it off once the last page has arrived.
        refreshLayout.setEnableLoadMore(true); // 上拉加载初始化
    }

    @Override
    protected void initData() {
        mCurrentPage = 1;
        mIsFirstLoad = true;
        // The null check means a tap on the retry view after onDestroyView has cleared the
        // presenter sends no request instead of throwing.
        if (mPresenter!=null){
            mPresenter.getData(pageSize,pageNo);
        }
    }

    @Override
    protected void setUp(View view) {

    }


    @Override
    public void setData(PartyFeed partyFeed) {
        if (AndroidUtils.checkNotNull(refreshLayout)) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        // 返回数据为空
        if (AndroidUtils.checkNull(partyFeed)||AndroidUtils.checkNull(partyFeed.getData())||(AndroidUtils.checkListNull(partyFeed.getData().getRows())&&mIsFirstLoad)) {
            showEmptyLayout();
            return;
        }
        // The first page replaces the list. A later page is appended only when its rows are not
        // null, but the page counter still moves on either way.
        if (mIsFirstLoad) {
            mAdapter.setNewData(partyFeed.getData().getRows());
        } else if (AndroidUtils.checkNotNull(partyFeed.getData().getRows())) {
            mAdapter.addData(partyFeed.getData().getRows());
        }
        // Example: with totalPage 3, the first response sees 1 < 3 and keeps load-more on, then
        // the count becomes 2. The page-2 response sees 2 < 3 and the count becomes 3. The page-3
        // response sees 3 < 3, which is false, so load-more turns off.
        refreshLayout.setEnableLoadMore(mCurrentPage < partyFeed.getData().getTotalPage());
       mIsFirstLoad = false;
        // The count is advanced after the check, so the comparison above uses the number of the
        // page that was just received.
        mCurrentPage++;
    }
    private void showEmptyLayout() {
        // The view is inflated without a parent and handed to the adapter, which attaches it when
        // the list is empty.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view_party_say, null);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setNewData(null); // 重设空列表
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast assumes the adapter's rows are PartyFeed rows, which setData is the only source
        // of. The row's id is passed to the detail route under the key id.
        PartyFeed.DataBean.RowsBean message = (PartyFeed.DataBean.RowsBean) adapter.getData().get(position);
        if(!AndroidUtils.checkNull(message)){
            start("/party/say/h5", "id",message.getId());
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // This requests mCurrentPage, which setData has already moved one past the last page
        // received.
        mPresenter.getData(pageSize,mCurrentPage);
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
