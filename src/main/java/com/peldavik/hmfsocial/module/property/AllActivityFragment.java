/*
 * Shows a paged activity list for a tag and an image limit passed in the fragment arguments, with
 * an image banner as the list header. PartyActivityPresenter returns each page through setData.
 * There, pageNo and mIsFirstLoad decide whether the page replaces the list or is appended, and
 * which page is requested next. Refresh and the first load reset both values to page 1 in
 * first-load mode, while load more reuses the current pageNo. Tapping a row or a banner image
 * opens "/party/activity/h5" with that entry's id.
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
import com.peldavik.hmfsocial.module.property.adapter.AllPartyActivityAdapter;
import com.peldavik.hmfsocial.module.property.bean.PartyActivity;
import com.peldavik.hmfsocial.module.property.contract.PartyActivityContract;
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

/**
 * <p>Title:AllActivityFragment </p>
 * <p>Description: 通用的活动列表</p>
 */
public class AllActivityFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, PartyActivityContract.View, OnRefreshListener, OnLoadMoreListener {
  @BindView(R.id.rv_news)
  RecyclerView rv_news;
  private AllPartyActivityAdapter mAdapter;
  private PartyActivityPresenter<AllActivityFragment> mPresenter;
  @BindView(R.id.refresh_layout)
  SmartRefreshLayout refreshLayout;
  /**
   * This is the page to request next. It is reset to 1 by initData and onRefresh and goes up by
   * one after each page that reaches the end of setData.
   */
  int pageNo = 1;
  int pageSize = 10;
  /**
   * While this is true, setData replaces the list and may show the empty view; after the first
   * page is shown, setData appends.
   */
  private boolean mIsFirstLoad = true;

  //messageTag 参数
  private String mMessageTag;
  /**
   * Read from the "imageMax" argument, or 0 if it is absent. It is passed to the adapter and to
   * every request.
   */
  private int mImageMax;

