/*
 * Shows a refreshable list of party publicity rows for one fixed category, backed by
 * PartyShowPresenter. initUi builds the list, hides the banner and creates and attaches the
 * presenter, so it must run before setListener, which wires the adapter, and before initData,
 * which sends the first request; pull-to-refresh sends the same request again. Replies come back
 * through setData or networkError, both of which end the refresh animation, and tapping a row
 * opens an in-app web page for that row's id. onDestroyView detaches and drops the presenter.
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

public class ProbationaryShowFragment extends BaseFragment
        implements BaseQuickAdapter.OnItemClickListener, PartyShowContract.View, OnRefreshListener {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.rv_news)
    RecyclerView rv_news;

    private PartyShowAdapter mAdapter;

    /**
     * Created in initUi and set to null in onDestroyView, so it can be used only between those two
     * points.
     */
    private PartyShowPresenter<ProbationaryShowFragment> mPresenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_party_news;
    }

    @Override
    protected void setUp(View view) {
    }

    @Override
    protected void initUi() {
        rv_news.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_news.addItemDecoration(new LinearDividerItemDecoration(getContext(), 1));

        // Banner images are loaded with Glide from whatever path object the banner passes in; the
        // banner is then hidden, so it does not show at start.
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
        // Uses the same arguments as onRefresh, so a refresh repeats this exact request rather
        // than asking for something new.
        mPresenter.getData("预备党员", 10, 0, 3);
    }

    @Override
    public void openActivityOnTokenExpire() {

    }

    @Override
    public void networkError() {
        // The null check matters because refreshLayout is null once the bindings have been
        // cleared, and a reply can still arrive after that.
        if (AndroidUtils.checkNotNull(refreshLayout)) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void setData(PartyShow partyNews) {
        if (AndroidUtils.checkNotNull(refreshLayout)) {
            refreshLayout.finishRefresh();
        }
        // A missing level anywhere in the reply, or an empty row list, leaves the current list as
        // it was; the refresh has already been finished above in either case.
        if (AndroidUtils.checkNull(partyNews)
                || AndroidUtils.checkNull(partyNews.getData())
                || AndroidUtils.checkNull(partyNews.getData().getPageResult())
                || AndroidUtils.checkListNull(partyNews.getData().getPageResult().getRows())) {
            return;
        }
        mAdapter.setNewData(partyNews.getData().getPageResult().getRows());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast holds because setData fills the adapter only with RowsBean items.
        PartyShow.DataBean.PageResultBean.RowsBean message = (PartyShow.DataBean.PageResultBean.RowsBean) adapter.getData().get(position);

        // Builds the detail page address from the row's id and passes it under the key "url" to
        // the "/web/h5" route.
        start("/web/h5", "url", "http://www.social.example/social/innerPartyPublicity/viewDetail?innerPartyPublicityId=" + message.getId() + "&type=innerPartyPublicity");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check keeps a second call from detaching twice or failing on a cleared
        // presenter.
        if (mPresenter != null) {
            mPresenter.onDetach();
            mPresenter = null;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The passed layout is ignored; the request is the same one initData sends.
        mPresenter.getData("预备党员", 10, 0, 3);
    }
}
