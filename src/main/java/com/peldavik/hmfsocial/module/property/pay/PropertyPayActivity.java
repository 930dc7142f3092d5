/*
 * Shows the property fee items for the current user and community in a list, loaded through a
 * presenter. The presenter is created and attached in initUi, asked for data on every onResume
 * with ids from PreferenceUtils, and calls back showData and showTips; onDestroy detaches it.
 * Tapping a child view in an item checks that the item may be paid, then passes its fee details in
 * a Bundle to the detail route, while the top-bar right text opens the record route.
 */
package com.peldavik.hmfsocial.module.property.pay;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.DateUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;
import com.peldavik.hmfsocial.module.property.PropertyPayHomePresenter;
import com.peldavik.hmfsocial.module.property.adapter.PropertyPayHomeAdapter;
import com.peldavik.hmfsocial.module.property.bean.PropertyPayHome;
import com.peldavik.hmfsocial.module.property.contract.PropertyPayHomeContract;

import java.text.ParseException;
import java.util.List;

@Route(path = "/property/pay/home")
public class PropertyPayActivity extends BaseTopBarActivity implements BaseQuickAdapter.OnItemChildClickListener, PropertyPayHomeContract.View {

    @BindView(R.id.rvPayStatus)
    RecyclerView rvPayStatus;
    /**
     * Created in initUi before the presenter attaches, so showData always has an adapter to fill.
     */
    private PropertyPayHomeAdapter mAdapter;
    /**
     * Non-null from initUi until onDestroy, which detaches and clears it.
     */
    private PropertyPayHomePresenter<PropertyPayActivity> mPresenter;
    /**
     * Source of the user id and social id sent with each list request.
     */
    private PreferenceUtils preferenceUtils;
    @BindView(R.id.fl_tips)
    FrameLayout flTIps;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    @OnClick(R.id.iv_close)
    public void closeTIps() {
        // Only hides the banner; a later showTips changes its text but does not make it visible
        // again.
        flTIps.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_property_pay;
    }

    @Override
    protected void initUi() {
        super.initUi();
        setTopBarTitle(R.string.title_property_pay);
        setRightText(R.string.title_property_pay_record);

        // The application context is passed so the shared preference helper does not hold this
        // activity.
        preferenceUtils = PreferenceUtils.getInstance(getApplicationContext());
        rvPayStatus.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PropertyPayHomeAdapter();
        rvPayStatus.setAdapter(mAdapter);
        mPresenter = new PropertyPayHomePresenter<>();
        mPresenter.onAttach(this);

    }

    @Override
    protected void onRightCLick(View view) {
        start("/property/pay/record");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume rather than once in initData, so the list is fetched again each
        // time the screen returns to the front.
        mPresenter.getList(preferenceUtils.getUserId(), preferenceUtils.getAuthSocialId());

    }

    @Override
    protected void setListener() {
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (AndroidUtils.checkNotNull(mPresenter)) {
            // Detaching stops the presenter from calling back into a destroyed view; the null
            // check keeps a repeated destroy from failing.
            mPresenter.onDetach();
            mPresenter = null;
        }
    }

    @Override
    protected void networkDisconnected() {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's current data, so the adapter argument itself is not
        // used.
        PropertyPayHome.PropertyManageFeeInfo propertyManageFeeInfo = mAdapter.getData().get(position);
        if (AndroidUtils.checkNull(propertyManageFeeInfo)) return;
        // Items that do not allow payment show a toast and navigate nowhere.
        if (!propertyManageFeeInfo.isAllowPay()) {
            showToast("暂未到交房时间，不可缴纳");
            return;
        }
        boolean isNormal;
        // Item type 0 marks a normal item; any other type sends false.
        if (propertyManageFeeInfo.getItemType() == 0) {
            isNormal = true;
        } else {
            isNormal = false;
        }
        String lastPayDate = "";
        // With no fee date, or if parsing fails below, lastPayDate stays an empty string rather
        // than null.
        if (AndroidUtils.checkNotNull(propertyManageFeeInfo.getPropertyManageFeeDate())) {
            try {
                // Parses the stored date-time pattern and keeps only year, month and day joined by
                // dots, dropping the time.
                lastPayDate = DateUtils.formatDate(propertyManageFeeInfo.getPropertyManageFeeDate(), "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // These key names are plain strings, so a reader of this Bundle must use exactly the same
        // keys.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isNormal", isNormal);
        bundle.putString("lastPayDate", lastPayDate);
        bundle.putDouble("unitPrice", propertyManageFeeInfo.getUnitPrice());
        bundle.putDouble("area", propertyManageFeeInfo.getArea());
        bundle.putInt("arrearageDays", propertyManageFeeInfo.getDays());
        bundle.putInt("socialMemberId", propertyManageFeeInfo.getId());
        bundle.putString("location", propertyManageFeeInfo.getLocation());
        start("/property/pay/detail", bundle);
    }

    @Override
    public void showTips(String tips) {
        // Null or empty tips leave the current text in place; otherwise a fixed heading line is
        // put above the tips.
        if (!TextUtils.isEmpty(tips)) {
            tvTips.setText("温馨提示\n" + tips);
        }
    }

    @Override
    public void showData(List<PropertyPayHome.PropertyManageFeeInfo> list) {
        // setNewData replaces the whole list instead of appending to it.
        mAdapter.setNewData(list);
    }

    @Override
    public void networkError() {

    }
}
