/*
 * Shows one list of party-show items from PartyShowPresenter, with pull-to-refresh. initUi builds
 * the list and a banner that stays hidden, creates the presenter and attaches this fragment as its
 * view. setListener wires item clicks and refresh. initData and onRefresh send the same fixed
 * request. Replies come back through setData, which stops the spinner and replaces the whole list,
 * or through networkError, which only stops the spinner. A tapped item opens its detail page
 * through the "/web/h5" route. onDestroyView detaches the presenter and drops it.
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
import com.peldavik.hmfsocial.module.property.adapter.PartyShowAdapter;
import com.peldavik.hmfsocial.module.property.bean.PartyShow;
import com.peldavik.hmfsocial.module.property.contract.PartyShowContract;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

/**
 * <p>Title:ActiveShowFragment </p>
 * <p>Description: 先进风采</p>
 */
public class ActiveShowFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, PartyShowContract.View, OnRefreshListener {
    @BindView(R.id.rv_news)
    RecyclerView rv_news;
    private PartyShowAdapter mAdapter;
    /**
     * The presenter is created in initUi and set to null in onDestroyView. initData and onRefresh
     * call it directly, so they rely on initUi having run and the view still being alive.
     */
    private PartyShowPresenter<ActiveShowFragment> mPresenter;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.banner)//轮播
    Banner mBanner;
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
    public void networkError(){
        // A failed request only ends the refresh animation. The rows already shown stay in place.
        if (AndroidUtils.checkNotNull(refreshLayout)){
            refreshLayout.finishRefresh();
        }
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
        mBanner.setBannerStyle(3);
        mBanner.setVisibility(View.GONE);
        mAdapter = new PartyShowAdapter();
        rv_news.setAdapter(mAdapter);
        mPresenter = new PartyShowPresenter<>();
        // Attaching the fragment lets the presenter call back setData and networkError on it.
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
        // onRefresh sends these same fixed arguments, so a refresh repeats this exact request.
        mPresenter.getData("积极分子",10,0,3);
    }

    @Override
    public void setData(PartyShow partyShow) {
        // The spinner is stopped before the checks, so it also ends when the reply is empty.
        if (AndroidUtils.checkNotNull(refreshLayout)){
            refreshLayout.finishRefresh();
        }
        // Each level of the reply is checked in turn. A null at any level, or an empty row list,
        // returns early and leaves the previous rows on screen.
        if (AndroidUtils.checkNull(partyShow)){
            return;
        }
        if (AndroidUtils.checkNull(partyShow.getData())){
            return;
        }
        if (AndroidUtils.checkNull(partyShow.getData().getPageResult())){
            return;
        }
        if (AndroidUtils.checkListNull(partyShow.getData().getPageResult().getRows())){
            return;
        }
        // setNewData replaces the adapter's list instead of appending to it.
        mAdapter.setNewData(partyShow.getData().getPageResult().getRows());
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // The cast holds because setData is the only place that fills this adapter, and it fills
        // it only with PartyShow rows.
        PartyShow.DataBean.PageResultBean.RowsBean message = (PartyShow.DataBean.PageResultBean.RowsBean) adapter.getData().get(position);

        // The row id goes into the detail URL as a query parameter, and the URL is passed under
        // the "url" key.
        start("/web/h5","url","http://www.social.example/social/innerPartyPublicity/viewDetail?innerPartyPublicityId="+message.getId()+"&type=innerPartyPublicity");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Setting the field to null after detaching means a later onDestroyView does not detach
        // again.
        if(mPresenter!=null){
            this.mPresenter.onDetach();
            mPresenter=null;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.getData("积极分子",10,0,3);
    }

}
