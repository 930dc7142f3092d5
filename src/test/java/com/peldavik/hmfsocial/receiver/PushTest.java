package com.peldavik.hmfsocial.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ddclient.dongsdk.DeviceInfo;
import com.ddclient.dongsdk.DongSDKProxy;
import com.google.gson.JsonObject;
import com.peldavik.hmfsocial.Robo;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.module.call.AnswerPhoneActivity;
import com.peldavik.hmfsocial.module.call.GLAnswerPhoneActivity;
import com.peldavik.hmfsocial.module.call.HKAnswerPhoneActivity;
import com.peldavik.hmfsocial.module.call.MessageContentBean;
import com.peldavik.hmfsocial.module.community.ForumDetailActivity;
import com.peldavik.hmfsocial.module.community.VoteDetailActivity;
import com.peldavik.hmfsocial.module.master.ComplaintProposalDetailActivity;
import com.peldavik.hmfsocial.module.property.pay.PartyActivityH5Activity;
import com.peldavik.hmfsocial.module.property.pay.PartyNewsH5Activity;
import com.peldavik.hmfsocial.module.property.pay.PartySayH5Activity;
import com.peldavik.hmfsocial.module.property.pay.PartyShowH5Activity;
import com.peldavik.hmfsocial.module.property.pay.PropertyPayActivity;
import com.peldavik.hmfsocial.module.repair.RepairDetailActivity;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Pushes as JPush delivers them to the manifest's receiver: the notification each message type gets and its tap target. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private Application app;
    private NotificationManager notifications;
    private PreferenceUtils prefs;

    @Before
    public void setUp() throws Exception {
        Robo.server();
        prefs = Robo.signIn();
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @After
    public void tearDown() {
        DongSDKProxy.setDevices();
    }

    private void send(Intent push) {
        app.sendBroadcast(push.addCategory("com.peldavik.hmfsocial"));
        Robo.idleUntil(() -> true);
    }

    /** A JPush notification whose EXTRA carries message (a JSON string) under "message". */
    private void notify(int id, JsonObject message) {
        JsonObject extra = new JsonObject();
        extra.addProperty("message", message.toString());
        send(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
                .putExtra("cn.jpush.android.NOTIFICATION_ID", id)
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "标题" + id)
                .putExtra("cn.jpush.android.ALERT", "内容" + id)
                .putExtra("cn.jpush.android.EXTRA", extra.toString()));
    }

    private static JsonObject message(String type, String id) {
        JsonObject message = new JsonObject();
        message.addProperty("messageType", type);
        message.addProperty("id", id);
        return message;
    }

    /** The intent a tap on notification id starts. */
    private Intent tap(int id) {
        Notification shown = shadowOf(notifications).getNotification(id);
        assertEquals("标题" + id, shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("内容" + id, shown.extras.getString(Notification.EXTRA_TEXT));
        return shadowOf(shown.contentIntent).getSavedIntent();
    }

    private int broadcasts(String action) {
        int n = 0;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            n += action.equals(sent.getAction()) ? 1 : 0;
        }
        return n;
    }

    private static String target(Intent intent) {
        return intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void customCallMessageOpensTheIntercomScreenOfAKnownDevice() {
        Intent call = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .putExtra("cn.jpush.android.MESSAGE", "有访客|8|7");
        send(call);
        assertNull("the account has no device yet", Robo.nextStarted());
        DeviceInfo device = new DeviceInfo();
        device.dwDeviceID = 7;
        DongSDKProxy.setDevices(device);
        send(new Intent(call).putExtra("cn.jpush.android.MESSAGE", "有访客|3|7"));
        assertNull("only state 8 is a call", Robo.nextStarted());
        send(call);
        Intent screen = Robo.nextStarted();
        assertEquals(GLAnswerPhoneActivity.class.getName(), target(screen));
        assertEquals("7", screen.getStringExtra("deviceId"));
        assertEquals("有访客", screen.getStringExtra("msgContent"));
        assertEquals("有访客|8|7", screen.getStringExtra("message"));
    }

    @Test
    public void eachNotificationOpensItsScreen() {
        Object[][] cases = {
                {"comment", "12", ForumDetailActivity.class, "forumId", 12L},
                {"BUGFIX", "5", RepairDetailActivity.class, "id", "5"},
                {"VOTE", "3", VoteDetailActivity.class, "id", 3L},
                {"ArrearageNotice", "0", PropertyPayActivity.class, null, null},
                {"ADVICE", "9", ComplaintProposalDetailActivity.class, "adviceId", 9},
                {"PARTY_BUILDING_NEWS", "21", PartyNewsH5Activity.class, "id", "21"},
                {"INNER_PARTY_PUBLICITY", "22", PartyShowH5Activity.class, "id", "22"},
                {"PARTY_MEMBER_ACTIVITY", "23", PartyActivityH5Activity.class, "id", "23"},
                {"TELL_THE_PARTY", "24", PartySayH5Activity.class, "id", "24"},
        };
        for (int i = 0; i < cases.length; i++) {
            notify(100 + i, message((String) cases[i][0], (String) cases[i][1]));
            Intent tap = tap(100 + i);
            assertEquals(cases[i][0].toString(), ((Class<?>) cases[i][2]).getName(), target(tap));
            if (cases[i][3] != null) {
                assertEquals(cases[i][4], tap.getExtras().get((String) cases[i][3]));
            }
        }
        assertEquals(cases.length, shadowOf(notifications).size());
        assertEquals("Channel1", notifications.getNotificationChannel("1").getName());
        // A comment and each party kind count one more unread item and tell the screens.
        assertEquals(1, prefs.getMyCardAmount());
        assertEquals(1, prefs.getPropertyNewsAmount());
        assertEquals(1, prefs.getPropertyShowAmount());
        assertEquals(1, prefs.getPropertyActivityAmount());
        assertEquals(1, prefs.getPropertySayAmount());
        assertEquals(5, broadcasts("cn.hmf.hmfsocial.intent.NOTIFICATION_RECEIVED"));
    }

    @Test
    public void callPushesStartOrEndTheCallScreens() {
        JsonObject call = message("CALL_PHONE", "D1002");
        call.addProperty("location", "1栋1单元");
        notify(1, call);
        Intent screen = Robo.nextStarted();
        assertEquals(AnswerPhoneActivity.class.getName(), target(screen));
        assertEquals("D1002", screen.getStringExtra("id"));
        assertEquals("1栋1单元", screen.getStringExtra("location"));
        notify(2, message("HANG_UP", "D1002"));
        assertNull("a hang-up shows nothing", shadowOf(notifications).getNotification(2));
        assertEquals(1, broadcasts("cn.hmf.hmfsocial.intent.HANG_UP_RECEIVED"));

        JsonObject request = new JsonObject();
        request.addProperty("cmdType", "request");
        request.addProperty("deviceSerial", "HK001");
        JsonObject intercom = message("VIDEO_INTERCOM", "1");
        intercom.addProperty("data", request.toString());
        notify(3, intercom);
        screen = Robo.nextStarted();
        assertEquals("in the foreground the call screen opens at once", HKAnswerPhoneActivity.class.getName(), target(screen));
        assertEquals("HK001", ((MessageContentBean) screen.getSerializableExtra("message")).getDeviceSerial());
        assertNull(target(tap(3)));

        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), 1, null);
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(background));
        notify(4, intercom);
        assertNull("in the background only the notification opens it", Robo.nextStarted());
        assertEquals("HK001", ((MessageContentBean) tap(4).getSerializableExtra("message")).getDeviceSerial());
        assertEquals(HKAnswerPhoneActivity.class.getName(), target(tap(4)));

        for (String cmd : new String[]{"cancel", "hangUp"}) {
            request.addProperty("cmdType", cmd);
            intercom.addProperty("data", request.toString());
            notify(5, intercom);
            assertNull(cmd, shadowOf(notifications).getNotification(5));
        }
        assertEquals(3, broadcasts("cn.hmf.hmfsocial.intent.HANG_UP_RECEIVED"));
        assertNull("a door call shows an inert notice", target(tap(1)));
        assertEquals(3, shadowOf(notifications).size());
    }
}
