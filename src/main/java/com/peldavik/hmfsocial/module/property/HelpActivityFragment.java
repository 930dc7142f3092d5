/*
 * Shows a list of activities for one fixed category string, with a banner built from images in the
 * same response. initUi creates the adapter and presenter, and setListener and initData depend on
 * both. initData and onRefresh send the same request. setData fills the banner and replaces the
 * rows. Tapping a row builds a detail-page address from the row id and ids stored in
 * PreferenceUtils, and opens it through the web route.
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

public class HelpActivityFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener,PartyActivityContract.View
, OnRefreshListener {

    @BindView(R.id.rv_news)
    RecyclerView rv_news;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private PartyActivityAdapter mAdapter;
    /**
     * Created in initUi and nulled in onDestroyView. onRefresh and initData call it without a null
     * check.
     */
    private PartyActivityPresenter<HelpActivityFragment> mPresenter;

    public HelpActivityFragment() {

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
        // On failure only the refresh animation stops. The banner and rows stay as they were.
        if (AndroidUtils.checkNotNull(refreshLayout)) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // This sends the same request as initData, so a pull reloads the whole list and banner.
        mPresenter.getData("精准扶贫",10, 0,0);
    }

    @Override
    protected void initUi() {
        rv_news.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_news.addItemDecoration(new LinearDividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        // Images for the banner are loaded through Glide by the loader above. They are supplied
        // later, in setData.
        mBanner.setBannerStyle(3);
        mAdapter = new PartyActivityAdapter();
        rv_news.setAdapter(mAdapter);
        mPresenter = new PartyActivityPresenter<>();
        mPresenter.onAttach(this);
    }

    @Override
    protected void setListener() {
        mAdapter.setOnItemClickListener(this);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setOnRefreshListener(this);
        // A footer is set, but no load-more listener is registered, so no request is tied to it.
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
    }

    @Override
    protected void initData() {
        mPresenter.getData("精准扶贫",10, 0,0);
    }

    @Override
    protected void setUp(View view) {

    }

    @Override
    public void setData(PartyActivity partyActivity) {
        // The refresh is ended first, so the header stops even when the rest of this method does
        // not complete.
        if (AndroidUtils.checkNotNull(refreshLayout)) {
            refreshLayout.finishRefresh();
        }
        // An empty image list hides the banner. Otherwise the banner is shown again, because an
        // earlier response may have hidden it.
        if(partyActivity.getData().getImages().size()==0){
            mBanner.setVisibility(View.GONE);
        }else {
            mBanner.setVisibility(View.VISIBLE);
            List<String> images = new ArrayList<String>();
            List<String> titles = new ArrayList<String>();
            // Images and titles are added in the same loop, so each title sits at the same index
            // as its image. For example, two entries give images [a, b] and titles [ta, tb].
            for (PartyActivity.DataBean.ImagesBean imagesBean:partyActivity.getData().getImages()){
                images.add(imagesBean.getImage());
                titles.add(imagesBean.getTitle());
            }
            mBanner.setImages(images);
            mBanner.setBannerTitles(titles);
            // start is called after both lists are set, so the banner runs with the new images and
            // titles.
            mBanner.start();
        }
        // Every response replaces the whole list. There is no paging in this fragment.
        mAdapter.setNewData(partyActivity.getData().getPartyMemberActivity().getRows());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast assumes the adapter holds activity rows. The tapped row's id and three ids read
        // from PreferenceUtils are joined into the address passed to the web route under the key
        // url.
        PartyActivity.DataBean.PartyMemberActivityBean.RowsBean message = (PartyActivity.DataBean.PartyMemberActivityBean.RowsBean) adapter.getData().get(position);
        start("/web/h5", "url",
                "http://h5.example/social/partyMemberActivity/viewDetail?partyMemberActivityId="+message.getId()+
                        "&userId="+PreferenceUtils.getInstance(getContext()).getUserId()+"&socialMemberId="+PreferenceUtils.getInstance(getContext()).getSocialMemberId()
                        +"&socialId="+PreferenceUtils.getInstance(getContext()).getAuthSocialId()
                        +"&type=partyMemberActivity");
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
