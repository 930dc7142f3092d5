/*
 * Activity started with a WeChat SDK intent. onCreate lets the SDK parse that intent and call back
 * this handler, then closes at once. For a pay response, onResp posts a WxPayResultEvent on the
 * default EventBus, which is successful only when errCode is ERR_OK.
 */
package com.peldavik.hmfsocial.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.peldavik.hmfsocial.module.pay.bean.WxPayResultEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果回调：微信按类名启动本页，结果以WxPayResultEvent发给支付页面后关闭。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID").handleIntent(getIntent(), this);
        // Finishing right after handling the intent keeps this empty screen from staying on top of
        // the paying screen.
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WxPayResultEvent event = new WxPayResultEvent();
            event.setPaySuccess(baseResp.errCode == BaseResp.ErrCode.ERR_OK);
            EventBus.getDefault().post(event);
        }
    }
}
