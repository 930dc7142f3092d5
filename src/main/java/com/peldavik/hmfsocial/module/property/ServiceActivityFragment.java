/*
 * Shows party-member activities for the "服务建设" category as a banner above a list, with
 * pull-to-refresh. initUi builds the list, the banner image loader, the adapter and an attached
 * presenter. setListener and initData use mAdapter and mPresenter, so initUi has to run before
 * both. Both initData and onRefresh issue the same presenter request, and the presenter answers
 * through setData or networkError. onItemClick opens a web detail page for the tapped row.
 * onDestroyView detaches the presenter.
 */
package com.peldavik.hmfsocial.module.property;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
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
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.decoration.LinearDividerItemDecoration;
import com.peldavik.hmfsocial.module.property.adapter.PartyActivityAdapter;
import com.peldavik.hmfsocial.module.property.bean.PartyActivity;
import com.peldavik.hmfsocial.module.property.contract.PartyActivityContract;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ServiceActivityFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, PartyActivityContract.View, OnRefreshListener {
  @BindView(R.id.banner)
  Banner mBanner;
  @BindView(R.id.rv_news)
  RecyclerView rv_news;
  @BindView(R.id.refresh_layout)
  SmartRefreshLayout refreshLayout;
  private PartyActivityAdapter mAdapter;
  private PartyActivityPresenter<ServiceActivityFragment> mPresenter;

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_party_news;
  }

  @Override
  protected void setUp(View view) {

  }

  @Override
  public void setData(PartyActivity partyActivity) {
    // The refresh spinner is stopped first, so it ends even when the method returns early below.
    if (AndroidUtils.checkNotNull(refreshLayout)) refreshLayout.finishRefresh();
    // With no images the banner is hidden, and images from an earlier load are not shown.
    if (partyActivity.getData().getImages().size()==0) {
      mBanner.setVisibility(View.GONE);
    }else {
      mBanner.setVisibility(View.VISIBLE);
      List<String> images = new ArrayList<>();
      List<String> titles = new ArrayList<>();
      // The two lists stay index-aligned. For example, beans A and B give images [A.image,
      // B.image] and titles [A.title, B.title].
      for (PartyActivity.DataBean.ImagesBean imagesBean : partyActivity.getData().getImages()) {
        images.add(imagesBean.getImage());
        titles.add(imagesBean.getTitle());
      }
      mBanner.setImages(images);
      mBanner.setBannerTitles(titles);
      mBanner.start();
    }
    // When the activity list is absent the adapter keeps its previous rows instead of being
    // cleared.
    if (AndroidUtils.checkNull(partyActivity.getData().getPartyMemberActivity())) {
      return;
    }
    mAdapter.setNewData(partyActivity.getData().getPartyMemberActivity().getRows());
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // The adapter holds RowsBean items, so the element at the tapped position is cast to that
    // type.
    PartyActivity.DataBean.PartyMemberActivityBean.RowsBean message = (PartyActivity.DataBean.PartyMemberActivityBean.RowsBean) adapter.getData().get(position);
    // The detail URL combines the row id with the user, social-member and auth social ids from
    // preferences, and is opened through the "/web/h5" route.
    start("/web/h5", "url", "http://www.social.example/social/partyMemberActivity/viewDetail?partyMemberActivityId="+message.getId()+"&userId="+PreferenceUtils.getInstance(getContext()).getUserId()+"&socialMemberId="+ PreferenceUtils.getInstance(getContext()).getSocialMemberId()+"&socialId="+ PreferenceUtils.getInstance(getContext()).getAuthSocialId()+"&type="+"partyMemberActivity");
  }

  @Override
  public void openActivityOnTokenExpire() {

  }

  @Override
  public void networkError() {
    // On a network error only the spinner is stopped, so the list and banner keep their current
    // contents.
    if (AndroidUtils.checkNotNull(refreshLayout)) refreshLayout.finishRefresh();
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshlayout) {
    // A pull-to-refresh repeats exactly the initial request from initData.
    mPresenter.getData("服务建设", 10, 0, 0);
  }

  @Override
  protected void initUi() {
    rv_news.setLayoutManager(new LinearLayoutManager(getContext()));
    rv_news.addItemDecoration(new LinearDividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
    mBanner.setImageLoader(new ImageLoader() {
      @Override
      public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
      }
    });
    //设置banner样式
    mBanner.setBannerStyle(3);
    mAdapter = new PartyActivityAdapter();
    rv_news.setAdapter(mAdapter);
    // The presenter is created and attached here, so initData and onRefresh can call it.
    mPresenter = new PartyActivityPresenter<>();
    mPresenter.onAttach(this);
  }

  @Override
  protected void setListener() {
    mAdapter.setOnItemClickListener(this);
    refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
    refreshLayout.setOnRefreshListener(this);
    refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
  }

  @Override
  protected void initData() {
    mPresenter.getData("服务建设", 10, 0,0);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The null check guards against a second call, and clearing the field drops the presenter
    // along with the view.
    if (mPresenter != null) {
      mPresenter.onDetach();
      mPresenter = null;
    }
  }
}
