/*
 * Shows the activities for one fixed tag in a list, with a banner bound from the fragment layout
 * above it. The initial load and every pull-to-refresh send the same request (tag, size 10, page
 * 0, image limit 0), so there is no paging and each response replaces the rows. setData shows or
 * hides the banner depending on the response images and fills the list from the member-activity
 * rows. A tap on a row opens a web route whose detail address carries the row id together with the
 * user, member and social ids kept in PreferenceUtils.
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

public class CareActivityFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener
        , PartyActivityContract.View, OnRefreshListener {


    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_news)
    RecyclerView rv_news;

    /**
     * Bound from the fragment layout, unlike the banner in AllShowFragment, which lives in a
     * header view.
     */
    @BindView(R.id.banner)
    Banner mBanner;


    private PartyActivityPresenter<CareActivityFragment> mPresenter;

    private PartyActivityAdapter mAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_party_news;
    }

    @Override
    public void openActivityOnTokenExpire() {

    }

    @Override
    public void networkError() {

        // refreshLayout is null once the bindings are cleared, so a late failure returns here.
        if (!AndroidUtils.checkNotNull(refreshLayout)){
            return;
        }
        refreshLayout.finishRefresh();

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Sends exactly the arguments initData sends, so a refresh reloads the same first page.
        mPresenter.getData("关爱老人", 10, 0, 0);
    }

    @Override
    protected void initUi() {
        rv_news.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_news.addItemDecoration(new LinearDividerItemDecoration(getContext(), 1));
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        mBanner.setBannerStyle(3);
        mAdapter = new PartyActivityAdapter();
        rv_news.setAdapter(mAdapter);
        // 创建Presenter
        mPresenter = new PartyActivityPresenter<>();
        mPresenter.onAttach(this);
    }

    @Override
    protected void setUp(View view) {

    }

    @Override
    protected void setListener() {
        mAdapter.setOnItemClickListener(this);
        // Header and footer are attached here in setListener, not in initUi.
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
    }

    @Override
    protected void initData() {
        mPresenter.getData("关爱老人", 10, 0, 0);
    }


    @Override
    public void setData(PartyActivity partyActivity) {
        if (AndroidUtils.checkNotNull(refreshLayout)){
            refreshLayout.finishRefresh();
        }

        // An empty image list hides the banner. Otherwise the image and title lists are built in
        // the same order, and the banner is restarted with them on every response.
        if (partyActivity.getData().getImages().size() == 0) {
            mBanner.setVisibility(View.GONE);
        } else {
            mBanner.setVisibility(View.VISIBLE);
            List<String> images = new ArrayList<>();
            List<String> titles = new ArrayList<>();
            for (PartyActivity.DataBean.ImagesBean imagesBean : partyActivity.getData().getImages()) {
                images.add(imagesBean.getImage());
                titles.add(imagesBean.getTitle());
            }
            mBanner.setImages(images);
            mBanner.setBannerTitles(titles);
            mBanner.start();
        }

        // Without a member-activity block, the rows already shown stay in place.
        if (AndroidUtils.checkNull(partyActivity.getData().getPartyMemberActivity())) {
            return;
        }
        // Replaces the whole list, which matches the single-page request.
        mAdapter.setNewData(partyActivity.getData().getPartyMemberActivity().getRows());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PartyActivity.DataBean.PartyMemberActivityBean.RowsBean message =  (PartyActivity.DataBean.PartyMemberActivityBean.RowsBean)adapter.getData().get(position);
        // The detail address is rebuilt on each tap, so it uses the ids stored in PreferenceUtils
        // at that moment.
        start("/web/h5","url","http://app.example/social/partyMemberActivity/viewDetail?partyMemberActivityId="+message.getId()+"&userId="+PreferenceUtils.getInstance(getContext()).getUserId()
                +"&socialMemberId="+PreferenceUtils.getInstance(getContext()).getSocialMemberId()+"&socialId="
                +PreferenceUtils.getInstance(getContext()).getAuthSocialId()+"&type=partyMemberActivity");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the presenter and drops the reference once the view is destroyed.
        if (mPresenter != null) {
            mPresenter.onDetach();
            mPresenter = null;
        }
    }
}
