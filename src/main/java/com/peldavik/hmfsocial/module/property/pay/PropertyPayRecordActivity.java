/*
 * Lists the user's property-fee payment records. initUi sets up the RecyclerView and its adapter,
 * then asks the presenter for records of type "PROPERTY_MANAGEMENT_FEE" using the user and social
 * ids stored in preferences. The presenter replies through showDatas, which fills the adapter or,
 * for a null or empty list, shows an empty-state view. The presenter is detached in onDestroy.
 */
package com.peldavik.hmfsocial.module.property.pay;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;
import com.peldavik.hmfsocial.module.pay.PayRecordPresenter;
import com.peldavik.hmfsocial.module.pay.bean.PaymentRecord;
import com.peldavik.hmfsocial.module.pay.contract.PayRecordContract;
import com.peldavik.hmfsocial.module.property.adapter.PropertyPayRecordAdapter;

import java.util.List;

@Route(path = "/property/pay/record")
public class PropertyPayRecordActivity extends BaseTopBarActivity implements PayRecordContract.View {
    @BindView(R.id.rv_property_pay_record)
    RecyclerView rvPropertyPayRecord;

    private PropertyPayRecordAdapter mAdapter;

    //网络
    private PayRecordPresenter<PropertyPayRecordActivity> mPresenter;
    private PreferenceUtils preferenceUtils;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_property_pay_record;
    }

    @Override
    protected void initUi() {
        super.initUi();
        setTopBarTitle(R.string.title_property_pay_record);
        rvPropertyPayRecord.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PropertyPayRecordAdapter();
        // The adapter must be in place before the request below, because showDatas writes to
        // mAdapter.
        rvPropertyPayRecord.setAdapter(mAdapter);

        preferenceUtils = PreferenceUtils.getInstance(getApplicationContext());
        mPresenter = new PayRecordPresenter<>();
        mPresenter.onAttach(this);
        // Both ids come from stored preferences, and the record type is fixed, so only
        // property-fee records are requested.
        mPresenter.getRecord(preferenceUtils.getUserId(), preferenceUtils.getAuthSocialId(), "PROPERTY_MANAGEMENT_FEE");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void networkDisconnected() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with onAttach in initUi.
        if (AndroidUtils.checkNotNull(mPresenter)) {
            mPresenter.onDetach();
            mPresenter = null;
        }
    }

    @Override
    protected void onRightCLick(View view) {

    }

    @Override
    public void showDatas(List<PaymentRecord.DataBean> datas) {
        // A null list and an empty list are both treated as having no records.
        if (datas != null && datas.size() > 0) {
            mAdapter.setNewData(datas);
        } else {
            showEmptyLayout();
        }
    }

    private void showEmptyLayout() {
        // The view is inflated with no parent; setting null data afterwards clears any rows, so
        // the empty view is what remains.
        View view = getLayoutInflater().inflate(R.layout.empty_view_property_pay_record, null);
        mAdapter.setEmptyView(view);
        mAdapter.setNewData(null);
    }

    @Override
    public void networkError() {

    }
}
