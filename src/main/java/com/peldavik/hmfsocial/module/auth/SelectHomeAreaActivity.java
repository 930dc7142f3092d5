/*
 * Lists HomeAreaBean entries for the user to pick from. initUi builds the adapter with a header
 * and a divider and attaches the presenter, initData asks the presenter for areas, and showData
 * puts a non-empty result into the adapter. Tapping an area that has a supplier opens
 * /auth/socialDetail for a result. When that screen returns RESULT_OK, this screen returns
 * RESULT_OK too and closes. The presenter is detached and dropped in onDestroy.
 */
package com.peldavik.hmfsocial.module.auth;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;
import com.peldavik.hmfsocial.module.auth.adapter.SelectHomeAreaAdapter;
import com.peldavik.hmfsocial.module.auth.bean.HomeAreaBean;
import com.peldavik.hmfsocial.module.auth.contract.SelectHomeAreaContract;
import com.peldavik.hmfsocial.module.decoration.DividerDecoration;

import java.util.List;

@Route(path = "/auth/selectHomeArea")
public class SelectHomeAreaActivity extends BaseTopBarActivity implements BaseQuickAdapter.OnItemClickListener ,SelectHomeAreaContract.View{

    /**
     * Request code for the detail screen; onActivityResult checks only the result code, not this
     * value.
     */
    private static final int REQUEST_CODE_SELECT  = 103;
    @BindView(R.id.rv_select_home_area)
    RecyclerView rvSelectHomeArea;
    private SelectHomeAreaAdapter mAdapter;
    private SelectHomeAreaPresenter<SelectHomeAreaActivity>mPresenter;
    /**
     * Holds the last list that was shown; an empty reply leaves it unchanged.
     */
    private List<HomeAreaBean.DataBean>mAreas;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_home_area;
    }

    @Override
    protected void initUi() {
        super.initUi();
        setTopBarTitle(R.string.select_home_area_title);
        mAdapter = new SelectHomeAreaAdapter();
        // The header is inflated without a parent and added as the adapter's first row.
        View headView = getLayoutInflater().inflate(R.layout.head_select_area, null);
        mAdapter.addHeaderView(headView);
        rvSelectHomeArea.setLayoutManager(new LinearLayoutManager(this));
        rvSelectHomeArea.addItemDecoration(new DividerDecoration(1,
                getResources().getDimensionPixelSize(R.dimen.x30),
                getResources().getDimensionPixelSize(R.dimen.x1),
                Color.parseColor("#01e5e5e5")));
        rvSelectHomeArea.setAdapter(mAdapter);
        mPresenter = new SelectHomeAreaPresenter<>();
        // Attached with this activity as its view, so the presenter's replies arrive through
        // showData.
        mPresenter.onAttach(this);
    }

    @Override
    protected void initData() {
        mPresenter.getAreaList();
    }

    @Override
    protected void setListener() {
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void networkDisconnected() {

    }

    @Override
    protected void onRightCLick(View view) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because onDestroy can run without the presenter having been set; nulling it also
        // prevents a second detach.
        if(mPresenter != null){
            mPresenter.onDetach();
            mPresenter=null;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // An entry that AndroidUtils.checkNull rejects is ignored without feedback.
        if(AndroidUtils.checkNull(adapter.getData().get(position))){
            return;
        }

        HomeAreaBean.DataBean dataBean = (HomeAreaBean.DataBean) adapter.getData().get(position);
        // An area without a supplier shows a toast and opens nothing.
        if(AndroidUtils.isEmpty(dataBean.getSupplier())){
            showToast("该小区暂无门禁供应商");
            return;
        }
        // The detail screen receives the id, name and supplier under these keys.
        Bundle bundle = new Bundle();
        bundle.putInt("social_id", dataBean.getId());
        bundle.putString("name", dataBean.getName());
        bundle.putString("supplier", dataBean.getSupplier());
        start("/auth/socialDetail", bundle,REQUEST_CODE_SELECT);

    }

    @Override
    public void showData(List<HomeAreaBean.DataBean> list) {
        // The list is stored and shown only when checkListNull reports false; otherwise the
        // adapter keeps its current rows.
        if(!AndroidUtils.checkListNull(list)){
            mAreas = list;
            mAdapter.setNewData(mAreas);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK from a child screen, whatever its request code, is passed up and this
        // screen closes; other results are ignored.
        if(resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void networkError() {

    }
}
