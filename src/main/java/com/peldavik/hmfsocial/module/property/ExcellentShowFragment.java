/*
 * Lists the rows for one fixed tag through the same presenter contract as AllShowFragment, but
 * without paging or a visible banner. initData and onRefresh send the same request (tag, size 10,
 * page 0, image limit 0), and setData replaces the rows with the page result. The banner is bound
 * and given an image loader, but it is set to GONE and nothing here shows it again. A tap on a row
 * opens a web route with a detail address built from the row id.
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

public class ExcellentShowFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener
        , PartyShowContract.View, OnRefreshListener {


    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_news)
    RecyclerView rv_news;

    @BindView(R.id.banner)
    Banner mBanner;

    /**
     * Created and attached in initUi, then detached and set to null in onDestroyView.
     */
    private PartyShowPresenter<ExcellentShowFragment> mPresenter;

    private PartyShowAdapter mAdapter;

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
        // Sends exactly the arguments initData sends, so a refresh reloads the same single page.
        mPresenter.getData("优秀党员", 10, 0, 0);
    }

    @Override
    protected void initUi() {
        rv_news.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_news.addItemDecoration(new LinearDividerItemDecoration(getContext(), 1));
        // 广告列表
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });

        mBanner.setBannerStyle(3);
        // setData never changes the banner's visibility, so it stays hidden.
        mBanner.setVisibility(View.GONE);
        mAdapter = new PartyShowAdapter();
        rv_news.setAdapter(mAdapter);

        // 创建Presenter
        mPresenter = new PartyShowPresenter<>();
        mPresenter.onAttach(this);
    }

    @Override
    protected void setUp(View view) {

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
        mPresenter.getData("优秀党员", 10, 0, 0);
    }


    @Override
    public void setData(PartyShow partyShow) {
        if (AndroidUtils.checkNotNull(refreshLayout)){
            refreshLayout.finishRefresh();
        }
        // A missing response, data block, page result or row list returns early and keeps the rows
        // already shown; no empty view is set.
        if (AndroidUtils.checkNull(partyShow)||AndroidUtils.checkNull(partyShow.getData())
                ||AndroidUtils.checkNull(partyShow.getData().getPageResult())
                ||AndroidUtils.checkListNull(partyShow.getData().getPageResult().getRows())) {
            return;
        }


        // Replaces the whole list on every response.
        mAdapter.setNewData(partyShow.getData().getPageResult().getRows());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PartyShow.DataBean.PageResultBean.RowsBean message =  (PartyShow.DataBean.PageResultBean.RowsBean)adapter.getData().get(position);
        // The route gets only the row id, embedded in the detail address.
        start("/web/h5","url","http://app.example/social/innerPartyPublicity/viewDetail?innerPartyPublicityId="+message.getId()+"&type=innerPartyPublicity");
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
