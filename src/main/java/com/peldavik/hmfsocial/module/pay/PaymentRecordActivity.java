/*
 * Shows the user's parking-card payment history as a list. initUi wires the RecyclerView and
 * adapter, fetches preferences and attaches a PayRecordPresenter. initData then asks for
 * "PARKING_CARD" records for the stored user and community, so it relies on initUi having run
 * first. showDatas loads the adapter and adds either a grouping decoration or an empty view. Both
 * the top-bar left button and the back key open "/pay/park" with this screen's extras and finish
 * it.
 */
package com.peldavik.hmfsocial.module.pay;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;
import com.peldavik.hmfsocial.module.pay.adapter.PaymentRecordAdapter;
import com.peldavik.hmfsocial.module.pay.bean.PaymentRecord;
import com.peldavik.hmfsocial.module.pay.contract.PayRecordContract;

import java.util.List;

/**
 * @描述: 缴费
 */
@Route(path = "/pay/record")
public class PaymentRecordActivity extends BaseTopBarActivity implements PayRecordContract.View {

    /**
     * Filled in by PaymentRecordActivity_ViewBinding from the layout id rv_pay_record.
     */
    @BindView(R.id.rv_pay_record)
    RecyclerView rvPayRecord;
    private PayRecordPresenter<PaymentRecordActivity> mPresenter;
    private PaymentRecordAdapter mAdapter;
    private PreferenceUtils preferenceUtils;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_payment_record;
    }

    @Override
    protected void initUi() {
        super.initUi();
        setTopBarTitle("缴费记录");
        rvPayRecord.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PaymentRecordAdapter();
        rvPayRecord.setAdapter(mAdapter);
        preferenceUtils = PreferenceUtils.getInstance(getApplicationContext());
        mPresenter = new PayRecordPresenter<>();
        // The presenter is attached before initData issues a request, so the response callback
        // finds this view.
        mPresenter.onAttach(this);

    }

    @Override
    protected void initData() {
        mPresenter.getRecord(preferenceUtils.getUserId(), preferenceUtils.getAuthSocialId(), "PARKING_CARD");
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onLeftCLick(View v) {
        onLeftCLick();
    }

    @Override
    protected void networkDisconnected() {

    }

    @Override
    protected void onRightCLick(View v) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the park screen, and the event then still goes on to the superclass
        // handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onLeftCLick();
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Copies every extra this activity was started with, so the park screen gets the same inputs
     * back.
     */
    public void onLeftCLick() {
        Bundle bundle = new Bundle();
        bundle.putAll(getIntent().getExtras());
        start("/pay/park", bundle);
        finish();
    }

    @Override
    public void showDatas(List<PaymentRecord.DataBean> datas) {
        if (datas != null && datas.size() > 0) {
            // initData runs on every resume: the last load's decoration gives way to this one.
            if (rvPayRecord.getItemDecorationCount() > 0) rvPayRecord.removeItemDecorationAt(0);
            // The decoration gets the same list the adapter shows, plus four pixel sizes read from
            // dimension resources.
            rvPayRecord.addItemDecoration(new GroupItemDecoration(datas, getResources().getDimensionPixelOffset(R.dimen.x86), getResources().getDimensionPixelOffset(R.dimen.x1), getResources().getDimensionPixelOffset(R.dimen.x34), getResources().getDimensionPixelOffset(R.dimen.x30)));
        } else {
            // Inflated with attachToRoot false so that the adapter, not the RecyclerView, places
            // the empty view.
            View view = LayoutInflater.from(rvPayRecord.getContext()).inflate(R.layout.item_empty_view, rvPayRecord, false);
            ImageView imageView = view.findViewById(R.id.empty_view_image);
            imageView.setImageResource(R.mipmap.ic_no_pay_record);
            mAdapter.setEmptyView(view);
        }
        // Runs in both branches, so a null or empty list still replaces the adapter's data and
        // reveals the empty view.
        mAdapter.setNewData(datas);
    }

    @Override
    public void networkError() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and reset mean onDetach runs at most once for this presenter instance.
        if(mPresenter!=null){
            mPresenter.onDetach();
            mPresenter = null;
        }
    }
}
