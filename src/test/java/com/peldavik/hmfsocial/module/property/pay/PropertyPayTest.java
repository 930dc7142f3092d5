/*
 * Robolectric tests of property-fee payment: the payment-management entry, the house list with
 * each house's fee state, the detail screen's date rules and totals, Alipay and WeChat payment,
 * and the payment records. Screens are reached by ARouter paths through open, which navigates and
 * then builds the activity from the Intent that Robo.awaitStarted returns. Expected amounts come
 * from money (daily rate times days), and ARREARS ties house 2's arrears to today's date, so the
 * expected values move with the clock. setUp signs in before every test and tearDown turns the
 * Alipay and WeChat success switches off again.
 */
package com.peldavik.hmfsocial.module.property.pay;

import static com.peldavik.hmfsocial.Robo.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ado.pay.AlipayUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.Robo;
import com.peldavik.hmfsocial.common.utils.DateUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.http.ApiService;
import com.peldavik.hmfsocial.module.pay.ParkPayTest;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.PayApi;
import server.StandInServer;

/** On a phone-sized screen, so that all the houses' rows are laid out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class PropertyPayTest {

    /** Days house 2 (paid up to 2019-12-31, 7.20 a day) is in arrears today. */
    private static final long ARREARS = ChronoUnit.DAYS.between(LocalDate.of(2019, 12, 31), LocalDate.now());

    /**
     * Preferences of the signed-in user; tests switch the community id here to reach a second
     * community.
     */
    private PreferenceUtils prefs;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test starts with a new Robo.server() and a new sign-in.
        Robo.server();
        prefs = Robo.signIn();
    }

    @After
    public void tearDown() {
        // The pay switches are static and outlive a test, so they are turned off here for the next
        // one.
        AlipayUtils.setPaySucceeds(false);
        PayApi.setWeChatPaySucceeds(false);
    }

    private static String today(String pattern) {
        // Today in the given pattern, for example "yyyy.MM.dd" or "yyyy年MM月dd日", to match what the
        // screens print for today.
        return LocalDate.now().format(DateTimeFormatter.ofPattern(pattern));
    }

    private static String money(String perDay, long days) {
        // Exact BigDecimal product rounded to two decimals without a rounding mode, so a rate with
        // more than two decimals would throw; money("7.2", 10) gives 72.0, shown as "72.00".
        return new BigDecimal(perDay).multiply(BigDecimal.valueOf(days)).setScale(2).toPlainString();
    }

    /** The screen of an ARouter path, as the app navigates to it. */
    private static <T extends Activity> T open(String path, Class<T> cls) {
        // Navigation only issues the start; the screen is then built by Robo.launch from the
        // Intent awaited for cls.
        ARouter.getInstance().build(path).navigation(RuntimeEnvironment.getApplication());
        return Robo.launch(cls, Robo.awaitStarted(cls));
    }

    /** The home's row of house i, once the houses are shown. */
    private static View house(PropertyPayActivity home, int i) {
        RecyclerView list = home.findViewById(R.id.rvPayStatus);
        // getChildAt counts laid-out children, not adapter positions, which is why the class runs
        // on a phone-sized screen where all houses' rows fit.
        Robo.idleUntil(() -> list.getChildCount() > i);
        return list.getChildAt(i);
    }

    /** The detail screen the home opens for house i. */
    private static PropertyPayDetailActivity detail(int i) {
        // Opens a new home screen on every call, then launches the detail that its pay button
        // started.
        house(open("/property/pay/home", PropertyPayActivity.class), i).findViewById(R.id.btn_payment).performClick();
        return Robo.launch(PropertyPayDetailActivity.class, Robo.awaitStarted(PropertyPayDetailActivity.class));
    }

    private static DatePickerDialog datePicker(Activity screen) {
        Robo.click(screen, R.id.tv_pay_date);
        // Tapping the date field opens a dialog, taken as the latest one the shadow recorded.
        return (DatePickerDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void paymentManagementOpensPropertyFeesOrLivingPayment() {
        PaymentManagementActivity screen = open("/property/pay/management", PaymentManagementActivity.class);
        Robo.click(screen, R.id.ll_property_payment);
        Robo.awaitStarted(PropertyPayActivity.class);
        Robo.click(screen, R.id.ll_living_payment);
        // Without Alipay installed, living payment only shows this toast; after installAlipay it
        // starts an intent with the alipays URI.
        Robo.awaitToast("请您先安装支付宝");
        ParkPayTest.installAlipay();
        Robo.click(screen, R.id.ll_living_payment);
        assertEquals("alipays://platformapi/startapp?appId=20000193", Robo.awaitNext().getDataString());
    }

    @Test
    public void homeShowsTheFeeStateOfEachHouse() {
        PropertyPayActivity home = open("/property/pay/home", PropertyPayActivity.class);
        View paid = house(home, 0);
        View owing = house(home, 1);
        assertEquals("1栋1单元101", text(paid, R.id.tv_address));
        assertEquals("2018.06.01", text(paid, R.id.tv_house_transfer_date));
        assertEquals("物业费已缴至：2049年12月31日", text(paid, R.id.tv_pay_date));
        assertEquals("2栋1单元101", text(owing, R.id.tv_address));
        assertEquals("物业费欠缴自：2019年12月31日", text(owing, R.id.tv_pay_date));
        // House 2 owes ARREARS days at 7.20 a day, for example 100 days give "720.00"; house 3 has
        // no fee record.
        assertEquals(ARREARS + "天", text(owing, R.id.tv_days));
        assertEquals(money("7.2", ARREARS), text(owing, R.id.tv_money));
        assertEquals("暂无缴费记录", text(house(home, 2), R.id.tv_pay_date));
        assertEquals("温馨提示\n物业费按建筑面积每日计收，请在到期前缴纳。", text(home, R.id.tv_tips));
        Robo.click(home, R.id.iv_close);
        // Closing the tips hides their frame; the right-hand title button opens the records.
        assertEquals(View.GONE, home.findViewById(R.id.fl_tips).getVisibility());
        Robo.click(home, R.id.tv_right);
        Robo.awaitStarted(PropertyPayRecordActivity.class);
    }

    @Test
    public void payOpensTheDetailOfADeliveredHouseOnly() {
        PropertyPayActivity home = open("/property/pay/home", PropertyPayActivity.class);
        house(home, 2).findViewById(R.id.btn_payment).performClick();
        // House 3 has not been handed over yet, so its pay button only shows this toast and opens
        // no detail.
        Robo.awaitToast("暂未到交房时间，不可缴纳");
        house(home, 0).findViewById(R.id.btn_payment).performClick();
        Intent detail = Robo.awaitStarted(PropertyPayDetailActivity.class);
        // House 1 is paid up, and the detail receives its state, paid-through date, member id,
        // area and location as extras.
        assertTrue(detail.getBooleanExtra("isNormal", false));
        assertEquals("2049.12.31", detail.getStringExtra("lastPayDate"));
        assertEquals(1, detail.getIntExtra("socialMemberId", 0));
        assertEquals(100, detail.getDoubleExtra("area", 0), 0);
        assertEquals("1栋1单元101", detail.getStringExtra("location"));
    }

    @Test
    public void payDateRulesAndTheAmount() throws Exception {
        PropertyPayDetailActivity normal = detail(0);
        assertEquals("正常", text(normal, R.id.tv_pay_state));
        assertEquals("8.00", text(normal, R.id.tv_manage_cost));
        // Paid through 2049.12.31, so the default pay date is the next day, 2050.01.01: one day at
        // 8.00 gives "1*8.00" and 8.00.
        assertEquals("2050.01.01", text(normal, R.id.tv_pay_date));
        assertEquals("续费天数", text(normal, R.id.tv_available_days_title));
        assertEquals("1天", text(normal, R.id.tv_available_days));
        assertEquals("1*8.00", text(normal, R.id.tv_expression));
        assertEquals("8.00", text(normal, R.id.tv_total_money));
        assertEquals(View.GONE, normal.findViewById(R.id.cl_arrearage).getVisibility());
        DatePickerDialog picker = datePicker(normal);
        // The picker's minimum is that next day, so no earlier date can be chosen.
        assertEquals(DateUtils.dateToTimeMillis("2050.01.01", "yyyy.MM.dd"), picker.getDatePicker().getMinDate());
        // Months are zero-based here, so 0 is January; 2050.01.31 gives 31 days, and 31 × 8.00 =
        // 248.00.
        picker.updateDate(2050, 0, 31);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Robo.idleUntil(() -> "2050.01.31".equals(text(normal, R.id.tv_pay_date)));
        assertEquals("31天", text(normal, R.id.tv_available_days));
        assertEquals("248.00", text(normal, R.id.tv_total_money));

        PropertyPayDetailActivity owing = detail(1);
        assertEquals("欠费", text(owing, R.id.tv_pay_state));
        // An owing house starts at today with 0 valid days; the total is just the arrears, ARREARS
        // × 7.20.
        assertEquals(today("yyyy.MM.dd"), text(owing, R.id.tv_pay_date));
        assertEquals("有效天数", text(owing, R.id.tv_available_days_title));
        assertEquals("0天", text(owing, R.id.tv_available_days));
        assertEquals(View.VISIBLE, owing.findViewById(R.id.cl_arrearage).getVisibility());
        assertEquals(ARREARS + "天", text(owing, R.id.tv_arrearage_days));
        assertEquals(ARREARS + "*7.20", text(owing, R.id.tv_expression));
        assertEquals(money("7.2", ARREARS), text(owing, R.id.tv_total_money));
        picker = datePicker(owing);
        assertEquals(DateUtils.dateToTimeMillis(today("yyyy.MM.dd"), "yyyy.MM.dd"), picker.getDatePicker().getMinDate());
        LocalDate inTenDays = LocalDate.now().plusDays(10);
        // Ten days ahead adds ten valid days to the arrears, so the total is 7.20 × (ARREARS +
        // 10).
        picker.updateDate(inTenDays.getYear(), inTenDays.getMonthValue() - 1, inTenDays.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Robo.idleUntil(() -> "10天".equals(text(owing, R.id.tv_available_days)));
        assertEquals(money("7.2", ARREARS + 10), text(owing, R.id.tv_total_money));
    }

    @Test
    public void alipayPaysTheArrearsUnpaidThenPaid() throws Exception {
        PropertyPayDetailActivity owing = detail(1);
        ParkPayTest.installAlipay();
        // The first Alipay attempt fails and leaves an order waiting for payment.
        ParkPayTest.payWith(owing, false);
        Robo.awaitToast("支付失败");
        // the order nobody paid, checked twice: it stays unpaid, the house as it was, no record
        JsonObject unpaid = StandInServer.find("payOrders", "status", "WAIT_BUYER_PAY");
        int records = StandInServer.table("rechargeLogs").size();
        // Checking the unpaid order twice answers code 107 both times, and the order, the recharge
        // logs and the house date stay as they were.
        for (int i = 0; i < 2; i++) {
            assertTrue(ApiManager.getInstance().createApi(ApiService.class).checkPropertyManageFee(
                    unpaid.get("outTradeNo").getAsString(), "AliPay").execute().body().string().contains("\"code\":107"));
        }
        assertEquals("WAIT_BUYER_PAY", unpaid.get("status").getAsString());
        assertEquals(records, StandInServer.table("rechargeLogs").size());
        JsonObject house = StandInServer.find("propertyFees", "id", 2);
        assertEquals("2019-12-31 00:00:00", house.get("propertyManageFeeDate").getAsString());

        // Once Alipay succeeds, the screen finishes, the house is paid through today, and the
        // orders are the failed one plus the paid one, two in all.
        AlipayUtils.setPaySucceeds(true);
        ParkPayTest.payWith(owing, false);
        Robo.awaitToast("支付成功");
        assertTrue(owing.isFinishing());
        assertEquals(today("yyyy-MM-dd") + " 00:00:00", house.get("propertyManageFeeDate").getAsString());
        JsonObject order = StandInServer.find("payOrders", "status", "TRADE_SUCCESS");
        assertEquals(money("7.2", ARREARS), order.get("totalAmount").getAsString());
        assertEquals(2, StandInServer.table("payOrders").size());
        // A new home screen shows house 2 paid through today.
        View paid = house(open("/property/pay/home", PropertyPayActivity.class), 1);
        assertEquals("物业费已缴至：" + today("yyyy年MM月dd日"), text(paid, R.id.tv_pay_date));
    }

    @Test
    public void weChatPayAndACommunityWithoutMerchant() throws Exception {
        PropertyPayDetailActivity owing = detail(1);
        ParkPayTest.payWith(owing, true);
        // With WeChat not installed only a toast appears; a ERR_COMM result then gives the failure
        // toast and the screen stays open.
        Robo.awaitToast(ParkPayTest.NO_WECHAT);
        ParkPayTest.weChatPayResult(BaseResp.ErrCode.ERR_COMM);
        Robo.awaitToast("支付失败");
        assertFalse(owing.isFinishing());

        // up to a week from today, paid in WeChat
        ParkPayTest.installWeChat();
        PayApi.setWeChatPaySucceeds(true);
        int records = StandInServer.table("rechargeLogs").size();
        LocalDate inAWeek = LocalDate.now().plusDays(7);
        DatePickerDialog picker = datePicker(owing);
        // A date a week ahead: the order is 7.20 × (ARREARS + 7), and the house is paid through
        // that date.
        picker.updateDate(inAWeek.getYear(), inAWeek.getMonthValue() - 1, inAWeek.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ParkPayTest.payWith(owing, true);
        // The WeChat result is sent only after the order exists on the server, so that it refers
        // to that order.
        Robo.idleUntil(() -> StandInServer.table("payOrders").size() == 1);
        ParkPayTest.weChatPayResult(BaseResp.ErrCode.ERR_OK);
        Robo.awaitToast("支付成功");
        assertTrue(owing.isFinishing());
        JsonObject house = StandInServer.find("propertyFees", "id", 2);
        assertEquals(inAWeek + " 00:00:00", house.get("propertyManageFeeDate").getAsString());
        assertEquals(money("7.2", ARREARS + 7), StandInServer.find("payOrders", "feeId", 2).get("totalAmount").getAsString());
        assertEquals(records + 1, StandInServer.table("rechargeLogs").size());

        // In community 2, house A座301 has no payee merchant set, so paying is refused and no order
        // is added.
        prefs.setAuthSocialId(2);
        PropertyPayDetailActivity elsewhere = detail(0);
        assertEquals("A座301", text(elsewhere, R.id.tv_address));
        ParkPayTest.installAlipay();
        ParkPayTest.payWith(elsewhere, false);
        Robo.awaitToast("该小区暂未设置收款商户");
        assertEquals(1, StandInServer.table("payOrders").size());
    }

    @Test
    public void recordsOfPropertyFeesOrTheEmptyView() {
        PropertyPayRecordActivity records = open("/property/pay/record", PropertyPayRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.rv_property_pay_record);
        Robo.idleUntil(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("1栋1单元101", text(row, R.id.tv_pay_address));
        assertEquals("物业费缴纳", text(row, R.id.tv_pay_type));
        assertEquals("365天", text(row, R.id.tv_expire_date));
        // One record: 365 days at 8.00 a day, and 365 × 8.00 = 2920.00.
        assertEquals("2920.00元", text(row, R.id.tv_pay_money));
        assertEquals("2019-06-30 10:00:00", text(row, R.id.tv_pay_date));

        prefs.setAuthSocialId(2);
        PropertyPayRecordActivity none = open("/property/pay/record", PropertyPayRecordActivity.class);
        RecyclerView empty = none.findViewById(R.id.rv_property_pay_record);
        Robo.idleUntil(() -> empty.getChildCount() == 1);
        // Community 2 has no records; its single child is a row without the address field, the
        // empty view.
        assertEquals(null, empty.getChildAt(0).findViewById(R.id.tv_pay_address));
    }
}
