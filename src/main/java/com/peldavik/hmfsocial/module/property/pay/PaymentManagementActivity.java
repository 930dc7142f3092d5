/*
 * Screen that offers two payment entries: one opens the property payment home route, the other
 * launches Alipay through a fixed alipays URL when Alipay is installed and shows a toast
 * otherwise. Most lifecycle and network hooks are left empty.
 */
package com.peldavik.hmfsocial.module.property.pay;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;
import com.peldavik.hmfsocial.utils.HMFUtils;

/**
 * Route path under which other screens start this one by path.
 */
@Route(path = "/property/pay/management")
public class PaymentManagementActivity extends BaseTopBarActivity {

    /**
     * Set in initUi and read by click for the Alipay install check.
     */
    Context context;

    @BindView(R.id.ll_property_payment)
    LinearLayout llPropertyPayment;
    @BindView(R.id.ll_living_payment)
    LinearLayout llLivingPayment;

    @Override
    protected void onRightCLick(View view) {

    }

    @Override
    protected void initUi() {
        super.initUi();
        context = this;
        setTopBarTitle(R.string.title_payment_management);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_payment_management;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    /**
     * One handler serves both rows; the switch on the clicked view's id picks the action.
     */
    @OnClick({R.id.ll_property_payment, R.id.ll_living_payment})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_property_payment:
                start("/property/pay/home");
                break;
            case R.id.ll_living_payment:
                if (HMFUtils.checkAliPayInstalled(context)) {
                    try {
                        // The appId query parameter is passed through unchanged.
                        String url = "alipays://platformapi/startapp?appId=20000193";
                        // With URI_INTENT_SCHEME a URL that does not begin with the intent scheme
                        // becomes a VIEW intent carrying the URL as its data, so whatever app
                        // handles alipays receives it.
                        Intent intent = Intent.parseUri(url,
                                Intent.URI_INTENT_SCHEME);
                        startActivity(intent);
                    } catch (Exception e) {
                        showToast("网络错误");
                    }
                } else {
                    // Reached when the install check fails; no intent is built.
                    showToast("请您先安装支付宝");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void networkDisconnected() {

    }

    @Override
    public void networkError() {

    }

}
