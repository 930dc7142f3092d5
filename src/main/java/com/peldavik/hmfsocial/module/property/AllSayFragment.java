/*
 * Shows a paged list of party "say" posts with pull-to-refresh and load-more, backed by
 * AllSayPresenter. initUi sets up the list, a hidden banner and the presenter, and setListener
 * wires the refresh header, footer and listeners. initData and onRefresh request with pageNo,
 * which is 1 and never changes here, while onLoadMore requests mCurrentPage. Results come back
 * through setData or networkError. mIsFirstLoad decides whether rows replace or append and whether
 * the error view may appear, and mCurrentPage counts applied pages. Tapping a row opens
 * "/party/say/h5" with its id.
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
import com.peldavik.hmfsocial.module.property.adapter.PartySayAdapter;
import com.peldavik.hmfsocial.module.property.bean.PartySay;
import com.peldavik.hmfsocial.module.property.contract.PartySayContract;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

public class AllSayFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener,
        PartySayContract.View, OnRefreshListener, OnLoadMoreListener
{
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_news)
    RecyclerView rv_news;
    @BindView(R.id.banner)
    Banner mBanner;
    private PartySayAdapter mAdapter;
    private boolean mIsFirstLoad = true;
    /**
     * Page used by onLoadMore. initData and onRefresh reset it to 1, and setData increments it
     * after each applied page.
     */
    private int mCurrentPage = 1;
    private int pageNo = 1;
    private int pageSize = 10;
    @Override
    protected int getLayoutResId()
    {
        return R.layout.fragment_all_say;
    }

    private AllSayPresenter<AllSayFragment> mPresenter;

    @Override
    public void openActivityOnTokenExpire()
    {

    }

    @Override
    public void networkError()
    {
        if (AndroidUtils.checkNotNull(refreshLayout))
        {
            refreshLayout.finishRefresh();
            // finishLoadMore(false) ends the footer spinner as a failed load.
            refreshLayout.finishLoadMore(false);
        }
        // The error view appears only on a first load. A failed load-more keeps the rows already
        // shown.
        if (!mIsFirstLoad)
        {
            return;
        }
        View errorItem = LayoutInflater.from(rv_news.getContext()).inflate(R.layout.item_network_error_view, rv_news, false);
        // The retry button reruns initData, which resets to a first load and requests again.
        errorItem.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();

            }
        });

        // The error view is set as the empty view and the data is cleared, so the error view is
        // what the list displays.
        mAdapter.setEmptyView(errorItem);
        mAdapter.setNewData(null);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout)
    {
        mCurrentPage = 1;
        mIsFirstLoad = true;
        mPresenter.getData(pageSize, pageNo);
    }


    @Override
    protected void initUi()
    {
        rv_news.setLayoutManager(new LinearLayoutManager(getContext()));
        mBanner.setImageLoader(new ImageLoader()
        {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView)
            {
                Glide.with(context).load(path).into(imageView);
            }
        });
        mBanner.setBannerStyle(3);
        // Hidden here, and nothing in this class makes it visible.
        mBanner.setVisibility(View.GONE);
        mAdapter = new PartySayAdapter();
        rv_news.setAdapter(mAdapter);
        mPresenter = new AllSayPresenter<>();
        mPresenter.onAttach(this);
    }


    @Override
    protected void setListener()
    {
        mAdapter.setOnItemClickListener(this);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more starts enabled, and setData then turns it on or off from totalPage.
        refreshLayout.setEnableLoadMore(true);
    }


    @Override
    protected void initData()
    {
        mIsFirstLoad = true;
        mCurrentPage = 1;
        if (null != mPresenter)
        {
            mPresenter.getData(pageSize, pageNo);
        }

    }

    @Override
    protected void setUp(View view)
    {

    }

    @Override
    public void setData(PartySay partySay)
    {
        if (AndroidUtils.checkNotNull(refreshLayout))
        {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        // A null response or null data shows the empty view on any load, including load-more,
        // where it also clears the rows. Empty rows lead here only on a first load.
        if (partySay == null || partySay.getData() == null || (AndroidUtils.checkListNull(partySay.getData().getRows()) && mIsFirstLoad))
        {
            showEmptyLayout();
            return;
        }

        if (mIsFirstLoad)
        {
            mAdapter.setNewData(partySay.getData().getRows());
        } else if (AndroidUtils.checkNotNull(partySay.getData().getRows()))
        {
            mAdapter.addData(partySay.getData().getRows());
        }
        // With totalPage 2: after the first page, 1 < 2 keeps load-more on and mCurrentPage
        // becomes 2; after the second page, 2 < 2 turns it off.
        refreshLayout.setEnableLoadMore(mCurrentPage < partySay.getData().getTotalPage());

        mIsFirstLoad = false;
        mCurrentPage++;
    }


    private void showEmptyLayout()
    {
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view_party_say, null);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setNewData(null);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position)
    {
        // Takes position as an index into the adapter's data list and casts the item to a say row.
        PartySay.DataBean.RowsBean message = (PartySay.DataBean.RowsBean) adapter.getData().get(position);
        if (!AndroidUtils.checkNull(message))
        {
            start("/party/say/h5", "id", message.getId());
        }
    }


    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        if (null != mPresenter)
        {
            // Detaching keeps responses that are still in flight from calling back into this
            // fragment.
            mPresenter.onDetach();
            mPresenter = null;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout)
    {
        // Requests the page that setData last advanced to.
        mPresenter.getData(pageSize, mCurrentPage);
    }
}
