/*
 * Shows a single category of news in a vertical list with dividers, with a banner above it, and
 * reloads the list on pull-to-refresh. initUi builds the adapter and presenter and attaches the
 * presenter to this fragment. setListener and initData use both, so initUi has to run before them.
 * initData and onRefresh send the same request with a fixed category string. The presenter answers
 * through setData, which replaces the rows, or through networkError, which only stops the refresh.
 * onDestroyView detaches the presenter and drops it.
 */
package com.peldavik.hmfsocial.module.property;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.base.BaseFragment;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.decoration.LinearDividerItemDecoration;
import com.peldavik.hmfsocial.module.property.adapter.PartyNewsAdapter;
import com.peldavik.hmfsocial.module.property.bean.PartyNews;
import com.peldavik.hmfsocial.module.property.contract.PartyNewsContract;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

public class ExternalNewsFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener,PartyNewsContract.View
, OnRefreshListener {

    @BindView(R.id.rv_news)
    RecyclerView rv_news;
    @BindView(R.id.banner)
    Banner mBanner;
    /**
     * These three fields are filled from the fragment_party_news layout by
     * ExternalNewsFragment_ViewBinding and set back to null on unbind, which is why the callbacks
     * check refreshLayout before using it.
     */
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private PartyNewsAdapter mAdapter;
    /**
     * Created in initUi and nulled in onDestroyView. onRefresh and initData use it without a null
     * check, so they rely on being called between those two points.
     */
    private PartyNewsPresenter<ExternalNewsFragment> mPresenter;

    public ExternalNewsFragment() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_party_news;
    }

    @Override
    public void openActivityOnTokenExpire() {

    }

    @Override
    public void networkError() {
        // Only the pull-to-refresh animation is stopped. The list keeps whatever rows it was
        // already showing.
        if (AndroidUtils.checkNotNull(refreshLayout)) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // This is the same request as initData, so a pull replaces the list with a fresh copy of
        // the same range rather than adding to it.
        mPresenter.getData("国际新闻",10, 0,0);
    }

    @Override
    protected void initUi() {
        rv_news.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_news.addItemDecoration(new LinearDividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        // The banner hands each image path to Glide. No images are given to it anywhere in this
        // fragment.
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        mBanner.setBannerStyle(3);
        // The adapter has to exist before setListener registers this fragment as its click
        // listener.
        mAdapter = new PartyNewsAdapter();
        rv_news.setAdapter(mAdapter);
        mPresenter = new PartyNewsPresenter<>();
        // Attaching the view lets the presenter call back setData or networkError on this
        // fragment.
        mPresenter.onAttach(this);
    }

    @Override
    protected void setListener() {
        mAdapter.setOnItemClickListener(this);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setOnRefreshListener(this);
        // Load-more is switched off because every request asks for the same fixed range. Only
        // pull-to-refresh is offered.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initData() {
        mPresenter.getData("国际新闻",10, 0,0);
    }

    @Override
    protected void setUp(View view) {

    }

    /**
     * The listener is registered in setListener but has no body, so tapping a row does nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /**
     * Ends the refresh whether or not the response holds anything, then shows the rows it holds.
     */
    @Override
    public void setData(PartyNews partyNews) {
        if (AndroidUtils.checkNotNull(refreshLayout)) {
            refreshLayout.finishRefresh();
        }
        // If any level of the response is null, the adapter keeps its previous rows instead of
        // being cleared.
        if (AndroidUtils.checkNotNull(partyNews) && AndroidUtils.checkNotNull(partyNews.getData())
                && AndroidUtils.checkNotNull(partyNews.getData().getPageResult())) {
            mAdapter.setNewData(partyNews.getData().getPageResult().getRows());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check turns a second call into a no-op. initUi creates a new presenter when the
        // view is built again.
        if (mPresenter != null) {
            mPresenter.onDetach();
            mPresenter = null;
        }
    }
}
