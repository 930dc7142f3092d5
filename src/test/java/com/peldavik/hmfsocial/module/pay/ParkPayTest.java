/*
 * Exercises the parking-card payment screen, opened as the car list opens it: its card options,
 * Alipay and WeChat Pay purchases, server refusals, and the payment-records screen. setUp signs in
 * and sets the home area the card title is built from. tearDown turns both pay-success switches
 * off again, so a successful payment in one test does not carry into the next. Public static
 * helpers add the package-manager entries the pay flows look for, drive the pay button and its
 * dialog, and hand a WeChat pay result to WXPayEntryActivity. Each result is checked both on
 * screen and in StandInServer's parkingCards, payOrders and rechargeLogs tables.
 */
package com.peldavik.hmfsocial.module.pay;

import static com.peldavik.hmfsocial.Robo.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.ado.pay.AlipayUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.Robo;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.module.logout.LogoutActivity;
import com.peldavik.hmfsocial.module.pay.adapter.PaymentRecordAdapter;
import com.peldavik.hmfsocial.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.List;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import server.PayApi;
import server.StandInServer;

/** On a phone-sized screen (Robolectric's default is too short to show the card options). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class ParkPayTest {

    /**
     * Toast expected when WeChat Pay is chosen while no WeChat that supports it is installed.
     */
    public static final String NO_WECHAT = "您未安装最新版本微信，不支持微信支付，请安装或升级微信版本";

    private PreferenceUtils prefs;

    @Before
    public void setUp() throws Exception {
        Robo.server();
        prefs = Robo.signIn();
        // The card title is this area name followed by 停车卡, as the first test checks.
        prefs.setAuthHomeArea("阳光花园");
    }

    @After
    public void tearDown() {
        // Both success switches go back to false after every test, so each test starts with
        // payments failing unless it turns them on.
        AlipayUtils.setPaySucceeds(false);
        PayApi.setWeChatPaySucceeds(false);
    }

    /** An app that handles alipays:// links, as the Alipay app does. */
    public static void installAlipay() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName alipay = new ComponentName("alipay.standin", "alipay.standin.SchemeActivity");
        pm.addActivityIfNotPresent(alipay);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("alipays");
        pm.addIntentFilterForActivity(alipay, filter);
    }

    /** A WeChat that supports WeChat Pay, signed with the certificate the WeChat SDK checks (read from the SDK). */
    public static void installWeChat() throws Exception {
        // The class file is read as ISO-8859-1, which maps each byte to one char, so the regex can
        // find hex text inside the raw bytes. A horizon of 0 searches the whole stream, and the
        // first match becomes the package signature.
        String certificate = new Scanner(IWXAPI.class.getResourceAsStream("WXApiImplComm.class"), "ISO-8859-1")
                .findWithinHorizon("308202eb[0-9a-f]+", 0);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature(certificate)};
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        weChat.applicationInfo.metaData = new Bundle();
        weChat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 570425345);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** Taps the screen's pay button and confirms Alipay (or WeChat Pay) in the SelectPayDialog. */
    public static void payWith(Activity screen, boolean weChat) {
        // The dialog's default choice is used for Alipay; for WeChat the ll_wx row is tapped
        // before confirming.
        Robo.click(screen, R.id.btn_pay);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (weChat) {
            dialog.findViewById(R.id.ll_wx).performClick();
        }
        dialog.findViewById(R.id.btn_sure).performClick();
    }

    /** WeChat hands its pay result (errCode) to WXPayEntryActivity, as it does after a payment. */
    public static void weChatPayResult(int errCode) {
        Application app = RuntimeEnvironment.getApplication();
        // Builds the message WeChat sends after paying: a PayResp written into a bundle together
        // with the token key, addressed to WXPayEntryActivity with content "pay".
        Bundle result = new Bundle();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.toBundle(result);
        result.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "pay";
        args.bundle = result;
        MMessageActV2.send(app, args);
        // The intent that MMessageActV2 started is used to build and set up the entry activity,
        // which must have finished by the end of setup, once it has passed the result on.
        Activity entry = Robolectric.buildActivity(WXPayEntryActivity.class, Robo.awaitStarted(WXPayEntryActivity.class)).setup().get();
        assertTrue(entry.isFinishing());
    }

    /** "/pay/park" opened through ARouter with the extras the car list sends for a car (card 0: none). */
    private static ParkPayActivity fromCarList(long carId, long cardId, String availableDays) {
        Bundle bundle = new Bundle();
        // A card id of 0 sets both card flags false, while parkCardNo still becomes "0".
        bundle.putBoolean("hasParkCard", cardId != 0);
        bundle.putBoolean("isParkCardActivate", cardId != 0);
        bundle.putString("parkCardNo", String.valueOf(cardId));
        bundle.putString("availableDays", availableDays);
        bundle.putLong("carId", carId);
        bundle.putLong("parkCardId", cardId);
        // Goes through the /pay/park route, then launches the intent that was started, so the
        // activity gets exactly these extras.
        ARouter.getInstance().build("/pay/park").with(bundle).navigation(RuntimeEnvironment.getApplication());
        ParkPayActivity screen = Robo.launch(ParkPayActivity.class, Robo.awaitStarted(ParkPayActivity.class));
        RecyclerView options = screen.findViewById(R.id.rv_park_card);
        // The options load after the screen is shown, so the helper waits until at least one row
        // is laid out.
        Robo.idleUntil(() -> options.getChildCount() > 0);
        return screen;
    }

    private static View option(Activity screen, int i) {
        // getChildAt counts laid-out rows only, so row i must be on screen; the taller screen set
        // by @Config holds both options.
        return ((RecyclerView) screen.findViewById(R.id.rv_park_card)).getChildAt(i);
    }

    @Test
    public void cardOptionsOfTheCommunityFirstPreselected() {
        // Card 1 in the signed-in community gets two options with the first preselected. Selecting
        // the second deselects the first, so only one is selected at a time.
        ParkPayActivity screen = fromCarList(1, 1, "停车卡剩余5天");
        assertEquals("阳光花园停车卡", text(screen, R.id.tv_social_name));
        assertEquals("卡号：1", text(screen, R.id.tv_card_no));
        assertEquals("停车卡剩余5天", text(screen, R.id.tv_residue_days));
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rv_park_card)).getChildCount());
        assertEquals("月卡150元", text(option(screen, 0), R.id.tv_card_type));
        assertEquals("90天", text(option(screen, 1), R.id.tv_card_days));
        assertTrue(option(screen, 0).findViewById(R.id.cl_park_card).isSelected());

        option(screen, 1).performClick();
        Robo.idleUntil(() -> option(screen, 1).findViewById(R.id.cl_park_card).isSelected());
        assertFalse(option(screen, 0).findViewById(R.id.cl_park_card).isSelected());
    }

    @Test
    public void renewingTheCardWithAlipayAddsTheChosenDays() {
        ParkPayActivity screen = fromCarList(1, 1, "停车卡剩余5天");
        // Picks the second, 90-day option for card 1, which has 5 days left: 5 + 90 = 95 days
        // afterwards. The order's total is stored as "420", and no new card is created.
        option(screen, 1).performClick();
        installAlipay();
        AlipayUtils.setPaySucceeds(true);
        payWith(screen, false);
        Robo.awaitToast("支付成功");
        assertEquals("停车卡剩余95天", text(screen, R.id.tv_residue_days));
        assertEquals("卡号：1", text(screen, R.id.tv_card_no));
        JsonObject card = StandInServer.find("parkingCards", "id", 1);
        assertEquals(95, card.get("remainIndate").getAsInt());
        JsonObject order = StandInServer.find("payOrders", "cardId", 1);
        assertEquals("420", order.get("totalAmount").getAsString());
        assertEquals("TRADE_SUCCESS", order.get("status").getAsString());
        assertEquals(1, StandInServer.table("parkingCards").size());
    }

    @Test
    public void aCarWithoutCardBuysOneThenPaysUnpaidAndPaid() throws Exception {
        // Car 2 has no card and Alipay fails by default. Even so, the attempt creates a NOT_ACTIVE
        // card and a WAIT_BUYER_PAY order.
        ParkPayActivity screen = fromCarList(2, 0, "暂无停车卡");
        installAlipay();
        payWith(screen, false);
        Robo.awaitToast("支付失败");
        assertEquals("停车卡未激活", text(screen, R.id.tv_residue_days));
        JsonObject card = StandInServer.find("parkingCards", "vehicleId", 2);
        assertEquals("NOT_ACTIVE", card.get("status").getAsString());
        JsonObject unpaid = StandInServer.find("payOrders", "cardId", 2);
        assertEquals("WAIT_BUYER_PAY", unpaid.get("status").getAsString());
        // the order nobody paid, checked twice: it stays unpaid, the card as it was, no record
        int records = StandInServer.table("rechargeLogs").size();
        // Calls the order check directly through the API client. It answers 107 both times, and
        // the repeat shows that checking again changes nothing.
        for (int i = 0; i < 2; i++) {
            assertEquals(107, ApiManager.getInstance().createApi(ApiService.class).alipayOrderCheck(
                    unpaid.get("outTradeNo").getAsString(), "AliPay").execute().body().getCode());
        }
        // The test reads the same card and order objects again below and expects them to show the
        // server's later changes.
        assertEquals("WAIT_BUYER_PAY", unpaid.get("status").getAsString());
        assertEquals("NOT_ACTIVE", card.get("status").getAsString());
        assertEquals(0, card.get("remainIndate").getAsInt());
        assertEquals(records, StandInServer.table("rechargeLogs").size());

        // With success turned on, paying again activates the same card with the 30 days of the
        // preselected first option. The tables then hold card 1 and this card, and the unpaid
        // order plus the paid one.
        AlipayUtils.setPaySucceeds(true);
        payWith(screen, false);
        Robo.awaitToast("支付成功");
        assertEquals("卡号：2", text(screen, R.id.tv_card_no));
        assertEquals("停车卡剩余30天", text(screen, R.id.tv_residue_days));
        assertEquals("ACTIVE", card.get("status").getAsString());
        assertEquals(2, StandInServer.table("parkingCards").size());
        assertEquals(2, StandInServer.table("payOrders").size());
    }

    @Test
    public void weChatPayNeedsWeChatAndItsResultComesBackThroughTheEntryScreen() throws Exception {
        ParkPayActivity screen = fromCarList(1, 1, "停车卡剩余5天");
        // Without WeChat installed, choosing WeChat Pay is refused before any order is made.
        payWith(screen, true);
        Robo.awaitToast(NO_WECHAT);
        assertEquals(0, StandInServer.table("payOrders").size());

        // A cancelled result arriving through the entry screen shows as a failure and leaves the
        // days as they were.
        weChatPayResult(BaseResp.ErrCode.ERR_USER_CANCEL);
        Robo.awaitToast("支付失败");
        assertEquals("停车卡剩余5天", text(screen, R.id.tv_residue_days));

        // WeChat says ERR_OK but the payer didn't pay: the check changes nothing
        installWeChat();
        option(screen, 1).performClick();
        payWith(screen, true);
        // Waits for the order to be created. The ERR_OK reported next is checked with the server,
        // which still says unpaid, so neither the order nor the card changes.
        Robo.idleUntil(() -> StandInServer.table("payOrders").size() == 1);
        JsonObject order = StandInServer.find("payOrders", "cardId", 1);
        weChatPayResult(BaseResp.ErrCode.ERR_OK);
        Robo.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("WAIT_BUYER_PAY", order.get("status").getAsString());
        assertEquals(5, StandInServer.find("parkingCards", "id", 1).get("remainIndate").getAsInt());
        int records = StandInServer.table("rechargeLogs").size();

        // Once the server counts the payment, the same ERR_OK completes it: 5 + 90 = 95 days, a
        // TRADE_SUCCESS order, and one more recharge record.
        PayApi.setWeChatPaySucceeds(true);
        weChatPayResult(BaseResp.ErrCode.ERR_OK);
        Robo.awaitToast("支付成功");
        assertEquals("停车卡剩余95天", text(screen, R.id.tv_residue_days));
        assertEquals("TRADE_SUCCESS", order.get("status").getAsString());
        assertEquals(records + 1, StandInServer.table("rechargeLogs").size());
    }

    @Test
    public void refusalsOfThePayment() {
        ParkPayActivity screen = fromCarList(1, 1, "停车卡剩余5天");
        payWith(screen, false);
        // The first refusal is for Alipay not being installed.
        Robo.awaitToast("请您先安装支付宝");

        installAlipay();
        // In community 2, a car without a card is refused for its unauthorised parking lot, and
        // card 1 is refused for the missing merchant. Neither refusal adds a card or an order.
        prefs.setAuthSocialId(2);
        payWith(fromCarList(2, 0, "暂无停车卡"), false);
        Robo.awaitToast("停车场未授权,联系物业人员配置");
        payWith(fromCarList(1, 1, "停车卡剩余5天"), false);
        Robo.awaitToast("该小区暂未设置收款商户");
        assertEquals(1, StandInServer.table("parkingCards").size());
        assertEquals(0, StandInServer.table("payOrders").size());

        // Community 3 has no pay options: the empty text shows and the pay button is gone.
        prefs.setAuthSocialId(3);
        ParkPayActivity none = fromCarList(1, 1, "停车卡剩余5天");
        assertEquals("暂无缴费选项", text(none, R.id.empty_view_text));
        assertEquals(View.GONE, none.findViewById(R.id.btn_pay).getVisibility());

        // Signed in elsewhere meanwhile: the options' 401 ends the session here.
        StandInServer.find("users", "id", 1).addProperty("token", "token-elsewhere");
        // The relaunch with an empty Intent loads the options again. Because the server now holds
        // a different token, that request ends the login and starts LogoutActivity.
        Robo.launch(ParkPayActivity.class, new Intent());
        Robo.idleUntil(() -> !prefs.hasLogin());
        Robo.awaitStarted(LogoutActivity.class);
    }

    @Test
    public void recordsLinkShowsPurchasesByMonthAndLeadsBack() {
        ParkPayActivity screen = fromCarList(1, 1, "停车卡剩余5天");
        // The records link finishes this screen; the intent it starts is then used to build the
        // records screen.
        Robo.click(screen, R.id.tv_right);
        Intent toRecords = Robo.awaitStarted(PaymentRecordActivity.class);
        assertTrue(screen.isFinishing());
        ActivityController<PaymentRecordActivity> shown = Robolectric.buildActivity(PaymentRecordActivity.class, toRecords).setup();
        PaymentRecordActivity records = shown.get();
        RecyclerView list = records.findViewById(R.id.rv_pay_record);
        Robo.idleUntil(() -> list.getChildCount() == 3);
        // Back on the screen (it reloads on every resume): the records are shown once more, as before.
        List<?> before = ((PaymentRecordAdapter) list.getAdapter()).getData();
        // Pausing and resuming reloads the list. Waiting for a new data list and a finished layout
        // makes sure the rows checked below are the reloaded ones.
        shown.pause().resume();
        Robo.idleUntil(() -> ((PaymentRecordAdapter) list.getAdapter()).getData() != before && !list.isLayoutRequested());
        assertEquals("月卡购买", text(list.getChildAt(0), R.id.tv_card_type));
        assertEquals("05-20 09:30", text(list.getChildAt(0), R.id.tv_pay_date));
        assertEquals("￥150", text(list.getChildAt(0), R.id.tv_pay_money));
        assertEquals("季卡购买", text(list.getChildAt(2), R.id.tv_card_type));
        // A month band above the first record of 2019-05 and of 2019-04 only.
        int band = records.getResources().getDimensionPixelOffset(R.dimen.x86);
        RecyclerView.LayoutManager rows = list.getLayoutManager();
        // The first and third rows carry the band. The second row is in the same month as the
        // first, so it has no band.
        assertEquals(band, rows.getTopDecorationHeight(list.getChildAt(0)));
        assertEquals(0, rows.getTopDecorationHeight(list.getChildAt(1)));
        assertEquals(band, rows.getTopDecorationHeight(list.getChildAt(2)));

        // Back starts the card screen again with card 1 and its days text as extras, and finishes
        // the records screen.
        records.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent back = Robo.awaitStarted(ParkPayActivity.class);
        assertTrue(records.isFinishing());
        assertEquals(1, back.getLongExtra("parkCardId", 0));
        assertEquals("停车卡剩余5天", back.getStringExtra("availableDays"));

        // Community 2 has no records, so the list holds a single row that shows the empty-view
        // image.
        prefs.setAuthSocialId(2);
        PaymentRecordActivity none = Robo.launch(PaymentRecordActivity.class, toRecords);
        RecyclerView empty = none.findViewById(R.id.rv_pay_record);
        Robo.idleUntil(() -> empty.getChildCount() == 1);
        assertEquals(View.VISIBLE, empty.getChildAt(0).findViewById(R.id.empty_view_image).getVisibility());
    }
}
