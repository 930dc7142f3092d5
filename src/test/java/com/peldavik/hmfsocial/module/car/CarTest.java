package com.peldavik.hmfsocial.module.car;

import static com.peldavik.hmfsocial.Robo.rows;
import static com.peldavik.hmfsocial.Robo.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.google.gson.JsonObject;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.Robo;
import com.peldavik.hmfsocial.dialog.SelectProvinceDialog;
import com.peldavik.hmfsocial.module.auth.SelectIdentityDialog;
import com.peldavik.hmfsocial.module.master.FeedSuccessDialog;
import com.peldavik.hmfsocial.module.pay.ParkPayActivity;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** Cars: the two lists of the manage screen (own cars, visitor cars), their row actions, adding a car. */
@RunWith(RobolectricTestRunner.class)
public class CarTest {

    /**
     * Tests remove, add and change rows in the server's tables yet each expects the seeded state,
     * so this runs before every test, and the server is set up before signing in.
     */
    @Before
    public void setUp() throws Exception {
        Robo.server();
        Robo.signIn();
    }

    /** A tap on a view, after the looper ran (ButterKnife's click debounce). */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /**
     * Polls until the fragment manager holds a fragment tagged with the class's canonical name
     * whose view already exists. The one-element array lets the lambda hand that fragment back
     * out, so callers can use getView() at once.
     */
    private static DialogFragment dialog(FragmentActivity screen, Class<?> cls) {
        DialogFragment[] found = new DialogFragment[1];
        Robo.idleUntil(() -> (found[0] = (DialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(cls.getCanonicalName())) != null && found[0].getView() != null);
        return found[0];
    }

    /**
     * Each call launches a fresh manage screen with an empty intent; tests call it again to see
     * the server's current tables.
     */
    private static ManageCarActivity manage() {
        return Robo.launch(ManageCarActivity.class, new Intent());
    }

    /**
     * Reads the lock state from the server table, so tests check what the app sent rather than
     * only what it shows.
     */
    private static String lockedStatus(int id) {
        return StandInServer.find("vehicles", "id", id).get("lockedStatus").getAsString();
    }

    @Test
    public void manageScreenHasTwoTabsAndAddsInTheSelectedMode() {
        ManageCarActivity screen = manage();
        TabLayout tabs = screen.findViewById(R.id.tab_manage_car);
        assertEquals(2, tabs.getTabCount());
        assertEquals("我的车辆", tabs.getTabAt(0).getText().toString());
        assertEquals("访客车辆", tabs.getTabAt(1).getText().toString());
        tap(screen.findViewById(R.id.iv_right));
        // The add button passes the selected tab's index as manageCarType: 0 while the first tab
        // is selected, 1 after the second tab is selected.
        assertEquals(0, Robo.awaitStarted(AddCarActivity.class).getIntExtra("manageCarType", -1));
        tabs.getTabAt(1).select();
        tap(screen.findViewById(R.id.iv_right));
        assertEquals(1, Robo.awaitStarted(AddCarActivity.class).getIntExtra("manageCarType", -1));
    }

    @Test
    public void ownCarsListed() {
        // Row 0 is car 1, which has an active card and is unlocked; row 1 is car 2, which has no
        // card and is locked.
        List<View> rows = rows(manage().findViewById(R.id.rvMasterCar), 2);
        assertEquals("我的车", text(rows.get(0), R.id.tv_name));
        assertEquals("粤B12345", text(rows.get(0), R.id.tv_plate_number));
        assertEquals("停车卡剩余5天", text(rows.get(0), R.id.tv_residue_days));
        assertEquals("添加时间:  2019-05-20", text(rows.get(0), R.id.tv_add_date));
        assertEquals("一键锁车(已开)", text(rows.get(0), R.id.tv_lock));
        // The status icon is selected only for the locked car, as row 1 shows.
        assertFalse(rows.get(0).findViewById(R.id.iv_car_status).isSelected());
        assertEquals("粤B6789D", text(rows.get(1), R.id.tv_plate_number));
        assertEquals("暂无停车卡", text(rows.get(1), R.id.tv_residue_days));
        // The locked label uses full-width brackets and the open label ASCII ones, so each string
        // must match exactly.
        assertEquals("一键锁车（已锁）", text(rows.get(1), R.id.tv_lock));
        assertTrue(rows.get(1).findViewById(R.id.iv_car_status).isSelected());
    }

    @Test
    public void ownCarsEmptyAndSignedInElsewhere() {
        // Index 1 goes before index 0: removing 0 first would shift the second car down to index 0
        // and leave index 1 out of range.
        StandInServer.table("vehicles").remove(1);
        StandInServer.table("vehicles").remove(0);
        RecyclerView list = manage().findViewById(R.id.rvMasterCar);
        // With no cars the list holds one placeholder child instead of rows.
        Robo.idleUntil(() -> showsEmptyView(list));

        // A different stored token makes the signed-in session stale, so the next load shows the
        // signed-in-elsewhere message in a dialog, which is polled for.
        StandInServer.find("users", "id", 1).addProperty("token", "token-other");
        manage();
        Robo.idleUntil(() -> {
            View message = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(android.R.id.message);
            return message != null && "您的账号已在其他设备登陆".equals(((TextView) message).getText().toString());
        });
    }

    @Test
    public void lockAndUnlockACarInTheLot() {
        RecyclerView list = manage().findViewById(R.id.rvMasterCar);
        // Car 1 starts unlocked, so this first tap locks it.
        tap(rows(list, 2).get(0).findViewById(R.id.ll_lock));
        Robo.awaitToast("锁车成功");
        assertEquals("LOCKED", lockedStatus(1));
        // Waits for the refreshed label so the second tap acts on the updated row and unlocks the
        // car.
        Robo.idleUntil(() -> "一键锁车（已锁）".equals(text(list.getChildAt(0), R.id.tv_lock)));
        tap(list.getChildAt(0).findViewById(R.id.ll_lock));
        Robo.awaitToast("解锁成功");
        assertEquals("UNLOCKED", lockedStatus(1));

        // the second car is not in the parking lot
        tap(list.getChildAt(1).findViewById(R.id.ll_lock));
        Robo.awaitToast("该车辆不在停车场内");
        // The refused request leaves car 2's stored state as it was.
        assertEquals("LOCKED", lockedStatus(2));
    }

    @Test
    public void payOpensTheParkingPaymentWithTheCarsCard() {
        List<View> rows = rows(manage().findViewById(R.id.rvMasterCar), 2);
        tap(rows.get(0).findViewById(R.id.ll_pay));
        Intent pay = Robo.awaitStarted(ParkPayActivity.class);
        // Defaults of false make these checks fail if an extra is missing; car 1's card is active,
        // so both flags arrive true with the card number, both ids and the row's remaining-days
        // text.
        assertTrue(pay.getBooleanExtra("hasParkCard", false));
        assertTrue(pay.getBooleanExtra("isParkCardActivate", false));
        assertEquals("1", pay.getStringExtra("parkCardNo"));
        assertEquals("停车卡剩余5天", pay.getStringExtra("availableDays"));
        assertEquals(1, pay.getLongExtra("carId", 0));
        assertEquals(1, pay.getLongExtra("parkCardId", 0));

        // a card bought for the second car but not paid yet
        JsonObject card = new JsonObject();
        card.addProperty("id", 2);
        card.addProperty("vehicleId", 2);
        card.addProperty("status", "NOT_ACTIVE");
        card.addProperty("remainIndate", 0);
        // Adds a second, inactive card for vehicle 2; the screen is relaunched so the list reloads
        // the tables and shows it.
        StandInServer.table("parkingCards").add(card);
        rows = rows(manage().findViewById(R.id.rvMasterCar), 2);
        assertEquals("停车卡未激活", text(rows.get(1), R.id.tv_residue_days));
        tap(rows.get(1).findViewById(R.id.ll_pay));
        pay = Robo.awaitStarted(ParkPayActivity.class);
        assertTrue(pay.getBooleanExtra("hasParkCard", false));
        // Here the default is true, so the assertion fails if the extra is absent rather than
        // passing by default.
        assertFalse(pay.getBooleanExtra("isParkCardActivate", true));
        assertEquals("停车卡未激活", pay.getStringExtra("availableDays"));
        assertEquals(2, pay.getLongExtra("parkCardId", 0));
    }

    @Test
    public void removeACarAfterConfirming() {
        ManageCarActivity screen = manage();
        RecyclerView list = screen.findViewById(R.id.rvMasterCar);
        // Deletes the second own car; the dialog's btn_master button is the confirming choice.
        tap(rows(list, 2).get(1).findViewById(R.id.tv_del_car));
        tap(dialog(screen, SelectIdentityDialog.class).getView().findViewById(R.id.btn_master));
        // Only car 1 remains, both in the list and in the server table.
        assertEquals("我的车", text(rows(list, 1).get(0), R.id.tv_name));
        assertNull(StandInServer.find("vehicles", "id", 2));
    }

    /** Picks the day after today in the date picker shown last and confirms it; gives that day's local midnight. */
    private static long pickTomorrow() {
        Robo.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog && ShadowDialog.getLatestDialog().isShowing());
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Tomorrow by the device's clock and default time zone; adding a day rolls the month and
        // year over, e.g. Dec 31 becomes Jan 1.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        picker.getDatePicker().updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the dialog's date callback run before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
        Calendar midnight = Calendar.getInstance();
        // clear() zeroes every field, including hour and milliseconds, so the value is local
        // midnight, the same value the tests compare with the stored invitedDate.
        midnight.clear();
        midnight.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        return midnight.getTimeInMillis();
    }