  //轮播图
  Banner mBanner;
  /**
   * mBanner is found inside this header view, which the adapter shows above the rows, so the
   * banner scrolls with the list.
   */
  private View mBannerItem;

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_party_news;
  }

  @Override
  protected void setUp(View view) {

  }

  @Override
  public void openActivityOnTokenExpire() {

  }

  @Override
  public void networkError() {
    if (AndroidUtils.checkNotNull(refreshLayout)) {
      refreshLayout.finishRefresh();
      // Both finish calls are needed because either a refresh or a load more may have been the
      // request that failed.
      refreshLayout.finishLoadMore();
    }
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    // The request below uses pageNo and pageSize, like the first load. On success
    // setData moves pageNo from 1 to 2.
    pageNo = 1;
    mIsFirstLoad = true;
    mPresenter.getData(mMessageTag, pageSize, pageNo, mImageMax);
  }

  @Override
  protected void initUi() {
    Bundle bundle = getArguments();
    // Without arguments, mMessageTag stays null and mImageMax stays 0.
    if (bundle != null) {
      mMessageTag = bundle.getString("messageTag");
      mImageMax = bundle.getInt("imageMax", 0);
    }
    //  初始化Recycler
    rv_news.setLayoutManager(new LinearLayoutManager(getContext()));
    rv_news.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));

    // 初始化banner
    mBannerItem = getLayoutInflater().inflate(R.layout.fragment_all_party_news_item, null);
    mBanner = mBannerItem.findViewById(R.id.banner);
    mBanner.setImageLoader(new ImageLoader() {
      @Override
      public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
      }
    });
    mBanner.setIndicatorGravity(7);
    mBanner.setVisibility(View.GONE);
    mBanner.setBannerStyle(3);

    mAdapter = new AllPartyActivityAdapter(mImageMax);
    mAdapter.addHeaderView(mBannerItem);
    rv_news.setAdapter(mAdapter);
    refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
    refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
    mPresenter = new PartyActivityPresenter<>();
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
    pageNo = 1;
    mIsFirstLoad = true;
    // initData checks the presenter for null, but onRefresh and onLoadMore call it directly.
    if (mPresenter != null) {
      mPresenter.getData(mMessageTag, pageSize, pageNo, mImageMax);
    }
  }

  @Override
  public void setData(PartyActivity partyActivity) {
    if (AndroidUtils.checkNotNull(refreshLayout)) {
      refreshLayout.finishRefresh();
      refreshLayout.finishLoadMore();
    }
    // A null reply or null data shows the empty view only on the first load. On a later page the
    // method just returns, and pageNo does not advance.
    if (AndroidUtils.checkNull(partyActivity) || AndroidUtils.checkNull(partyActivity.getData())) {
      if (mIsFirstLoad) {
        showEmptyLayout();
      }
      return;
    }
    // The banner is shown only when this reply has images, and initBanner rebuilds it from them.
    if (AndroidUtils.checkListNull(partyActivity.getData().getImages())) {
      mBanner.setVisibility(View.GONE);
    } else {
      mBanner.setVisibility(View.VISIBLE);
      initBanner(partyActivity.getData().getImages());
    }

    // The first load shows the empty view only when it brings neither images nor rows. If images
    // are present, an empty row list still leaves the banner header visible.
    if (AndroidUtils.checkListNull(partyActivity.getData().getImages())) {

      if (AndroidUtils.checkNull(partyActivity.getData().getPartyMemberActivity())
          || AndroidUtils.checkListNull(partyActivity.getData().getPartyMemberActivity().getRows())) {
        if (mIsFirstLoad) {
          showEmptyLayout();
          return;
        }
      }
    }
    // The row block can be null here even on a later page, which returns without changing pageNo
    // or the load-more state.
    if (AndroidUtils.checkNull(partyActivity.getData().getPartyMemberActivity())) {
      return;
    }
    // With totalPage 3, the first load sets rows and enables load more (1 < 3), and pageNo becomes
    // 2. Page 2 is appended and load more stays on (2 < 3). Page 3 is appended, load more turns
    // off (3 < 3 is false), and pageNo becomes 4.
    if (mIsFirstLoad) {
      mAdapter.setNewData(partyActivity.getData().getPartyMemberActivity().getRows());
    } else if (AndroidUtils.checkNotNull(partyActivity.getData().getPartyMemberActivity().getRows())) {
      mAdapter.addData(partyActivity.getData().getPartyMemberActivity().getRows());
    }
    refreshLayout.setEnableLoadMore(pageNo < partyActivity.getData().getPartyMemberActivity().getTotalPage());
    mIsFirstLoad = false;
    pageNo++;
  }

  /**
   * 初始化轮播图
   */
  private void initBanner(final List<PartyActivity.DataBean.ImagesBean> imagesList) {
    // Images and titles are filled side by side, so index i in each list belongs to the same
    // banner entry.
    List<String> images = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    for (PartyActivity.DataBean.ImagesBean imagesBean : imagesList) {
      images.add(imagesBean.getImage());
      titles.add(imagesBean.getTitle());
    }
    mBanner.setImages(images);
    mBanner.setBannerTitles(titles);
    mBanner.setOnBannerListener(new OnBannerListener() {
      @Override
      public void OnBannerClick(int position) {
        // The position indexes the image list from the reply that built this banner.
        start("/party/activity/h5", "id", imagesList.get(position).getId());
      }
    });
    mBanner.start();

  }

  /**
   * 显示空数据
   */
  private void showEmptyLayout() {
    // Setting the data to null clears the rows, so the adapter shows the empty view it was just
    // given.
    View emptyView = getLayoutInflater().inflate(R.layout.item_no_data_view, null);
    mAdapter.setEmptyView(emptyView);
    mAdapter.setNewData(null);
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    PartyActivity.DataBean.PartyMemberActivityBean.RowsBean message = (PartyActivity.DataBean.PartyMemberActivityBean.RowsBean) adapter.getData().get(position);
    // A null entry opens nothing.
    if (AndroidUtils.checkNull(message)) {
      return;
    }
    start("/party/activity/h5", "id", message.getId());
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (mPresenter != null) {
      this.mPresenter.onDetach();
      mPresenter = null;
    }
  }


  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    // pageNo was already advanced by the last setData, so this asks for the following page.
    mPresenter.getData(mMessageTag, pageSize, pageNo, mImageMax);
  }
}
