/*
 * Shows a banner and a pull-to-refresh list of news rows fetched through PartyNewsPresenter.
 * initUi builds the list, banner loader and adapter and attaches the presenter. setListener then
 * wires item clicks and the refresh header, so it relies on mAdapter already existing. initData
 * and onRefresh send the same request to the presenter. Results come back through setData or
 * networkError, and both end the refresh animation. onDestroyView detaches the presenter and drops
 * it.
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

public class VillageNewsFragment extends BaseFragment
        implements BaseQuickAdapter.OnItemClickListener, PartyNewsContract.View, OnRefreshListener {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.rv_news)
    RecyclerView rv_news;

    private PartyNewsAdapter mAdapter;
    /**
     * Created and attached in initUi, then detached and set to null in onDestroyView.
     */
    private PartyNewsPresenter<VillageNewsFragment> mPresenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_party_news;
    }

    @Override
    protected void initUi() {
        rv_news.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_news.addItemDecoration(new LinearDividerItemDecoration(getContext(), 1));
        // For each banner path, Glide loads the image into the ImageView the banner supplies.
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        mBanner.setBannerStyle(3);
        mAdapter = new PartyNewsAdapter();
        rv_news.setAdapter(mAdapter);
        mPresenter = new PartyNewsPresenter<>();
        mPresenter.onAttach(this);
    }

    @Override
    protected void setListener() {
        // mAdapter is created in initUi, so this must run after initUi or it throws a
        // NullPointerException.
        mAdapter.setOnItemClickListener(this);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is on. Each response replaces the whole list through setNewData, so
        // there is no second page to append.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initData() {
        // The reply arrives through setData on success or networkError on failure.
        mPresenter.getData("小区新闻", 10, 0, 0);
    }

    @Override
    protected void setUp(View view) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void setData(PartyNews partyNews) {
        // The refresh ends before the data checks, so the header stops even when the response
        // holds no rows. refreshLayout is null once the binding's unbind has cleared it.
        if (AndroidUtils.checkNotNull(refreshLayout)) refreshLayout.finishRefresh();
        if (AndroidUtils.checkNotNull(partyNews) && AndroidUtils.checkNotNull(partyNews.getData())
                && AndroidUtils.checkNotNull(partyNews.getData().getPageResult())) {
            // Replaces all rows. If the response, its data or its page result is null, the old
            // rows stay on screen.
            mAdapter.setNewData(partyNews.getData().getPageResult().getRows());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null guard makes a second call harmless, because mPresenter is cleared after the
        // first detach.
        if (mPresenter != null) {
            mPresenter.onDetach();
            mPresenter = null;
        }
    }

    @Override
    public void openActivityOnTokenExpire() {
    }

    @Override
    public void networkError() {
        // Only stops the refresh header and leaves the current rows as they are.
        if (AndroidUtils.checkNotNull(refreshLayout)) refreshLayout.finishRefresh();

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Repeats the initData request, so a refresh reloads the same rows from scratch.
        mPresenter.getData("小区新闻", 10, 0, 0);
    }
}