    /**
     * True only when the list holds exactly one child and some view in it shows the no-vehicle
     * text: the placeholder rather than a single car row.
     */
    private static boolean showsEmptyView(RecyclerView list) {
        ArrayList<View> found = new ArrayList<>();
        list.findViewsWithText(found, "暂无车辆信息", View.FIND_VIEWS_WITH_TEXT);
        return list.getChildCount() == 1 && !found.isEmpty();
    }

    @Test
    public void visitorCarsListed() {
        // Row 0's invite date is past and shows the status icon; row 1's lies far ahead and hides
        // it.
        List<View> rows = rows(manage().findViewById(R.id.rv_visitor_car), 2);
        assertEquals("朋友的车", text(rows.get(0), R.id.tv_name));
        assertEquals("沪A88888", text(rows.get(0), R.id.tv_plate_number));
        assertEquals("受邀时间:2020-01-01", text(rows.get(0), R.id.tv_invite_date));
        assertEquals("阳光花园", text(rows.get(0), R.id.tv_social_name));
        assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.iv_car_status).getVisibility());
        assertEquals("受邀时间:2100-01-01", text(rows.get(1), R.id.tv_invite_date));
        assertEquals(View.GONE, rows.get(1).findViewById(R.id.iv_car_status).getVisibility());
    }

    @Test
    public void bookAVisitorCarAgainOnlyOnceItsBookingIsPast() {
        RecyclerView list = manage().findViewById(R.id.rv_visitor_car);
        // Row 1's booking is still valid, so rebooking is refused with a toast and no date picker
        // opens.
        tap(rows(list, 2).get(1).findViewById(R.id.tv_again_booking));
        Robo.awaitToast("预约暂未过期，不可再次预约");
        assertFalse(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);

        // Row 0, car 3, is past, so its picker opens; tomorrow's midnight is stored, and because
        // the booking is now valid again the icon hides.
        tap(list.getChildAt(0).findViewById(R.id.tv_again_booking));
        long tomorrow = pickTomorrow();
        Robo.awaitToast("预约成功");
        assertEquals(tomorrow, StandInServer.find("vehicles", "id", 3).get("invitedDate").getAsLong());
        Robo.idleUntil(() -> list.getChildAt(0).findViewById(R.id.iv_car_status).getVisibility() == View.GONE);
        assertEquals("受邀时间:" + new SimpleDateFormat("yyyy-MM-dd").format(tomorrow), text(list.getChildAt(0), R.id.tv_invite_date));
    }

    @Test
    public void deleteAPastVisitorCarAtOnceAValidOneAfterConfirming() {
        ManageCarActivity screen = manage();
        RecyclerView list = screen.findViewById(R.id.rv_visitor_car);
        // The past visitor car 3 goes at once; the null tag lookup proves no confirm dialog was
        // shown.
        tap(rows(list, 2).get(0).findViewById(R.id.tv_del_visitor_car));
        assertEquals("父母的车", text(rows(list, 1).get(0), R.id.tv_name));
        assertNull(StandInServer.find("vehicles", "id", 3));
        assertNull(screen.getSupportFragmentManager().findFragmentByTag(SelectIdentityDialog.class.getCanonicalName()));

        // Car 4's booking is still valid, so its delete needs confirming, after which the list
        // shows the empty placeholder.
        tap(list.getChildAt(0).findViewById(R.id.tv_del_visitor_car));
        tap(dialog(screen, SelectIdentityDialog.class).getView().findViewById(R.id.btn_master));
        Robo.idleUntil(() -> showsEmptyView(list));
        assertNull(StandInServer.find("vehicles", "id", 4));
    }

    /**
     * manageCarType 0 adds an own car and 1 a visitor car, matching the manage screen's tab index.
     */
    private static AddCarActivity add(int manageCarType) {
        return Robo.launch(AddCarActivity.class, new Intent().putExtra("manageCarType", manageCarType));
    }

    /** Names the car in the name dialog (empty: refused, the dialog stays). */
    private static void name(AddCarActivity screen, String name) {
        tap(screen.findViewById(R.id.stv_flag));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The form is the first child of the dialog's content view, and its second child is the
        // name field.
        ViewGroup form = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(1)).setText(name);
        ArrayList<View> ok = new ArrayList<>();
        // The confirm button is found by its label text.
        dialog.getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
    }

    /** Picks the province in its dialog (opened by a tap on the first cell unless already shown). */
    private static void province(AddCarActivity screen, String province) {
        // After a delete in the second cell the province dialog may already be showing, so the
        // first cell is tapped only when it is not.
        if (screen.getSupportFragmentManager().findFragmentByTag(SelectProvinceDialog.class.getCanonicalName()) == null) {
            tap(screen.findViewById(R.id.tv_card_no_one));
        }
        RecyclerView cells = dialog(screen, SelectProvinceDialog.class).getView().findViewById(R.id.rv_select_province);
        Robo.idleUntil(() -> cells.getChildCount() > 0);
        ArrayList<View> cell = new ArrayList<>();
        cells.findViewsWithText(cell, province, View.FIND_VIEWS_WITH_TEXT);
        // Taps the view holding the matched label rather than the label itself.
        tap((View) cell.get(0).getParent());
    }

    /** Types each character into the plate cell that has the focus. */
    private static void type(AddCarActivity screen, String chars) {
        // Focus moves on after each character, so the focused view is looked up again for every
        // character.
        for (char c : chars.toCharArray()) {
            ((EditText) focused(screen)).setText(String.valueOf(c));
        }
    }

    private static View focused(AddCarActivity screen) {
        return screen.getWindow().getDecorView().findFocus();
    }

    /** Name, province and the rest of the plate of a new car. */
    private static AddCarActivity filled(int manageCarType, String plate) {
        // The first plate character is picked in the province dialog and the rest is typed, e.g.
        // "粤b54321" picks 粤 and then types b54321, which the server stores upper-cased as 粤B54321.
        AddCarActivity screen = add(manageCarType);
        name(screen, "新车");
        province(screen, plate.substring(0, 1));
        type(screen, plate.substring(1));
        return screen;
    }

    /**
     * Joins the eight plate cells in order; empty cells add nothing, so a seven-character plate
     * reads as seven characters.
     */
    private static String cells(AddCarActivity screen) {
        StringBuilder plate = new StringBuilder();
        for (int id : new int[]{R.id.tv_card_no_one, R.id.tv_card_no_two, R.id.tv_card_no_three, R.id.tv_card_no_four,
                R.id.tv_card_no_five, R.id.tv_card_no_six, R.id.tv_card_no_seven, R.id.tv_card_no_eight}) {
            plate.append(text(screen.getWindow().getDecorView(), id));
        }
        return plate.toString();
    }

    @Test
    public void addOwnCar() {
        // Seven characters make a full own-car plate, so the add button is already enabled.
        AddCarActivity screen = filled(0, "粤b54321");
        assertTrue(screen.findViewById(R.id.btn_add_car).isEnabled());
        tap(screen.findViewById(R.id.btn_add_car));
        Robo.awaitToast("添加成功");
        assertTrue(screen.isFinishing());
        JsonObject car = StandInServer.find("vehicles", "number", "粤B54321");
        assertEquals("新车", car.get("name").getAsString());
        assertEquals("OWNER", car.get("type").getAsString());
        // Own cars are stored with an invitedDate of 0.
        assertEquals(0, car.get("invitedDate").getAsLong());
    }

    @Test
    public void addVisitorCarForAnInviteDate() {
        // The plate fills all eight cells, yet a visitor car also needs an invite date, so the
        // button stays disabled until one is picked.
        AddCarActivity screen = filled(1, "浙C7788E9");
        assertEquals("添加预约车辆", text(screen.getWindow().getDecorView(), R.id.tv_title));
        assertFalse(screen.findViewById(R.id.btn_add_car).isEnabled());
        tap(screen.findViewById(R.id.stv_invite_date));
        long tomorrow = pickTomorrow();
        // The picked day shows as yyyy.MM.dd in the cell's right-hand text.
        assertEquals(new SimpleDateFormat("yyyy.MM.dd").format(tomorrow), ((SuperTextView) screen.findViewById(R.id.stv_invite_date)).getRightString());
        tap(screen.findViewById(R.id.btn_add_car));
        Robo.awaitToast("添加成功");
        JsonObject car = StandInServer.find("vehicles", "number", "浙C7788E9");
        assertEquals("GUEST", car.get("type").getAsString());
        assertEquals(tomorrow, car.get("invitedDate").getAsLong());
    }

    @Test
    public void plateCellsAdvanceUpperCaseAndStepBack() {
        AddCarActivity screen = add(0);
        // An empty name is refused with a toast and the dialog stays open, so it is dismissed
        // before naming again.
        name(screen, "");
        Robo.awaitToast("请填入姓名");
        ShadowDialog.getLatestDialog().dismiss();
        name(screen, "新车");
        province(screen, "粤");
        assertEquals(R.id.tv_card_no_two, focused(screen).getId());
        // a delete in the empty second cell goes back to the province
        focused(screen).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertEquals("", cells(screen));
        province(screen, "京");
        // Lower-case a is shown upper-cased; 京A1234 is six characters, one short, so adding stays
        // disabled.
        type(screen, "a1234");
        assertEquals("京A1234", cells(screen));
        assertFalse(screen.findViewById(R.id.btn_add_car).isEnabled());
        // a delete in an empty cell goes back one cell
        focused(screen).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertEquals(R.id.tv_card_no_six, focused(screen).getId());
        // Typing in the sixth cell replaces its 4 with 5, and the 6 lands in the seventh cell:
        // 京A1234 becomes 京A12356, seven characters, which enables adding.
        type(screen, "56");
        assertEquals("京A12356", cells(screen));
        assertTrue(screen.findViewById(R.id.btn_add_car).isEnabled());
    }

    @Test
    public void addRefusedForAKnownOrAnUnknownPlate() {
        // 粤B12345 is car 1's plate, so the server refuses it as already existing.
        AddCarActivity screen = filled(0, "粤B12345");
        tap(screen.findViewById(R.id.btn_add_car));
        DialogFragment failed = dialog(screen, FeedSuccessDialog.class);
        assertEquals("车辆已存在，无法添加", text(failed.getView(), R.id.tv_tips));
        assertFalse(screen.isFinishing());
        // The screen stays open right after the failure and is finishing once 1.6 s of looper time
        // has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertTrue(screen.isFinishing());

        // A plate with a dash matches no vehicle, so the tip is the not-found one.
        screen = filled(0, "粤B12-45");
        tap(screen.findViewById(R.id.btn_add_car));
        assertEquals("查无该车辆，请联系物业", text(dialog(screen, FeedSuccessDialog.class).getView(), R.id.tv_tips));
        // Neither refused add created a row, so the four seeded vehicles remain.
        assertEquals(4, StandInServer.table("vehicles").size());
    }
}
