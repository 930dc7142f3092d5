/*
 * Shows a property-fee payment screen for one account. It reads the account state, last paid date,
 * unit price, area, arrears days and member id from the launching intent, and derives a daily fee
 * of unit price times area. The user picks an end date, and the day count and total are recomputed
 * on each pick. Paying asks the presenter for an Alipay or WeChat signature, which comes back
 * through getPaySignSuccess or getWxPaySignSuccess; the payment outcome is passed to the
 * presenter's checkPayStatus, and getPayStatus closes the screen. The presenter is attached in
 * initUi and EventBus is registered in onCreate, and both are released in onDestroy.
 */
package com.peldavik.hmfsocial.module.property.pay;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ado.pay.AlipayUtils;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.DateUtils;
import com.peldavik.hmfsocial.common.utils.MoneyUtils;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;
import com.peldavik.hmfsocial.dialog.SelectPayDialog;
import com.peldavik.hmfsocial.module.pay.bean.AlipayResult;
import com.peldavik.hmfsocial.module.pay.bean.WxPayResultEvent;
import com.peldavik.hmfsocial.module.property.PropertyPayDetailPresenter;
import com.peldavik.hmfsocial.module.property.contract.PropertyPayDetailContract;
import com.peldavik.hmfsocial.utils.HMFUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.ParseException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/property/pay/detail")
public class PropertyPayDetailActivity extends BaseTopBarActivity implements PropertyPayDetailContract.View {

