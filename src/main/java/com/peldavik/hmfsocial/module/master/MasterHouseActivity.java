/*
 * Shows the signed-in user's houses as a paged list with pull-to-refresh and load-more, and lets
 * the user unbind a house or make a certified one the default. The activity builds the list and
 * refresh layout in initUi and attaches a MasterHousePresenter there. Requests go to the
 * presenter, and results come back through the MasterHouseContract.View callbacks showHouse,
 * delSuccess, chooseHouseSuccess and networkError. The fields mIsFirstLoad and mCurrentPage are
 * shared by every load path: a fresh load resets them so its page replaces the list, while
 * load-more appends and advances the page. House count, auth flag and default house are also
 * written to PreferenceUtils.
 */
package com.peldavik.hmfsocial.module.master;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldavik.hmfsocial.App;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;
import com.peldavik.hmfsocial.http.BaseBean;
import com.peldavik.hmfsocial.module.auth.SelectIdentityDialog;
import com.peldavik.hmfsocial.module.master.adapter.MasterHouseAdapter;
import com.peldavik.hmfsocial.module.master.bean.MasterDelHouseBean;
import com.peldavik.hmfsocial.module.master.bean.MasterHouse;
import com.peldavik.hmfsocial.module.master.contract.MasterHouseContract;
import com.peldavik.hmfsocial.utils.HMFUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Registered under this ARouter path so other screens can open it by path rather than by class.
 */
@Route(path = "/master/masterHouse")
public class MasterHouseActivity extends BaseTopBarActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, MasterHouseContract.View, OnRefreshListener, OnLoadMoreListener {


