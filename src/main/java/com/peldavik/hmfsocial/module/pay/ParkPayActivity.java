/*
 * Lets the user buy and pay for a parking card. It lists purchasable options, takes a choice of
 * option and payment channel, and drives an Alipay or WeChat Pay round trip through PayPresenter.
 * Card state arrives first in Intent extras and is later replaced by presenter callbacks. The
 * order of calls is: pay() records the channel, buyParkCard runs first when there is no card,
 * payPark requests a signed order, signSuccess or wxSignSuccess hands it to the SDK,
 * checkPayStatus verifies the result, and paySuccess shows the new card. WeChat results come back
 * as an EventBus event.
 */
package com.peldavik.hmfsocial.module.pay;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ado.pay.AlipayUtils;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.common.utils.UiTools;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;
import com.peldavik.hmfsocial.dialog.SelectPayDialog;
import com.peldavik.hmfsocial.module.decoration.DividerDecoration;
import com.peldavik.hmfsocial.module.pay.adapter.ParkCardAdapter;
import com.peldavik.hmfsocial.module.pay.bean.AlipayResult;
import com.peldavik.hmfsocial.module.pay.bean.ParkCardList;
import com.peldavik.hmfsocial.module.pay.bean.WxPayResultEvent;
import com.peldavik.hmfsocial.module.pay.contract.PayContract;
import com.peldavik.hmfsocial.utils.HMFUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/pay/park")
public class ParkPayActivity extends BaseTopBarActivity implements PayContract.View, BaseQuickAdapter.OnItemClickListener {
    //商品类型
    private static final String GOODS_TYPE = "PARKING_CARD";
    @BindView(R.id.tv_card_no)
    TextView tvCardNo;
    @BindView(R.id.tv_social_name)
    TextView tvSocialName;
    @BindView(R.id.tv_residue_days)
    TextView tvResidueDays;
    @BindView(R.id.rv_park_card)
    RecyclerView rvParkCard;
    @BindView(R.id.btn_pay)
    SuperButton btnPay;
    @BindView(R.id.tv_parking_instructions)
    TextView tvParkingInstructions;
    /**
     * Decides whether pay() buys a card before paying; paySuccess recomputes it from whether the
     * returned card number is non-empty.
     */
    private boolean hasParkCard;
    /**
     * 是否已获取到停车卡，为true时initData不再读取Intent中的数据
     */
    private boolean mIsClickParkCard;
    private ParkCardAdapter mAdapter;
    /**
     * 付款，0为初始状态，1为支付宝支付，2为微信支付
     */
    private int mPayState;
    /**
     * These selection fields and goodsId are filled together by selectCard, and buy and sign
     * requests send them; they stay null until showData or a click selects an option.
     */
    private String mSelectBody;
    private String mSelectAmount;
    private String mSelectIndate;
    private PayPresenter<ParkPayActivity> mPresenter;
    /**
     * A parkCardId of 0 means no card, and payPark then sends an empty string instead of the id.
     */
    private String parkCardNo;
    private long carId;
    //停车卡是否激活
    private boolean mIsParkCardActivate;
    private String availableDays;
    private long parkCardId;
    private PreferenceUtils preferenceUtils;

    IWXAPI mWxapi;
    /**
     * 微信支付的商户订单号，用于校验支付结果
     */
    private String outTradeNo;
    /**
     * 商品id
     */
    private String goodsId;