    @BindView(R.id.tv_manage_cost)
    TextView tvManageCost;
    @BindView(R.id.tv_pay_date)
    TextView tvPayDate;
    @BindView(R.id.cl_arrearage)
    ConstraintLayout clArrearage;
    @BindView(R.id.tv_arrearage_days)
    TextView tvArrearageDays;
    @BindView(R.id.tv_available_days_title)
    TextView tvAvailableDaysTitle;
    @BindView(R.id.tv_available_days)
    TextView tvAvailableDays;
    @BindView(R.id.tv_expression)
    TextView tvExpression;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.tv_pay_state)
    TextView tvPayState;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    /**
     * True means the account is paid up; it decides the earliest date, the reference date for day
     * counts and whether arrears days are added to the charged days.
     */
    boolean isNormal;
    /**
     * Kept in yyyy.MM.dd form, because every DateUtils call here parses it with that pattern.
     */
    String lastPayDate;
    int arrearageDays;
    double unitPrice;
    double area;
    int socialMemberId;

    /**
     * Earliest payable date: the day after lastPayDate for a normal account, today otherwise; set
     * in initData and used as the picker's minimum.
     */
    private String miniDate;
    /**
     * Fee per day, unitPrice × area; for example 2.5 × 100 gives 250, shown as 250.00.
     */
    private double manageFeeEveryDay;

    private int mPayState; // 1 为支付宝， 2 为微信
    private PropertyPayDetailPresenter<PropertyPayDetailActivity> mPresenter;
    //微信支付
    IWXAPI mWxapi;

    /**
     * Both bound views route here, so the branch on view id chooses between the date picker and
     * the payment-method dialog.
     */
    @OnClick({R.id.tv_pay_date, R.id.btn_pay})
    public void pay(View view) {
        switch (view.getId()) {
            case R.id.tv_pay_date:
                DatePickerDialog timePickerDialog = new DatePickerDialog(this, R.style.CustomDatePicker, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months are zero-based, so 1 is added; month index 2 and day 7
                        // become "03" and "07", giving a yyyy.MM.dd string that the DateUtils
                        // parsers accept.
                        String monthStr = (month + 1) < 10 ? ("0" + (month + 1)) : ("" + (month + 1));
                        String dayStr = dayOfMonth < 10 ? ("0" + dayOfMonth) : ("" + dayOfMonth);
                        String startTime = year + "." + monthStr + "." + dayStr;

                        tvPayDate.setText(startTime);
                        try {
                            // Days run from the picked date to lastPayDate for a normal account,
                            // or to today for one in arrears; a parse failure leaves the new date
                            // shown but the totals unchanged.
                            changeDaysAndExpression(DateUtils.getIntervalDays(startTime, isNormal ? lastPayDate : DateUtils.getCurrentDate("yyyy.MM.dd"), "yyyy.MM.dd"),
                                    String.valueOf(manageFeeEveryDay));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }, 0, 0, 0);

                // The dialog starts at year, month and day 0; setting the minimum to miniDate
                // keeps earlier dates out of reach, and if miniDate cannot be parsed no minimum is
                // set.
                DatePicker datePicker = timePickerDialog.getDatePicker();
                try {
                    datePicker.setMinDate(DateUtils.dateToTimeMillis(miniDate, "yyyy.MM.dd"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                timePickerDialog.show();
                break;
            case R.id.btn_pay:
                SelectPayDialog selectPayDialog = new SelectPayDialog(this);
                selectPayDialog.show();
                // Choosing ZFB records 1 and any other choice records 2, then payProPerty
                // dispatches on that value.
                selectPayDialog.setOnSelectPayListener(new SelectPayDialog.OnSelectPayListener() {
                    @Override
                    public void onSelected(SelectPayDialog.Pay pay) {
                        mPayState = pay == SelectPayDialog.Pay.ZFB ? 1 : 2;
                        payProPerty();
                    }
                });
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_property_pay_detail;
    }

    @Override
    protected void initUi() {
        super.initUi();
        setTopBarTitle(R.string.title_property_pay_detail);
        // Created once and reused both for the version check in payProPerty and for sending the
        // payment request.
        mWxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        mPresenter = new PropertyPayDetailPresenter<>();
        // Pairs with onDetach in onDestroy.
        mPresenter.onAttach(this);
    }

    @Override
    protected void initData() {
        // Missing extras fall back to false, 0 or null.
        isNormal = getIntent().getBooleanExtra("isNormal", false);
        lastPayDate = getIntent().getStringExtra("lastPayDate");
        unitPrice = getIntent().getDoubleExtra("unitPrice", 0);
        area = getIntent().getDoubleExtra("area", 0);
        arrearageDays = getIntent().getIntExtra("arrearageDays", 0);
        socialMemberId = getIntent().getIntExtra("socialMemberId", 0);
        String location = getIntent().getStringExtra("location");

        tvPayState.setText(isNormal ? "正常" : "欠费");
        tvAddress.setText(HMFUtils.getText(location));
        tvPayState.setTextColor(isNormal ? Color.parseColor("#5EB9FF") : Color.parseColor("#FF795E"));
        tvAvailableDaysTitle.setText(isNormal ? "续费天数" : "有效天数");
        // The fee is computed once here and passed as a string to every later recomputation.
        manageFeeEveryDay = MoneyUtils.multiplay(unitPrice, area);
        tvManageCost.setText(MoneyUtils.keepTwoRoundHalfUp(manageFeeEveryDay));

        try {
            // For a normal account the start is one day after lastPayDate; in arrears it is today.
            miniDate = isNormal ? DateUtils.getIntervalDate(lastPayDate, 1, "yyyy.MM.dd") :
                    DateUtils.getCurrentDate("yyyy.MM.dd");
            tvPayDate.setText(miniDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            // Initial totals: a normal account counts the interval DateUtils reports between
            // miniDate and lastPayDate, while an account in arrears starts at "0" days, so only
            // its arrears days are charged.
            changeDaysAndExpression(isNormal ? DateUtils.getIntervalDays(miniDate, lastPayDate, "yyyy.MM.dd") :
                            "0",
                    String.valueOf(manageFeeEveryDay));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void networkDisconnected() {

    }

    @Override
    protected void onDestroy() {
        // Pairs with the register in onCreate, so the event bus no longer holds this activity once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

        // Detaching pairs with onAttach in initUi.
        if (AndroidUtils.checkNotNull(mPresenter)) {
            mPresenter.onDetach();
            mPresenter = null;
        }
    }

    @Override
    protected void onRightCLick(View view) {

    }

    /**
     * days must be an integer string when not normal, or Integer.valueOf throws
     * NumberFormatException. Example: days "30", arrearageDays 5, fee "250" shows "35*250.00" and a
     * total of 35 × 250 = 8750 before rounding.
     */
    private void changeDaysAndExpression(String days, String fee) {
        // The period's own days are shown as given, before any arrears days are added.
        tvAvailableDays.setText(getString(R.string.suffix_days, days));
        // The arrears row is made visible only here, so it appears only for an account in arrears.
        if (!isNormal) {
            clArrearage.setVisibility(View.VISIBLE);
            tvArrearageDays.setText(arrearageDays + "天");
            days = String.valueOf(Integer.valueOf(days) + arrearageDays);
        }

        tvExpression.setText(days + "*" + MoneyUtils.keepTwoRoundHalfUp(Double.parseDouble(fee)));
        // The total uses the adjusted day string and the unrounded fee; only the displayed result
        // is rounded half up to two places.
        tvTotalMoney.setText(MoneyUtils.keepTwoRoundHalfUp(MoneyUtils.multiplay(days, fee)));
    }

    @Override
    public void getPaySignSuccess(String sign) {
        // On success resultInfo is parsed as JSON into AlipayResult, and its out_trade_no is sent
        // with "AliPay" to checkPayStatus; on failure only a toast is shown.
        AlipayUtils.pay(this, sign, new AlipayUtils.OnAlipayResult() {
            @Override
            public void onResult(String resultInfo, boolean isPaySuccess) {
                String resultStatus = isPaySuccess ? "支付成功" : "支付失败";
                Log.i(TAG, "alipay sdk Result: " + resultStatus);
                if (isPaySuccess) {
                    Gson gson = new Gson();
                    AlipayResult alipayResult = gson.fromJson(resultInfo, AlipayResult.class);
                    mPresenter.checkPayStatus(alipayResult.getResponse().getOut_trade_no(), "AliPay");
                } else {
                    showToast(resultStatus);
                }
            }
        });
    }

    /**
     * Order number of the last WeChat request; it is set when the signed order is sent and read
     * when the WeChat result event arrives, so the status check uses the same order.
     */
    private String outTradeNo;
    @Override
    public void getWxPaySignSuccess(String orderInfo) {
        // A null order is ignored; a missing key throws JSONException, which is only printed, so
        // no request is sent.
        if (orderInfo != null) {
            try {
                JSONObject json = new JSONObject(orderInfo);
                PayReq request = new PayReq();
                outTradeNo = json.getString("out_trade_no");
                // Each signed value from the server JSON is copied to its PayReq field, for
                // example "partnerid" to partnerId and "package" to packageValue.
                request.appId = json.getString("appid");
                request.partnerId = json.getString("partnerid");
                request.prepayId = json.getString("prepayid");
                request.nonceStr = json.getString("noncestr");
                request.timeStamp = json.getString("timestamp");
                request.packageValue = json.getString("package");
                request.sign = json.getString("sign");
                request.extData = "app data";
                // The outcome does not come back from this call; it arrives later as a
                // WxPayResultEvent handled in onWxPayResultEvent.
                mWxapi.sendReq(request);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getPayStatus(boolean isSuccess) {
        showToast("支付成功");
        finish();
    }

    @Override
    public void networkError() {

    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so toasts and presenter calls can be
     * made directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayResultEvent(WxPayResultEvent wxPayResultEvent) {
        if (wxPayResultEvent.isPaySuccess()) {
            mPresenter.checkPayStatus(outTradeNo, "WXPay");
        } else {
            showToast("支付失败");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets a WeChat payment report back through onWxPayResultEvent; it pairs
        // with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Both paths send the chosen date from tvPayDate, reformatted from yyyy.MM.dd to yyyy-MM-dd,
     * together with socialMemberId; ".03.07" becomes "-03-07".
     */
    public void payProPerty() {
        if (mPayState == 1) {
            boolean installedAlipay = HMFUtils.checkAliPayInstalled(this);
            if (!installedAlipay) {
                showToast("请您先安装支付宝");
            } else {
                try {
                    mPresenter.getPaySign("示例物业费", "物业费缴纳", DateUtils.formatDate(tvPayDate.getText().toString(), "yyyy.MM.dd", "yyyy-MM-dd"), socialMemberId);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // WeChat is used only when the API level reported by the installed app reaches the
            // fixed threshold; otherwise a toast asks the user to install or upgrade.
            int wxSdkVersion = mWxapi.getWXAppSupportAPI();
            if (wxSdkVersion < 570425345) {
                //判断当前版本是否支持微信支付
                showToast("您未安装最新版本微信，不支持微信支付，请安装或升级微信版本");
            } else {
                try {
                    mPresenter.getWxPaySign("示例物业费", "物业费缴纳", DateUtils.formatDate(tvPayDate.getText().toString(), "yyyy.MM.dd", "yyyy-MM-dd"), socialMemberId);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