    /**
     * Assigned by MasterHouseActivity_ViewBinding when ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.rv_master_house)
    RecyclerView rvMasterHouse;
    private MasterHouseAdapter mAdapter;
    private MasterHousePresenter<MasterHouseActivity> mPresenter;
    /**
     * True when the next non-empty page should replace the adapter's data rather than be appended.
     * It is cleared after the first non-empty page and set again by initData, onRefresh,
     * delSuccess and the retry button.
     */
    private boolean mIsFirstLoad = true;
    /**
     * Page requested by load-more. It starts at 1 and advances only after a non-empty page
     * arrives. Example: once page 1 loads it becomes 2, so onLoadMore asks for page 2.
     */
    private int mCurrentPage = 1;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private PreferenceUtils preferenceUtils;
    /**
     * Fixed page number used by every fresh load (initial, refresh, retry, after delete).
     * Load-more uses mCurrentPage instead.
     */
    private int mPageNo = 1;
    /**
     * Page size sent with every list request.
     */
    private int mPageSize = 10;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_master_house;
    }

    @Override
    protected void initUi() {
        super.initUi();
        setTopBarTitle(getString(R.string.master_house_title));
        setRightImg(R.drawable.ic_repair_add);
        preferenceUtils = PreferenceUtils.getInstance(getApplicationContext());
        rvMasterHouse.setLayoutManager(new LinearLayoutManager(this));
        // The first row gets a larger top gap (dimension x20) than every later row (x10).
        rvMasterHouse.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                if (position == 0)
                    outRect.top = getResources().getDimensionPixelSize(R.dimen.x20);
                else
                    outRect.top = getResources().getDimensionPixelSize(R.dimen.x10);
            }
        });
        mAdapter = new MasterHouseAdapter();
        rvMasterHouse.setAdapter(mAdapter);

        // The presenter lives until onDestroy, which detaches and drops it.
        mPresenter = new MasterHousePresenter<>();
        mPresenter.onAttach(this);

        // Load-more starts enabled. showHouse switches it off once the last page or an empty page
        // arrives.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
    }

    @Override
    protected void networkDisconnected() {

    }

    @Override
    protected void initData() {
        // The state is reset before the first request so that its page replaces rather than
        // appends.
        mIsFirstLoad = true;
        mCurrentPage = 1;
        mPresenter.houseList(String.valueOf(preferenceUtils.getUserId()), mPageNo, mPageSize);
    }

    @Override
    protected void setListener() {
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onRightCLick(View view) {
        // The right-hand top-bar image opens the /auth/auth route.
        start("/auth/auth");
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A click on any child view of a row asks whether to unbind that house. delHouse runs only
        // if the first option, 是, is picked, and the result returns through delSuccess.
        MasterHouse.DataBean.RowsBean bean = (MasterHouse.DataBean.RowsBean) adapter.getData().get(position);
        if (AndroidUtils.checkNull(bean))
            return;
        String[] items = new String[]{"是", "否"};
        String title = "取消绑定后，部分功能暂不可用，是否取消绑定？";
        SelectIdentityDialog dialog = SelectIdentityDialog.newInstance(title, items);
        dialog.show(getSupportFragmentManager(), SelectIdentityDialog.class.getCanonicalName());
        dialog.setSelectedListener(new SelectIdentityDialog.OnSelectedListener() {
            @Override
            public void onSelected(String content) {
                if (content.equals("是")) {
                    // The row's id is sent as the social member id of the binding to delete.
                    mPresenter.delHouse(String.valueOf(bean.getId()));
                }
            }
        });
    }

    @Override
    public void showHouse(MasterHouse.DataBean dataBean) {
        // Both animations are finished because this callback serves refresh, load-more and initial
        // loads alike.
        if (AndroidUtils.checkNotNull(refreshLayout)) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }

        if (HMFUtils.checkListNull(dataBean.getRows())) {
            // An empty first page means the user has no houses. The code shows the no-house empty
            // view, clears the auth and hik flags, stores a house amount of 0 and clears the
            // adapter so the empty view is displayed.
            if (mIsFirstLoad) {
                preferenceUtils.setHikState(false);
                View view = LayoutInflater.from(rvMasterHouse.getContext()).inflate(R.layout.item_empty_view, rvMasterHouse, false);
                ImageView emptyImageView = view.findViewById(R.id.empty_view_image);
                emptyImageView.setImageResource(R.mipmap.ic_no_house);
                TextView emptyTextView = view.findViewById(R.id.empty_view_text);
                emptyTextView.setText("暂无房屋，可添加房屋");
                mAdapter.setEmptyView(view);
                PreferenceUtils.getInstance(getApplicationContext()).setAuth(false);
                PreferenceUtils.getInstance(getApplicationContext()).setMasterHouseAmount(0);
                mAdapter.setNewData(null);
            } else {
                // An empty later page means the list is exhausted, so load-more is switched off
                // and the rows already shown stay.
                refreshLayout.setEnableLoadMore(false);
            }
        } else {
            if (mIsFirstLoad) {
                mAdapter.setNewData(dataBean.getRows());
            } else {
                mAdapter.addData(dataBean.getRows());
            }
            // This compares the page just loaded with the total, before the increment. Example:
            // with totalPage 3, pages 1 and 2 leave load-more on (1<3, 2<3), while page 3 turns it
            // off (3<3 is false).
            refreshLayout.setEnableLoadMore(mCurrentPage < dataBean.getTotalPage());
            mIsFirstLoad = false;
            ++mCurrentPage;
            // The auth flag and stored house amount follow the server's total, not the number of
            // rows loaded so far.
            PreferenceUtils.getInstance(getApplicationContext()).setAuth(dataBean.getTotal() > 0);
            PreferenceUtils.getInstance(getApplicationContext()).setMasterHouseAmount(dataBean.getTotal());
            // The hik state is stored as the opposite of the auth flag written just above.
            preferenceUtils.setHikState(preferenceUtils.isAuth() ? false : true);

        }
    }

    @Override
    public void delSuccess(MasterDelHouseBean.DataBean delHouseBean) {
        // After a delete, the list reloads from page 1 so it matches the server, since removing a
        // row shifts later pages.
        mIsFirstLoad = true;
        mCurrentPage = 1;
        if (AndroidUtils.checkNotNull(delHouseBean))
            updateDefaultSocialMember(delHouseBean);
        mPresenter.houseList(String.valueOf(preferenceUtils.getUserId()), mPageNo, mPageSize);
    }

    /**
     * After a delete the server returns a social member id, token and forbid flag. If that id
     * differs from the stored default, all three replace the stored default member, token and
     * disturb setting.
     */
    private void updateDefaultSocialMember(MasterDelHouseBean.DataBean delHouseBean) {
        int socialMemberId = preferenceUtils.getSocialMemberId();
        int currSocialMemberId = delHouseBean.getSocialMemberId();
        //更新默认房屋
        if (socialMemberId != currSocialMemberId) {
            preferenceUtils.setSocialMemberId(currSocialMemberId);
            preferenceUtils.setRongCloudToken(delHouseBean.getToken());
            preferenceUtils.setDisturb(delHouseBean.isForbid());
        }

    }

    @Override
    public void chooseHouseSuccess(BaseBean baseBean) {
        // Only redraws the rows, so any row display that reads the stored default is refreshed.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void networkError() {
        if (AndroidUtils.checkNotNull(refreshLayout)) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        // The retry view is set as the adapter's empty view. Its button resets the paging state
        // and reloads page 1.
        View view = LayoutInflater.from(rvMasterHouse.getContext()).inflate(R.layout.item_network_error_view, rvMasterHouse, false);
        view.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsFirstLoad = true;
                mCurrentPage = 1;
                mPresenter.houseList(String.valueOf(preferenceUtils.getUserId()), mPageNo, mPageSize);
            }
        });
        mAdapter.setEmptyView(view);

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MasterHouse.DataBean.RowsBean bean = (MasterHouse.DataBean.RowsBean) adapter.getData().get(position);
        if (AndroidUtils.checkNull(bean))
            return;
        // Only a CERTIFIED house can become the default. Any other status opens the auth result
        // screen instead.
        if ("CERTIFIED".equals(bean.getStatus())) {
            String[] items = new String[]{"是", "否"};
            String title = "是否修改为默认房屋？";
            SelectIdentityDialog dialog = SelectIdentityDialog.newInstance(title, items);
            dialog.show(getSupportFragmentManager(), SelectIdentityDialog.class.getCanonicalName());
            dialog.setSelectedListener(new SelectIdentityDialog.OnSelectedListener() {
                @Override
                public void onSelected(String content) {
                    if (content.equals("是")) {
                        // The chosen row becomes the default: its id, role and social id are
                        // stored and the stored home area is reset. This local variable shadows
                        // the field of the same name.
                        PreferenceUtils preferenceUtils = PreferenceUtils.getInstance(App.getInstance());
                        preferenceUtils.setSocialMemberId(bean.getId());
                        preferenceUtils.setUserRole(bean.getRole());
                        preferenceUtils.setAuthSocialId(bean.getSocialId());
                        preferenceUtils.setAuthHomeArea("");
                        // The rows are redrawn so the new default shows at once.
                        mAdapter.notifyDataSetChanged();
                    }
                }
            });

        } else {
            // The result screen receives the row's status under "type" and its description under
            // "reason".
            Bundle bundle = new Bundle();
            bundle.putString("type", bean.getStatus());
            bundle.putString("reason", bean.getDescr());
            start("/auth/result", bundle);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check makes a repeated destroy harmless. Nulling the field drops the activity's
        // hold on the presenter.
        if (mPresenter != null) {
            mPresenter.onDetach();
            mPresenter = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are bound after super.onCreate, using MasterHouseActivity_ViewBinding for the
        // rvMasterHouse and refreshLayout fields.
        ButterKnife.bind(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh resets paging so page 1 replaces the current rows.
        mIsFirstLoad = true;
        mCurrentPage = 1;
        mPresenter.houseList(String.valueOf(preferenceUtils.getUserId()), mPageNo, mPageSize);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more requests mCurrentPage and leaves mIsFirstLoad false, so showHouse appends the
        // rows.
        mPresenter.houseList(String.valueOf(preferenceUtils.getUserId()), mCurrentPage, mPageSize);
    }
}
