/*
 * Robolectric tests cover visitor passes. Six-digit password passes use the VisitorPassword,
 * VisitorPswAdd and VisitorInfo screens. QR passes use the GL* screens under the access-control
 * names AURINE, HIK_CLOUD and HIKVISION, against the "visitorCodes" and "hikVisits" tables. setUp
 * signs in and sets the area, home location, building and room that the screens show and share.
 * The helpers run the looper before every tap and wait for a DialogFragment found by its class's
 * canonical name to have a view. Sharing is read back from the last ShareListener log line, and
 * deleting confirms through SelectIdentityDialog. tearDown unsets the QQ account, so a test that
 * never sets it sees its QQ share cancelled.
 */
package com.peldavik.hmfsocial.module.visitor;

import static com.peldavik.hmfsocial.Robo.rows;
import static com.peldavik.hmfsocial.Robo.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.allen.library.SuperTextView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.Robo;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.module.auth.SelectIdentityDialog;
import com.peldavik.hmfsocial.module.share.ShareDialog;
import com.peldavik.hmfsocial.module.share.ShareListener;
import com.peldavik.hmfsocial.module.visitor.bean.VisitorCode;
import com.peldavik.hmfsocial.utils.HMFUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class VisitorTest {

    /**
     * This is the toast for sharing a pass that has run out. No share dialog opens in that case.
     */
    private static final String EXPIRED = "访客码已经过期无法分享";

    private PreferenceUtils prefs;

    @Before
    public void setUp() throws Exception {
        Robo.server();
        prefs = Robo.signIn();
        prefs.setAuthHomeArea("阳光花园");
        prefs.setHomeLocation("1栋1单元101");
        prefs.setSocialBuilding("1栋1单元");
        prefs.setRoomId("101");
    }

    @After
    public void tearDown() {
        // Some tests set a QQ account to make sharing succeed. Clearing it keeps a later test such
        // as passwordShare starting from a cancelled share.
        ShareSDK.setAccount(QQ.NAME, null, null, null, null);
    }

    /** The server's passes of a kind (PASSWORD or QR) for member 1. */
    private static List<JsonObject> codes(String kind) {
        // Only member 1's rows count, so a request made as member 2 could not raise these numbers.
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : StandInServer.table("visitorCodes")) {
            JsonObject row = e.getAsJsonObject();
            if (kind.equals(row.get("kind").getAsString()) && row.get("socialMemberId").getAsInt() == 1) {
                found.add(row);
            }
        }
        return found;
    }

    /** A tap on a view, after the looper ran (ButterKnife's click debounce). */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    private static DialogFragment dialog(FragmentActivity screen, Class<?> cls) {
        // The one-element array lets the lambda keep the fragment it found. Waiting for getView()
        // matters because every caller looks up buttons inside the dialog's view.
        DialogFragment[] found = new DialogFragment[1];
        Robo.idleUntil(() -> (found[0] = (DialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(cls.getCanonicalName())) != null && found[0].getView() != null);
        return found[0];
    }

    /** Opens the share dialog with opener and picks target there; gives the share's log line ("分享成功"/"分享取消"). */
    private static String share(FragmentActivity screen, View opener, int target) {
        // Clearing the log keeps an earlier share's message from being returned. A target that
        // logs nothing, such as cancel or SMS, gives null.
        ShadowLog.clear();
        tap(opener);
        tap(dialog(screen, ShareDialog.class).getView().findViewById(target));
        // Returning only after the dialog is gone lets the share listener log first.
        Robo.idleUntil(() -> screen.getSupportFragmentManager().findFragmentByTag(ShareDialog.class.getCanonicalName()) == null);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(ShareListener.class.getCanonicalName());
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    private static VisitorCode.DataBean pass(Intent intent) {
        return (VisitorCode.DataBean) intent.getSerializableExtra("visitor_code");
    }

    /**
     * Reads the right-hand text of a SuperTextView row, where these screens show status, validity
     * and date.
     */
    private static String right(FragmentActivity screen, int id) {
        return ((SuperTextView) screen.findViewById(id)).getRightString();
    }

    /** Taps the delete icon and confirms with "是". */
    private static void delete(FragmentActivity screen) {
        tap(screen.findViewById(R.id.iv_right));
        tap(dialog(screen, SelectIdentityDialog.class).getView().findViewById(R.id.btn_master));
    }

    @Test
    public void passwordListOpensAddAndInfo() {
        VisitorPasswordActivity screen = Robo.launch(VisitorPasswordActivity.class, null);
        RecyclerView list = screen.findViewById(R.id.rv_visitor);
        List<View> rows = rows(list, 2);
        // Row 0 is the valid pass 246810 with days left. Row 1 is the expired pass 135790.
        assertEquals("246810", text(rows.get(0), R.id.tv_temp_password));
        assertEquals("阳光花园", text(rows.get(0), R.id.tv_address));
        assertTrue(text(rows.get(0), R.id.tv_residue_days).startsWith("剩余"));
        assertEquals("135790", text(rows.get(1), R.id.tv_temp_password));
        assertEquals("已过期", text(rows.get(1), R.id.tv_residue_days));

        tap(screen.findViewById(R.id.iv_right));
        Robo.awaitStarted(VisitorPswAddActivity.class);
        // An expired row still opens its info screen. The pass it sends has id 2 and is marked
        // invalid.
        tap(rows.get(1));
        VisitorCode.DataBean pass = pass(Robo.awaitStarted(VisitorInfoActivity.class));
        assertEquals("135790", pass.getCode());
        assertEquals(2, pass.getId());
        assertTrue(pass.isInvalide());

        // no passes left: the pull-refresh shows the empty view
        StandInServer.table("visitorCodes").remove(1);
        StandInServer.table("visitorCodes").remove(0);
        ((SmartRefreshLayout) screen.findViewById(R.id.refresh_layout)).autoRefresh();
        // With no pass left, the list holds a single child: the empty view.
        Robo.idleUntil(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.empty_view_image) != null);
    }

    @Test
    public void passwordShare() {
        VisitorPasswordActivity screen = Robo.launch(VisitorPasswordActivity.class, null);
        List<View> rows = rows(screen.findViewById(R.id.rv_visitor), 2);
        View valid = rows.get(0).findViewById(R.id.iv_share);
        // With no QQ account the share is cancelled. After setAccount the same share succeeds.
        assertEquals("分享取消", share(screen, valid, R.id.iv_qq));
        ShareSDK.setAccount(QQ.NAME, "qq-1", "QQ用户", null, "m");
        assertEquals("分享成功", share(screen, valid, R.id.iv_qq));

        // Cancel logs nothing and starts no activity.
        assertNull(share(screen, valid, R.id.btn_cancel));
        assertNull(Robo.nextStarted());

        // The SMS choice starts an ACTION_SENDTO to "smsto:" and logs nothing. Its body is rebuilt
        // from the same string resource and HMFUtils.getIntervalDays, so it follows the resource's
        // wording.
        assertNull(share(screen, valid, R.id.iv_mail));
        Intent sms = Robo.awaitNext();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals(Uri.parse("smsto:"), sms.getData());
        assertEquals(screen.getString(R.string.share_password, "阳光花园", "246810",
                HMFUtils.getIntervalDays(4102444799000L), "阳光花园", "1栋1单元101"), sms.getStringExtra("sms_body"));

        // For the expired row only the toast appears, and no share dialog is added.
        tap(rows.get(1).findViewById(R.id.iv_share));
        Robo.awaitToast(EXPIRED);
        assertNull(screen.getSupportFragmentManager().findFragmentByTag(ShareDialog.class.getCanonicalName()));
    }

    @Test
    public void generatePasswordThenDeleteIt() {
        VisitorPswAddActivity add = Robo.launch(VisitorPswAddActivity.class, null);
        tap(add.findViewById(R.id.tv_pitch_on_2));
        // The second option shows as 30 minutes.
        assertEquals("30分钟", right(add, R.id.tv_available_date));
        long before = System.currentTimeMillis();
        tap(add.findViewById(R.id.btn_generate_code));
        Intent info = Robo.awaitStarted(VisitorInfoActivity.class);
        assertTrue(add.isFinishing());
        VisitorCode.DataBean pass = pass(info);
        assertTrue(pass.getCode().matches("\\d{6}"));
        assertEquals("阳光花园", pass.getSocialName());
        JsonObject row = StandInServer.find("visitorCodes", "id", pass.getId());
        assertEquals(pass.getCode(), row.get("code").getAsString());
        // the validity counts from the minute the screen opened
        long minutes = (pass.getDeadline() - before) / 60000;
        assertTrue(minutes == 29 || minutes == 30);

        VisitorInfoActivity screen = Robo.launch(VisitorInfoActivity.class, info);
        assertEquals(pass.getCode(), ((TextView) screen.findViewById(R.id.tv_invite_code)).getText().toString());
        // A pass still valid shows 使用中, and the address shown is the home location from setUp.
        assertEquals("使用中", right(screen, R.id.tv_code_statue));
        assertEquals("1栋1单元101", ((TextView) screen.findViewById(R.id.tv_code_address)).getText().toString());
        assertEquals("分享取消", share(screen, screen.findViewById(R.id.btn_share_code), R.id.iv_qq));
        // After confirming, the screen finishes and the server no longer has the row.
        delete(screen);
        Robo.idleUntil(screen::isFinishing);
        assertNull(StandInServer.find("visitorCodes", "id", pass.getId()));
    }

    @Test
    public void expiredPassAndServerRefusals() {
        VisitorPasswordActivity list = Robo.launch(VisitorPasswordActivity.class, null);
        tap(rows(list.findViewById(R.id.rv_visitor), 2).get(1));
        Intent info = Robo.awaitStarted(VisitorInfoActivity.class);
        VisitorInfoActivity screen = Robo.launch(VisitorInfoActivity.class, info);
        // The expired pass shows 已失效, and sharing it only toasts.
        assertEquals("已失效", right(screen, R.id.tv_code_statue));
        tap(screen.findViewById(R.id.btn_share_code));
        Robo.awaitToast(EXPIRED);

        // deleted meanwhile: the server has no such pass
        StandInServer.table("visitorCodes").remove(1);
        delete(screen);
        Robo.awaitToast("结果不存在");
        assertFalse(screen.isFinishing());

        // a member of another user
        prefs.setSocialMemberId(2);
        // As member 2 the password request is refused, and member 1 keeps its one remaining
        // password.
        VisitorPswAddActivity add = Robo.launch(VisitorPswAddActivity.class, null);
        tap(add.findViewById(R.id.btn_generate_code));
        Robo.awaitToast("没有权限");
        assertEquals(1, codes("PASSWORD").size());
        prefs.setAccessControlName("HIKVISION");
        GLVisitorPswAddActivity hik = Robo.launch(GLVisitorPswAddActivity.class, null);
        // Resetting toasts makes awaitToast wait for this screen's own 没有权限 rather than match the
        // earlier one.
        ShadowToast.reset();
        tap(hik.findViewById(R.id.btn_generate_code));
        Robo.awaitToast("没有权限");
        assertFalse(hik.isFinishing());
        // The refused request left the table at its one row, and the screen stays open.
        assertEquals(1, StandInServer.table("hikVisits").size());
        // both pass lists end their load with a retry
        for (Activity passes : new Activity[]{Robo.launch(VisitorPasswordActivity.class, null),
                Robo.launch(GLVisitorPasswordActivity.class, null)}) {
            Robo.idleUntil(() -> passes.findViewById(R.id.tv_refresh) != null);
        }

        // signed in elsewhere: the token is gone
        prefs.setSocialMemberId(1);
        // The server now holds another token for user 1. Opening a list ends in a dialog saying
        // the account logged in on another device.
        StandInServer.find("users", "id", 1).addProperty("token", "token-other");
        Robo.launch(VisitorPasswordActivity.class, null);
        Robo.idleUntil(() -> {
            View message = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(android.R.id.message);
            return message != null && "您的账号已在其他设备登陆".equals(((TextView) message).getText().toString());
        });
    }

    @Test
    public void qrListShareAndOpen() {
        prefs.setAccessControlName("AURINE");
        GLVisitorPasswordActivity screen = Robo.launch(GLVisitorPasswordActivity.class, null);
        // Under AURINE the QR list shows the same layout: row 0 valid, row 1 expired.
        List<View> rows = rows(screen.findViewById(R.id.rv_visitor), 2);
        assertEquals("阳光花园", text(rows.get(0), R.id.tv_address));
        assertTrue(text(rows.get(0), R.id.tv_residue_days).startsWith("剩余"));
        assertEquals("已过期", text(rows.get(1), R.id.tv_residue_days));

        View valid = rows.get(0).findViewById(R.id.iv_share);
        ShareSDK.setAccount(QQ.NAME, "qq-1", "QQ用户", null, "m");
        assertEquals("分享成功", share(screen, valid, R.id.iv_qq));
        // For QR passes the mail target sends an image via ACTION_SEND. The stream points at a
        // non-empty file whose name starts with share_.
        share(screen, valid, R.id.iv_mail);
        Intent mms = Robo.awaitNext();
        assertEquals(Intent.ACTION_SEND, mms.getAction());
        assertEquals("image/*", mms.getType());
        File image = new File(((Uri) mms.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertTrue(image.getName().startsWith("share_") && image.length() > 0);

        tap(rows.get(1).findViewById(R.id.iv_share));
        Robo.awaitToast(EXPIRED);

        tap(rows.get(0));
        // The valid row is pass 3. Its info intent carries the path of a non-empty QR image.
        VisitorCode.DataBean pass = pass(Robo.awaitStarted(GLVisitorInfoActivity.class));
        assertEquals(3, pass.getId());
        assertTrue(new File(pass.getFilePath()).length() > 0);
        tap(screen.findViewById(R.id.iv_right));
        Robo.awaitStarted(GLVisitorPswAddActivity.class);
    }

    @Test
    public void qrGenerateThenDeleteIt() throws Exception {
        prefs.setAccessControlName("AURINE");
        GLVisitorPswAddActivity add = Robo.launch(GLVisitorPswAddActivity.class, null);
        // The third option gives one hour. The deadline is exactly 60 minutes after the creation
        // time parsed as "yyyy-MM-dd HH:mm:ss".
        tap(add.findViewById(R.id.tv_pitch_on_3));
        tap(add.findViewById(R.id.btn_generate_code));
        Intent info = Robo.awaitStarted(GLVisitorInfoActivity.class);
        assertTrue(add.isFinishing());
        VisitorCode.DataBean pass = pass(info);
        assertEquals("1栋1单元1010", pass.getRoomId());
        assertTrue(new File(pass.getFilePath()).length() > 0);
        JsonObject row = StandInServer.find("visitorCodes", "id", pass.getId());
        assertEquals("QR", row.get("kind").getAsString());
        assertEquals(60 * 60000L, pass.getDeadline() - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(pass.getDateCreated()).getTime());

        GLVisitorInfoActivity screen = Robo.launch(GLVisitorInfoActivity.class, info);
        assertEquals("使用中", right(screen, R.id.tv_code_statue));
        assertEquals(pass.getDateCreated(), right(screen, R.id.tv_invite_date));
        // The info screen shares by mail as an image too. The delete then removes the row and
        // closes the screen.
        share(screen, screen.findViewById(R.id.btn_share_code), R.id.iv_mail);
        assertEquals(Intent.ACTION_SEND, Robo.awaitNext().getAction());
        delete(screen);
        Robo.idleUntil(screen::isFinishing);
        assertNull(StandInServer.find("visitorCodes", "id", pass.getId()));
    }

    @Test
    public void hikCloudGenerateAndItsQr() {
        prefs.setAccessControlName("HIK_CLOUD");
        GLVisitorPswAddActivity add = Robo.launch(GLVisitorPswAddActivity.class, null);
        // With the default validity the screen finishes after generating. Member 1 then has three
        // QR rows, and the new third one carries an 11-digit number starting with 1.
        tap(add.findViewById(R.id.btn_generate_code));
        Robo.idleUntil(add::isFinishing);
        List<JsonObject> qr = codes("QR");
        assertEquals(3, qr.size());
        JsonObject made = qr.get(2);
        assertTrue(made.get("phoneNumber").getAsString().matches("1\\d{10}"));

        // a Hikvision door reads the server's code itself: the list draws each row's QR from it
        GLVisitorPasswordActivity screen = Robo.launch(GLVisitorPasswordActivity.class, null);
        // The new pass is the third row, and its info screen gets the server's code and a
        // non-empty image.
        tap(rows(screen.findViewById(R.id.rv_visitor), 3).get(2));
        VisitorCode.DataBean pass = pass(Robo.awaitStarted(GLVisitorInfoActivity.class));
        assertEquals(made.get("code").getAsString(), pass.getCode());
        assertTrue(new File(pass.getFilePath()).length() > 0);
    }

    @Test
    public void hikvisionPassIsAskedOfTheManagerThenPolledUntilReady() {
        prefs.setAccessControlName("HIKVISION");
        GLVisitorPasswordActivity list = Robo.launch(GLVisitorPasswordActivity.class, null);
        // rows(..., 2) waits until the list shows its two passes before the add screen is opened
        // from iv_right.
        rows(list.findViewById(R.id.rv_visitor), 2);
        tap(list.findViewById(R.id.iv_right));
        GLVisitorPswAddActivity add = Robo.launch(GLVisitorPswAddActivity.class, Robo.awaitStarted(GLVisitorPswAddActivity.class));
        tap(add.findViewById(R.id.tv_pitch_on_3));
        tap(add.findViewById(R.id.btn_generate_code));
        // Generating adds a second visit request for member 1. The add screen keeps waiting on it
        // instead of finishing at once.
        Robo.idleUntil(() -> StandInServer.table("hikVisits").size() == 2);
        JsonObject visit = StandInServer.table("hikVisits").get(1).getAsJsonObject();
        assertEquals(1, visit.get("socialMemberId").getAsInt());
        // the first poll finds the code in the making, a later one finds it made
        Robo.idleUntil(() -> visit.has("polled"));
        assertFalse(add.isFinishing());
        Robo.idleUntil(add::isFinishing);
        // The QR row made in the end carries the phone number sent with the visit request.
        JsonObject made = codes("QR").get(2);
        assertEquals(visit.get("phoneNo").getAsString(), made.get("phoneNumber").getAsString());

        list = Robo.launch(GLVisitorPasswordActivity.class, null);
        // A fresh list has three rows, and the third opens with the made code and a non-empty
        // image.
        tap(rows(list.findViewById(R.id.rv_visitor), 3).get(2));
        VisitorCode.DataBean pass = pass(Robo.awaitStarted(GLVisitorInfoActivity.class));
        assertEquals(made.get("code").getAsString(), pass.getCode());
        assertTrue(new File(pass.getFilePath()).length() > 0);
    }
}
