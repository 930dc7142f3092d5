/*
 * Shows a paged list of party news items under an optional image banner, with pull-to-refresh and
 * load-more. initUi reads the "messageTag" and "imageMax" arguments and builds the list, the
 * banner header and the presenter. initData and onRefresh request page 1 and onLoadMore requests
 * the current pageNo; the presenter answers through setData or networkError. pageNo and
 * mIsFirstLoad are shared by these paths: mIsFirstLoad decides whether a response replaces or
 * appends rows, and setData advances pageNo only after it applies a page. Clicking a banner slide
 * or a row opens "/party/news/h5" with that entry's id.
 */
package com.peldavik.hmfsocial.module.property;

import android.content.Context;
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

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.base.BaseFragment;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.decoration.DividerItemDecoration;
import com.peldavik.hmfsocial.module.property.adapter.AllPartyNewsAdapter;
import com.peldavik.hmfsocial.module.property.bean.PartyNews;
import com.peldavik.hmfsocial.module.property.contract.PartyNewsContract;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AllNewsFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener,
        PartyNewsContract.View, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_news)
    RecyclerView rv_news;
    /**
     * Set in onCreateView and released in onDestroyView, which leaves the bound view fields null.
     */
    Unbinder unbinder;
    Banner mBanner;
    private AllPartyNewsAdapter mAdapter;
    /**
     * Inflated once in initUi and added as the adapter header, so the banner scrolls as the first
     * item of the list.
     */
    private View mBannerItem;
    private String mMessageTag;
    private int mImageMax;
    /**
     * Next page to request. initData and onRefresh reset it to 1, and setData increments it after
     * each applied page, so onLoadMore asks for the page after the last one shown.
     */
    int pageNo = 1;
    int pageSize = 10;
    /**
     * While true, setData replaces the adapter data and may show the empty view. Once a page is
     * applied it becomes false, and later pages are appended.
     */
    private boolean mIsFirstLoad = true;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_party_news;
    }

    private PartyNewsPresenter<AllNewsFragment> mPresenter;

    @Override
    public void openActivityOnTokenExpire() {

    }

    @Override
    public void networkError() {
        // Stops both spinners so the list does not stay in a loading state. The null check covers
        // a callback that arrives after unbind has cleared refreshLayout.
        if (AndroidUtils.checkNotNull(refreshLayout)) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Resetting the flag makes the next setData replace the list instead of appending to it.
        pageNo = 1;
        mIsFirstLoad = true;
        mPresenter.getData(mMessageTag, pageSize, pageNo, mImageMax);
    }

    @Override
    protected void initUi() {
        Bundle arguments = getArguments();
        // Without arguments, mMessageTag stays null and mImageMax stays 0.
        if (arguments != null) {
            mMessageTag = arguments.getString("messageTag");
            mImageMax = arguments.getInt("imageMax", 0);
        }
        rv_news.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_news.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        // Inflated with a null parent so the view can be handed to addHeaderView.
        mBannerItem = getLayoutInflater().inflate(R.layout.fragment_all_party_news_item, null);
        mBanner = (Banner) mBannerItem.findViewById(R.id.banner);
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        mBanner.setIndicatorGravity(7);
        // Hidden until setData receives a non-empty image list.
        mBanner.setVisibility(View.GONE);
        mBanner.setBannerStyle(3);
        // mImageMax is read from the arguments above before the adapter is built with it.
        mAdapter = new AllPartyNewsAdapter(mImageMax);
        mAdapter.addHeaderView(mBannerItem);
        rv_news.setAdapter(mAdapter);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // The presenter is attached last, after mAdapter and the refresh layout are set up,
        // because its callbacks go through setData and networkError, which use both.
        mPresenter = new PartyNewsPresenter<>();
        mPresenter.onAttach(this);
    }

    @Override
    protected void setListener() {
        mAdapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }


    @Override
    protected void initData() {
        mIsFirstLoad = true;
        pageNo = 1;
        // Skips the request when the presenter has not been created yet or was detached and
        // cleared in onDestroyView.
        if (null != mPresenter) {
            mPresenter.getData(mMessageTag, pageSize, pageNo, mImageMax);
        }
    }

    @Override
    protected void setUp(View view) {

    }

    @Override
    public void setData(PartyNews partyNews) {
        // The spinners are finished before any early return, so every path below leaves them
        // stopped.
        if (AndroidUtils.checkNotNull(refreshLayout)) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        // A null response or null data shows the empty view only on a first load. During load-more
        // the current rows stay and pageNo is not advanced.
        if (AndroidUtils.checkNull(partyNews) || AndroidUtils.checkNull(partyNews.getData())) {
            if (mIsFirstLoad) {
                showEmptyLayout();
            }
            return;
        }

        // Banner visibility follows each response, including load-more pages, so a page without
        // images hides the banner.
        if (!AndroidUtils.checkListNull(partyNews.getData().getImages())) {
            mBanner.setVisibility(View.VISIBLE);
            initBanner(partyNews.getData().getImages());
        } else {
            mBanner.setVisibility(View.GONE);
        }
        // The empty view is used only when a first load has neither banner images nor rows. If
        // images exist but rows are empty, the banner header still shows.
        if (AndroidUtils.checkListNull(partyNews.getData().getImages())
                && (AndroidUtils.checkNull(partyNews.getData().getPageResult())
                || AndroidUtils.checkListNull(partyNews.getData().getPageResult().getRows())) && mIsFirstLoad) {

            showEmptyLayout();
            return;
        }
        // Without a page result, pageNo is not advanced, so the next load-more asks for the same
        // page again.
        if (AndroidUtils.checkNull(partyNews.getData().getPageResult())) {
            return;
        }
        if (mIsFirstLoad) {
            mAdapter.setNewData(partyNews.getData().getPageResult().getRows());
        } else if (AndroidUtils.checkNotNull(partyNews.getData().getPageResult().getRows())) {
            mAdapter.addData(partyNews.getData().getPageResult().getRows());
        }
        // pageNo is compared before it is incremented. With totalPage 3: after page 1, 1 < 3 keeps
        // load-more on; after page 3, 3 < 3 turns it off.
        refreshLayout.setEnableLoadMore(pageNo < partyNews.getData().getPageResult().getTotalPage());
        mIsFirstLoad = false;
        pageNo++;


    }

    /**
     * Builds image and title lists in the same order as imagesList, so the clicked position
     * indexes straight back into imagesList for the id.
     */
    private void initBanner(final List<PartyNews.DataBean.BannersBean> imagesList) {
        List<String> images = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (PartyNews.DataBean.BannersBean imagesBean : imagesList) {
            images.add(imagesBean.getImage());
            titles.add(imagesBean.getTitle());
        }
        mBanner.setImages(images);
        mBanner.setBannerTitles(titles);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                start("/party/news/h5", "id", imagesList.get(position).getId());
            }
        });
        // Called after the images, titles and listener are all set.
        mBanner.start();
    }


    /**
     * Clearing the data with null leaves the adapter with no rows, so it displays the empty view
     * just set.
     */
    private void showEmptyLayout() {
        View emptyView1 = getLayoutInflater().inflate(R.layout.item_no_data_view, null);
        mAdapter.setEmptyView(emptyView1);
        mAdapter.setNewData(null);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Takes position as an index into the adapter's data list and casts the item to a news
        // row.
        PartyNews.DataBean.PageResultBean.RowsBean message = (PartyNews.DataBean.PageResultBean.RowsBean) adapter.getData().get(position);
        if (!AndroidUtils.checkNull(message)) {
            start("/party/news/h5", "id", message.getId());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != mPresenter) {
            // Detaching stops later responses from reaching this fragment. Nulling the field makes
            // the guard in initData skip requests.
            mPresenter.onDetach();
            mPresenter = null;
        }
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The binder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Uses pageNo as setData left it, one past the last applied page.
        mPresenter.getData(mMessageTag, pageSize, pageNo, mImageMax);
    }
}
