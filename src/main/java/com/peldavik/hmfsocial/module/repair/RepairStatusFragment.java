/*
 * Shows a paged list of repair requests for one status filter, with pull-to-refresh and load-more.
 * initUi builds the adapter, the list decoration and the presenter. initData resets paging and
 * asks the presenter for page 1, and onLoadMore asks for the current pageNo. The presenter answers
 * through showDatas, which replaces or appends rows and moves pageNo forward, or through
 * networkError, which puts a retry view in the list. pageNo and mIsFirstLoad are the paging state
 * these methods share.
 */
package com.peldavik.hmfsocial.module.repair;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldavik.hmfsocial.App;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.base.BaseFragment;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.module.repair.adapter.RepairStatusAdapter;
import com.peldavik.hmfsocial.module.repair.bean.RepairStatus;
import com.peldavik.hmfsocial.module.repair.contract.RepairStatusContract;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class RepairStatusFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, RepairStatusContract.View, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.rv_repair_statue)
    RecyclerView rvRepairStatue;
    Unbinder unbinder;
    private RepairStatusAdapter mAdapter;

    /**
     * Next page to request, starting at 1; after a page loads, showDatas moves it one past that
     * page.
     */
    int pageNo = 1;
    int pageSize = 10;
    private boolean mIsFirstLoad = true;
    /**
     * Status filter sent with every request. It is read from the fragment arguments in initUi, so
     * the empty default only lasts until then.
     */
    private String status = "";

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private RepairStatusPresenter<RepairStatusFragment> mPresenter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound views. The presenter is then detached and dropped, so late
        // network callbacks find no view and initData stops sending requests.
        unbinder.unbind();
        if (AndroidUtils.checkNotNull(mPresenter)) {
            mPresenter.onDetach();
            mPresenter = null;
        }
    }


    @Override
    public void showDatas(RepairStatus repairStatus) {
        // Both are finished because the same callback serves a pull refresh and a load-more.
        if (AndroidUtils.checkNotNull(refreshLayout)) {
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore(true);
        }
        if (repairStatus != null && repairStatus.getData() != null && repairStatus.getData().getRows() != null && repairStatus.getData().getRows().size() > 0) {
            // The first page after a refresh replaces the list; later pages are appended.
            if (mIsFirstLoad) {
                mAdapter.setNewData(repairStatus.getData().getRows());
            } else {
                mAdapter.addData(repairStatus.getData().getRows());
            }
            // Load-more stays on while pages remain. With totalPage 3, pages 1 and 2 leave it on,
            // and page 3 turns it off because 3 < 3 is false.
            refreshLayout.setEnableLoadMore(pageNo < repairStatus.getData().getTotalPage());
            mIsFirstLoad = false;
            pageNo++;
        }else {
            // An empty first page clears the list and shows the no-repair placeholder; an empty
            // later page changes nothing.
            if (mIsFirstLoad) {
                View view = LayoutInflater.from(rvRepairStatue.getContext()).inflate(R.layout.item_empty_view, rvRepairStatue, false);
                ((ImageView) view.findViewById(R.id.empty_view_image)).setImageResource(R.mipmap.ic_no_repair);
                mAdapter.setEmptyView(view);
                mAdapter.setNewData(null);
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        initData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Uses pageNo as showDatas left it, which is the page after the last one shown.
        mPresenter.getRepairStatus(spUtils.getAuthSocialId(), spUtils.getSocialMemberId(), pageNo, pageSize, status);
    }

    /**
     * Stores the filter under "status", the key initUi reads back.
     */
    public static RepairStatusFragment newInstance(String status) {
        Bundle args = new Bundle();
        args.putString("status", status);
        RepairStatusFragment fragment = new RepairStatusFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private PreferenceUtils spUtils;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_repair_status;
    }

    @Override
    protected void setUp(View v) {

    }

    @Override
    protected void initUi() {
        status = getArguments().getString("status");
        spUtils = PreferenceUtils.getInstance(App.getInstance());
        mAdapter = new RepairStatusAdapter();
        rvRepairStatue.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvRepairStatue.setAdapter(mAdapter);
        // Fills the whole list area with the common background colour beneath the items. Each item
        // gets a top offset of the x20 dimension, so the gaps between cards show that colour.
        rvRepairStatue.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(getResources().getColor(R.color.common_bg));
                RectF rectF = new RectF();
                rectF.set(0, 0, parent.getRight(), parent.getBottom());
                c.drawRect(rectF, paint);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = getResources().getDimensionPixelSize(R.dimen.x20);
            }
        });
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        // Load-more is off here; setListener turns it on, and showDatas then keeps it in step with
        // the page count.
        refreshLayout.setEnableLoadMore(false);
        mPresenter = new RepairStatusPresenter<>();
        mPresenter.onAttach(this);
    }

    @Override
    protected void setListener() {
        mAdapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableLoadMore(true);
    }

    @Override
    protected void initData() {
        // Resetting both fields makes the next showDatas replace the list starting from page 1.
        // This runs on pull refresh and from the retry button.
        pageNo = 1;
        mIsFirstLoad = true;
        // mPresenter is null after onDestroyView, so no request is sent then.
        if (mPresenter != null)
            mPresenter.getRepairStatus(spUtils.getAuthSocialId(), spUtils.getSocialMemberId(), pageNo, pageSize, status);
    }


    @Override
    public void openActivityOnTokenExpire() {

    }

    @Override
    public void networkError() {
        if (AndroidUtils.checkNotNull(refreshLayout)) {
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
        }
        // The error view becomes the adapter's empty view, shown when the list has no rows. Its
        // refresh button restarts from page 1.
        View view = LayoutInflater.from(rvRepairStatue.getContext()).inflate(R.layout.item_network_error_view, rvRepairStatue, false);
        view.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        mAdapter.setEmptyView(view);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        Bundle bundle = new Bundle();
        // Passes the clicked row's id as a string under "id" to the repair detail route; null rows
        // are skipped.
        RepairStatus.DataBean.RowsBean bug = (RepairStatus.DataBean.RowsBean) adapter.getData().get(position);
        if (!AndroidUtils.checkNull(bug)) {
            bundle.putString("id", String.valueOf(bug.getId()));
            start("/repair/detail", bundle);
        }
    }
}