    /**
     * Shown while a payment is being checked and cancelled in loadFinish; each check replaces the
     * previous reference.
     */
    ProgressDialog mProgressDialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_park_pay;
    }

    @Override
    protected void setContentViewBefore() {
        super.setContentViewBefore();
    }

    @Override
    protected void initUi() {
        super.initUi();
        setTopBarTitle("停车缴费");
        setRightText("缴费记录");
        //微信支付
        mWxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        mAdapter = new ParkCardAdapter();
        rvParkCard.setLayoutManager(new LinearLayoutManager(this));
        rvParkCard.setAdapter(mAdapter);
        int dimens = getResources().getDimensionPixelSize(R.dimen.x30);
        rvParkCard.addItemDecoration(new DividerDecoration(0, dimens, dimens, dimens, getResources().getColor(R.color.transparent)));

        preferenceUtils = PreferenceUtils.getInstance(getApplicationContext());
        // The presenter is attached here and detached in onDestroy; its results arrive through the
        // PayContract.View methods below.
        mPresenter = new PayPresenter<>();
        mPresenter.onAttach(this);
    }

    @Override
    protected void initData() {
        //获取停车卡列表
        mPresenter.parkCardList(preferenceUtils.getAuthSocialId());

        // The option list is always requested, but extras are read only until a purchase or
        // payment has set newer card state. The keys match those onRightCLick passes on.
        if (!mIsClickParkCard) {
            parkCardNo = getIntent().getStringExtra("parkCardNo");
            availableDays = getIntent().getStringExtra("availableDays");
            hasParkCard = getIntent().getBooleanExtra("hasParkCard", false);
            mIsParkCardActivate = getIntent().getBooleanExtra("isParkCardActivate", false);
            carId = getIntent().getLongExtra("carId", 0);
            parkCardId = getIntent().getLongExtra("parkCardId", 0);
            String authHomeArea = PreferenceUtils.getInstance(getApplicationContext()).getAuthHomeArea();
            tvParkingInstructions.setText(authHomeArea + "停车卡说明");
            // Number and name are shown only for an active card, while the remaining-days text is
            // set either way.
            if (mIsParkCardActivate) {
                tvCardNo.setText("卡号：" + parkCardNo);
                tvSocialName.setText(authHomeArea + "停车卡");
            }
            tvResidueDays.setText(availableDays);
        }
    }

    @Override
    protected void setListener() {
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans onCreate to onDestroy, so onWxPayResultEvent is still delivered while
        // the activity is paused.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // mPresenter is nulled after detaching, so later presenter calls from this activity would
        // throw.
        if (AndroidUtils.checkNotNull(mPresenter)) {
            mPresenter.onDetach();
            mPresenter = null;
        }
    }

    @Override
    protected void networkDisconnected() {

    }

    @Override
    protected void onRightCLick(View view) {
        // Passes the current card state to the record screen and closes this one; String.valueOf
        // turns a null card number into the text "null".
        Bundle bundle = new Bundle();
        bundle.putBoolean("hasParkCard", hasParkCard);
        bundle.putBoolean("isParkCardActivate", mIsParkCardActivate);
        bundle.putString("parkCardNo", String.valueOf(parkCardNo));
        bundle.putString("availableDays", availableDays);
        bundle.putLong("carId", carId);
        bundle.putLong("parkCardId", parkCardId);
        start("/pay/record", bundle);
        finish();
    }

    @OnClick(R.id.btn_pay)
    public void pay() {
        // The choice takes effect only through the listener callback below.
        SelectPayDialog dialog = new SelectPayDialog(this);
        dialog.show();
        dialog.setOnSelectPayListener(new SelectPayDialog.OnSelectPayListener() {
            @Override
            public void onSelected(SelectPayDialog.Pay newPay) {
                if (newPay == SelectPayDialog.Pay.ZFB) {
                    mPayState = 1;
                } else {
                    mPayState = 2;
                }
                // Without a card, one is bought first, and buyParkCardSuccess then continues into
                // payPark with the new card id.
                if (hasParkCard) {
                    payPark();
                } else {
                    mPresenter.buyParkCard(carId, preferenceUtils.getAuthSocialId(), preferenceUtils.getSocialMemberId(), preferenceUtils.getUserId(), mSelectIndate, mSelectAmount, goodsId);
                }
            }
        });
    }

    @Override
    public void networkError() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked option becomes the selection and every other item is unselected before the
        // list is reset, so the adapter redraws the marks.
        List<ParkCardList.DataBean> data = mAdapter.getData();
        ParkCardList.DataBean dataBean = data.get(position);
        selectCard(dataBean);
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setSelected(i == position);
        }
        adapter.setNewData(data);
    }

    @Override
    public void showData(ParkCardList parkCardList) {
        // Null, missing or empty data all show the empty view and hide the pay button, so no
        // payment can start without an option.
        if (parkCardList == null || parkCardList.getData() == null || parkCardList.getData().size() <= 0) {
            View emptyView = LayoutInflater.from(rvParkCard.getContext()).inflate(R.layout.item_empty_view, rvParkCard, false);
            ImageView empty_view_image = (ImageView) emptyView.findViewById(R.id.empty_view_image);
            TextView empty_view_text = (TextView) emptyView.findViewById(R.id.empty_view_text);
            empty_view_image.setVisibility(View.GONE);
            empty_view_text.setText("暂无缴费选项");
            btnPay.setVisibility(View.GONE);
            mAdapter.setEmptyView(emptyView);
            mAdapter.setNewData(null);
        } else {
            // The first option is preselected so the selection fields are set before any click.
            ParkCardList.DataBean dataBean = parkCardList.getData().get(0);
            dataBean.setSelected(true);
            selectCard(dataBean);
            mAdapter.setNewData(parkCardList.getData());
        }
    }


    private void selectCard(ParkCardList.DataBean dataBean) {
        // For example, name A with indate 30 gives 停车场A30天, sent as the first argument of both
        // sign requests.
        mSelectBody = "停车场" + dataBean.getName() + dataBean.getIndate() + "天";
        mSelectAmount = String.valueOf(dataBean.getUnitPrice());
        mSelectIndate = String.valueOf(dataBean.getIndate());
        goodsId = String.valueOf(dataBean.getId());
    }

    /**
     * Marks the card as owned but not yet active, and goes straight on to payment with the channel
     * that pay() stored in mPayState.
     */
    @Override
    public void buyParkCardSuccess(long parkCardId) {//停车卡购买成功
        hasParkCard = true;
        ParkPayActivity.this.parkCardId = parkCardId;
        mIsClickParkCard = true;
        tvResidueDays.setText("停车卡未激活");
        payPark();
    }

    /**
     * mPayState 1 selects Alipay; any other value, including the initial 0, takes the WeChat path.
     */
    public void payPark() {
        if (mPayState == 1) {
            if (!HMFUtils.checkAliPayInstalled(this)) {
                showToast("请您先安装支付宝");
            } else {
                mPresenter.getAlipayParkSign(mSelectBody, "停车卡充值", preferenceUtils.getAuthSocialId(), preferenceUtils.getUserId(), GOODS_TYPE, parkCardId != 0 ? String.valueOf(parkCardId) : "", goodsId, preferenceUtils.getSocialMemberId());
            }
        } else {
            // 是否支持微信支付
            int wxSdkVersion = mWxapi.getWXAppSupportAPI();
            // Compares the supported API level reported by the installed WeChat with a fixed
            // minimum, and stops with a toast below it.
            if (wxSdkVersion < 570425345) {
                showToast("您未安装最新版本微信，不支持微信支付，请安装或升级微信版本");
            } else {
                // 调用后台获取签名信息
                mPresenter.getWxPayParkSign(mSelectBody, "停车卡充值", preferenceUtils.getAuthSocialId(), preferenceUtils.getUserId(), GOODS_TYPE, parkCardId != 0 ? String.valueOf(parkCardId) : "", goodsId, preferenceUtils.getSocialMemberId());
            }
        }
    }

    @Override
    public void signSuccess(String alipayParkResult) { //支付宝数据
        // On success the Alipay result JSON is parsed for out_trade_no, which is then sent for
        // checking; on failure only a toast is shown.
        AlipayUtils.pay(this, alipayParkResult, new AlipayUtils.OnAlipayResult() {

            @Override
            public void onResult(String resultInfo, boolean paySuccess) {
                String resultStatus;
                if (paySuccess) {
                    resultStatus = "支付成功";
                } else {
                    // 其他状态值则为支付失败
                    resultStatus = "支付失败";
                }
                Log.i(TAG, "alipay sdk Result: " + resultStatus);
                if (paySuccess) {
                    Gson gson = new Gson();
                    AlipayResult alipayResult = gson.fromJson(resultInfo, AlipayResult.class);
                    // This dialog stays up until loadFinish cancels it.
                    mProgressDialog = UiTools.showLoadingDialog(ParkPayActivity.this, R.layout.common_loading);
                    //发给后台验证
                    mPresenter.checkPayStatus(alipayResult.getResponse().getOut_trade_no(), "AliPay");
                } else {
                    showToast(resultStatus);
                }
            }
        });
    }

    @Override
    public void wxSignSuccess(String wxPartRes) { //微信支付数据
        JSONObject json;
        // A null response is ignored; a missing key raises JSONException, which is only printed,
        // so no WeChat request is sent.
        if (wxPartRes != null) {
            try {
                json = new JSONObject(wxPartRes);
                // Besides filling PayReq from the signed JSON, out_trade_no is stored for
                // onWxPayResultEvent to verify with.
                PayReq req = new PayReq();
                //获取到与微信后台交互的交易号，用于支付是否成功的校验
                outTradeNo = json.getString("out_trade_no");
                req.appId = json.getString("appid");
                req.partnerId = json.getString("partnerid");
                req.prepayId = json.getString("prepayid");
                req.nonceStr = json.getString("noncestr");
                req.timeStamp = json.getString("timestamp");
                req.packageValue = json.getString("package");
                req.sign = json.getString("sign");
                req.extData = "app data"; // optional
                mWxapi.sendReq(req);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces the card state with the confirmed values and sets mIsClickParkCard so initData
     * keeps them; an empty card number leaves hasParkCard false, so the next payment buys a card
     * first.
     */
    @Override
    public void paySuccess(String parkCardNo, String availableDays, long parkCardId) {
        //支付成功
        showToast("支付成功");
        String authHomeArea = PreferenceUtils.getInstance(getApplicationContext()).getAuthHomeArea();
        tvCardNo.setText("卡号：" + parkCardNo);
        tvSocialName.setText(authHomeArea + "停车卡");
        tvResidueDays.setText(availableDays);
        hasParkCard = !TextUtils.isEmpty(parkCardNo);
        mIsClickParkCard = true;
        ParkPayActivity.this.parkCardId = parkCardId;
        mIsParkCardActivate = true;
        this.parkCardNo = parkCardNo;
        this.availableDays = availableDays;
    }

    @Override
    public void loadFinish() {
        // Only a dialog shown for a payment check is cancelled here.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
        }
    }

    /**
     * MAIN thread mode lets the handler show the dialog and toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayResultEvent(WxPayResultEvent event) {
        if (event.isPaySuccess()) {
            //发给后台验证
            mProgressDialog = UiTools.showLoadingDialog(this, R.layout.common_loading);
            // Uses the out_trade_no saved in wxSignSuccess, which is still null if no WeChat order
            // was signed in this instance.
            mPresenter.checkPayStatus(outTradeNo, "WXPay");
        } else {
            showToast("支付失败");
        }
    }
}
