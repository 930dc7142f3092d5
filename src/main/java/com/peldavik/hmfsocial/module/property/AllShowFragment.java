/*
 * Shows a paged, pull-to-refresh list of party-show rows, with an optional image banner added as
 * the list's header, and fills it through a presenter that calls back into setData. The fragment
 * arguments give a tag and an image limit, which are sent with every request and also passed to
 * the adapter. pageNo and mIsFirstLoad are shared by all loads: initData and onRefresh reset them
 * to page 1 and first load, setData replaces the rows on a first load and appends them afterwards
 * and then advances pageNo, and onLoadMore requests whatever pageNo now holds. A failed request
 * ends both the refresh spinner and the load-more spinner through networkError.
 */
package com.peldavik.hmfsocial.module.property;

import android.content.Context;
import android.os.Bundle;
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
import com.peldavik.hmfsocial.decoration.DividerItemDecoration;
import com.peldavik.hmfsocial.module.property.adapter.AllPartyShowAdapter;
import com.peldavik.hmfsocial.module.property.bean.PartyShow;
import com.peldavik.hmfsocial.module.property.contract.PartyShowContract;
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

public class AllShowFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener
        , PartyShowContract.View, OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_news)
    RecyclerView rv_news;

    /**
     * Created and attached in initUi, then detached and set to null in onDestroyView.
     */
    private PartyShowPresenter<AllShowFragment> mPresenter;

    private AllPartyShowAdapter mAdapter;

    /**
     * Read once from the "messageTag" argument and sent unchanged with every request.
     */
    private String mMessageTag;
    /**
     * Read from the "imageMax" argument, which defaults to 0; it must be set before initUi creates
     * the adapter.
     */
    private int mImageMax;
    /**
     * Page to request next. It starts at 1 and is incremented by setData after each response that
     * carries a page result; pageSize fixes each request at 10 rows.
     */
    int pageNo = 1;
    int pageSize = 10;

    Banner mBanner;

    private View mBannerItem;

    /**
     * Stays true until a response with a page result arrives. It decides whether rows are replaced
     * or appended, and whether an empty response shows the empty view.
     */
    private boolean mIsFirstLoad = true;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_party_news;
    }

    @Override
    public void openActivityOnTokenExpire() {

    }

    @Override
    public void networkError() {

        // unbind sets refreshLayout to null, so a failure reported after the view is gone returns
        // here without touching it.
        if (!AndroidUtils.checkNotNull(refreshLayout)){
            return;
        }
        // Both spinners are finished because the failed request may have been either a refresh or
        // a load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Going back to page 1 with first load set makes setData replace the rows instead of
        // appending them.
        pageNo = 1;
        mIsFirstLoad = true;
        mPresenter.getData(mMessageTag, pageSize, pageNo, mImageMax);
    }

    @Override
    protected void initUi() {
        Bundle bundle = getArguments();

        if (bundle!= null){
            mMessageTag = bundle.getString("messageTag");
            mImageMax = bundle.getInt("imageMax",0);
        }
        rv_news.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_news.addItemDecoration(new DividerItemDecoration(getContext(), 1));

        // The banner lives in its own inflated view so it can become the adapter header and scroll
        // with the rows.
        mBannerItem = getLayoutInflater().inflate(R.layout.fragment_all_party_news_item,null);
        mBanner = (Banner) mBannerItem.findViewById(R.id.banner);
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // path is one element of the image string list that initBanner passes to
                // setImages.
                Glide.with(context).load(path).into(imageView);
            }
        });

        mBanner.setBannerStyle(3);
        // Stays hidden until setData receives images.
        mBanner.setVisibility(View.GONE);
        // The adapter gets the image limit read from the arguments just above.
        mAdapter = new AllPartyShowAdapter(mImageMax);
        mAdapter.addHeaderView(mBannerItem);
        rv_news.setAdapter(mAdapter);

        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // 创建Presenter
        mPresenter = new PartyShowPresenter<>();
        // The presenter is attached last. initData checks that it exists before requesting.
        mPresenter.onAttach(this);
    }

    @Override
    protected void setUp(View view) {

    }

    @Override
    protected void setListener() {
        mAdapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        pageNo = 1;
        mIsFirstLoad = true;
        // Skips the request when no presenter is attached.
        if (mPresenter != null) {
            mPresenter.getData(mMessageTag, pageSize, pageNo, mImageMax);
        }
    }


    @Override
    public void setData(PartyShow partyNews) {
        // The spinners are finished first, so they stop even when the response below turns out to
        // be empty.
        if (AndroidUtils.checkNotNull(refreshLayout)){
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        // A missing response or data block shows the empty view only on a first load. On later
        // pages the rows already loaded are kept.
        if (AndroidUtils.checkNull(partyNews)||AndroidUtils.checkNull(partyNews.getData())) {
            if (mIsFirstLoad) {
                showEmptyLayout();
            }
            return;
        }

        // The banner is rebuilt on every response that has images, including later pages, and is
        // hidden when a response has none.
        if (!AndroidUtils.checkListNull(partyNews.getData().getImages())){
            mBanner.setVisibility(View.VISIBLE);
            initBanner(partyNews.getData().getImages());
        }else {
            mBanner.setVisibility(View.GONE);
        }


        // The empty view needs all three conditions: no images, no rows and a first load. For
        // example, a first load with 2 images and 0 rows skips this branch, shows the banner and
        // sets an empty row list below.
        if (AndroidUtils.checkListNull(partyNews.getData().getImages())
                &&(AndroidUtils.checkNull(partyNews.getData().getPageResult())
                || AndroidUtils.checkListNull(partyNews.getData().getPageResult().getRows()))
                &&mIsFirstLoad){
            showEmptyLayout();
        }else if (!AndroidUtils.checkNull(partyNews.getData().getPageResult())) {
            if (mIsFirstLoad){
                mAdapter.setNewData(partyNews.getData().getPageResult().getRows());
            }else if (AndroidUtils.checkNotNull(partyNews.getData().getPageResult().getRows())) {
                mAdapter.addData(partyNews.getData().getPageResult().getRows());
            }

            // The check runs before pageNo is incremented. With totalPage 3, page 1 gives 1<3 and
            // load-more is on; page 3 gives 3<3 and load-more is off.
            refreshLayout.setEnableLoadMore(pageNo<partyNews.getData().getPageResult().getTotalPage());
            mIsFirstLoad = false;
            pageNo++;
        }

    }

    /**
     * Builds image and title lists in the same order, so a banner position also indexes imagesList
     * for the click handler.
     */
    private void initBanner(List<PartyShow.DataBean.BannersBean> imagesList){
        List<String> images = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (PartyShow.DataBean.BannersBean imagesBean : imagesList) {
            images.add(imagesBean.getImage());
            titles.add(imagesBean.getTitle());
        }
        mBanner.setImages(images);
        mBanner.setBannerTitles(titles);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                start("/party/show/h5","id",imagesList.get(position).getId());
            }
        });
        mBanner.start();
    }

    /**
     * Sets the empty view and clears the rows, so the adapter shows the empty view in place of the
     * list.
     */
    private void showEmptyLayout() {
        View emptyView = getLayoutInflater().inflate(R.layout.item_no_data_view, null);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setNewData(null);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows are read from the adapter's own data, so a click opens the id of the row that is on
        // screen.
        PartyShow.DataBean.PageResultBean.RowsBean message =  (PartyShow.DataBean.PageResultBean.RowsBean)adapter.getData().get(position);
        if (!AndroidUtils.checkNull(message)){
            start("/party/show/h5","id",message.getId());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After detaching, mPresenter is null, so a later initData makes no request.
        if (mPresenter != null) {
            mPresenter.onDetach();
            mPresenter = null;
        }
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Uses pageNo as already advanced by the previous setData, so each call asks for the next
        // page.
        mPresenter.getData(mMessageTag, pageSize, pageNo, mImageMax);
    }
}
