/*
 * Checks the screens of three kinds of incoming door call under Robolectric: the door station's
 * own screen, the DongSDK screen and the Hikvision screen. setUp starts the server, signs in and
 * records each MediaPlayer created, so ringing can tell whether the ringtone still loops; tearDown
 * clears the SDK state the calls read. Each test launches a call screen with the extras it needs,
 * taps answer, open or hang up, and checks toasts, finishing, the ringtone and the rows the server
 * records in doorOpenings, callOuts and elevatorCalls.
 */
package com.peldavik.hmfsocial.module.call;

import static com.peldavik.hmfsocial.Robo.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.ddclient.configuration.DongConfiguration;
import com.ddclient.dongsdk.DeviceInfo;
import com.ddclient.dongsdk.DongSDKProxy;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hikvision.cloud.sdk.CloudOpenSDK;
import com.hikvision.cloud.sdk.core.VideoIntercomCallManager;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.Robo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import server.StandInServer;

/** Incoming calls: the door station's (server), DongSDK's and Hikvision's call screens; ringtone, answer, hang up, open. */
@RunWith(RobolectricTestRunner.class)
public class CallTest {

    private Application app;
    private MediaPlayer ringtone;

    @Before
    public void setUp() throws Exception {
        Robo.server();
        Robo.signIn();
        app = RuntimeEnvironment.getApplication();
        // Every media source reports 3000 ms of duration and no preparation delay, so any source
        // the ringtone is given can be prepared.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Keeps the most recently created player; ringing looks only at that one.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> ringtone = player);
    }

    @After
    public void tearDown() {
        // The device list, current device and Hikvision call are static, so they are reset after
        // each test and don't carry into the next.
        DongSDKProxy.setDevices();
        DongConfiguration.mDeviceInfo = null;
        VideoIntercomCallManager.setCall(null, null);
    }

    private boolean ringing() {
        // Ringing means the last player exists, loops and is in the STARTED state; a stopped or
        // paused one reads false.
        return ringtone != null && ringtone.isLooping()
                && shadowOf(ringtone).getState() == ShadowMediaPlayer.State.STARTED;
    }

    private static JsonObject last(String table) {
        // Waits for the table to get a row, then returns its newest.
        Robo.idleUntil(() -> StandInServer.table(table).size() > 0);
        JsonArray rows = StandInServer.table(table);
        return rows.get(rows.size() - 1).getAsJsonObject();
    }

    private AnswerPhoneActivity doorCall(String did) {
        return Robo.launch(AnswerPhoneActivity.class, new Intent(app, AnswerPhoneActivity.class)
                .putExtra("id", did).putExtra("location", "1栋1单元"));
    }

    @Test
    public void doorStationCallRingsAndOpensTheDoor() {
        // D1002 is in the user's community, so opening succeeds, ends the screen and the ringtone,
        // and the server records both the opening and a hang-up from the door to the user's phone.
        AnswerPhoneActivity screen = doorCall("D1002");
        assertEquals("1栋1单元", text(screen, R.id.tv_did_from));
        assertTrue(ringing());
        Robo.click(screen, R.id.btn_open);
        Robo.awaitToast("开门成功");
        assertTrue(screen.isFinishing());
        assertFalse(ringing());
        JsonObject opening = last("doorOpenings");
        assertEquals("D1002", opening.get("did").getAsString());
        assertEquals("13800000001", opening.get("phoneNum").getAsString());
        JsonObject hangUp = last("callOuts");
        assertEquals("D1002", hangUp.get("sendDid").getAsString());
        assertEquals("13800000001", hangUp.get("receiveDid").getAsString());
    }

    @Test
    public void doorStationCallEndsByHangUpOrFromTheOtherSide() {
        AnswerPhoneActivity screen = doorCall("D2002");
        Robo.click(screen, R.id.btn_open);
        // D2002 is in another community: the open is refused and the call stays up until hang-up.
        Robo.awaitToast("开门失败");
        assertFalse("a door of another community stays shut", screen.isFinishing());
        Robo.click(screen, R.id.btn_off);
        assertTrue(screen.isFinishing());
        assertEquals("D2002", last("callOuts").get("sendDid").getAsString());

        screen = doorCall("D1002");
        // The hang-up broadcast from elsewhere ends the call without a tap.
        app.sendBroadcast(new Intent("cn.hmf.hmfsocial.intent.HANG_UP_RECEIVED"));
        Robo.idleUntil(screen::isFinishing);
        assertFalse(ringing());
    }

    private GLAnswerPhoneActivity dongCall(String deviceId) {
        return Robo.launch(GLAnswerPhoneActivity.class, new Intent(app, GLAnswerPhoneActivity.class)
                .putExtra("deviceId", deviceId).putExtra("msgContent", "有访客").putExtra("message", "有访客|8|" + deviceId));
    }

    private static void permissionAnswer(Activity screen, String permission, int result) {
        // Asserts which permission the screen asked for last and answers it with the request code
        // the screen used.
        assertEquals(permission, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode,
                new String[]{permission}, new int[]{result});
    }

    @Test
    public void dongCallIsAnsweredAndOpensTheDoor() {
        DeviceInfo device = new DeviceInfo();
        device.dwDeviceID = 7;
        device.deviceName = "1栋1单元";
        DongSDKProxy.setDevices(device);
        GLAnswerPhoneActivity screen = dongCall("7");
        // The title is the device's name from DongSDKProxy with a suffix appended; the open button
        // stays hidden until the call is answered.
        assertEquals("1栋1单元梯口机", text(screen, R.id.tv_did_from));
        assertTrue(ringing());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_open).getVisibility());
        assertTrue("back can't leave a call", screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(0, KeyEvent.KEYCODE_BACK)));

        // Answering asks first for the microphone and then for the camera; once both are granted
        // the ringtone stops, the speaker is on, and answer gives way to open.
        screen.findViewById(R.id.btn_on).performClick();
        permissionAnswer(screen, Manifest.permission.RECORD_AUDIO, PackageManager.PERMISSION_GRANTED);
        permissionAnswer(screen, Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
        assertFalse(ringing());
        assertTrue(((AudioManager) app.getSystemService(Activity.AUDIO_SERVICE)).isSpeakerphoneOn());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_on).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_open).getVisibility());
        screen.findViewById(R.id.btn_open).performClick();
        assertEquals("开门成功", Robo.toast());
        assertTrue(screen.isFinishing());

        // with the camera already allowed, allowing the microphone answers
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        screen = dongCall("7");
        screen.findViewById(R.id.btn_on).performClick();
        permissionAnswer(screen, Manifest.permission.RECORD_AUDIO, PackageManager.PERMISSION_GRANTED);
        assertFalse(ringing());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_open).getVisibility());
    }

    @Test
    public void dongCallEndsOnHangUpRefusalOrUnknownDevice() {
        DeviceInfo device = new DeviceInfo();
        device.dwDeviceID = 7;
        DongSDKProxy.setDevices(device);
        GLAnswerPhoneActivity screen = dongCall("7");
        screen.findViewById(R.id.btn_off).performClick();
        assertTrue(screen.isFinishing());
        assertFalse(ringing());

        screen = dongCall("7");
        screen.findViewById(R.id.btn_on).performClick();
        // A denied microphone ends the call with a toast naming the permission.
        permissionAnswer(screen, Manifest.permission.RECORD_AUDIO, PackageManager.PERMISSION_DENIED);
        assertEquals("No permission for " + Manifest.permission.RECORD_AUDIO, Robo.toast());
        assertTrue(screen.isFinishing());

        // Cleared so ringing can only see a player created for device 8; device 8 is not in the
        // list set above, so its screen finishes at once.
        ringtone = null;
        assertTrue("a device the account doesn't have", dongCall("8").isFinishing());
        assertFalse("nothing rings for it, nor for the last call's station", ringing());
    }

    /**
     * Single-quoted JSON, which Gson's fromJson reads leniently; period 2, building 5, unit 1,
     * floor 3 and room 5 make the screen's title 2期5栋1单元305.
     */
    private static final String CALL = "{cmdType:'request', did:'D1002', deviceSerial:'HK001', periodNumber:'2', "
            + "buildingNumber:'5', unitNumber:'1', floorNumber:'3', roomNumber:'5', devIndex:'1', unitType:'outdoor'}";

    /** A Hikvision call at HK001 whose status the cloud reports as status; the screen has seen it once polled. */
    private ActivityController<HKAnswerPhoneActivity> hikCall(String status) {
        // Granted up front, so the microphone permission is settled before the screen is built.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // A null status means the cloud reports no call at all.
        VideoIntercomCallManager.setCall(status == null ? null : "HK001", status);
        // Cleared so polled waits for this screen's own poll and not for a value left by an
        // earlier call.
        ReflectionHelpers.setStaticField(HKAnswerPhoneActivity.class, "mDeviceCallStatus", null);
        ActivityController<HKAnswerPhoneActivity> call = Robolectric.buildActivity(HKAnswerPhoneActivity.class,
                new Intent(app, HKAnswerPhoneActivity.class).putExtra("message",
                        new Gson().fromJson(CALL, MessageContentBean.class))).setup();
        polled(status);
        return call;
    }

    private static void polled(String status) {
        if (status != null) {
            Robo.idleUntil(() -> status.equals(ReflectionHelpers.getStaticField(HKAnswerPhoneActivity.class, "mDeviceCallStatus")));
        }
    }

    private static void end(ActivityController<HKAnswerPhoneActivity> call) {
        call.pause().stop().destroy();
    }

    @Test
    public void hikCallIsAnsweredThenHungUp() {
        ActivityController<HKAnswerPhoneActivity> call = hikCall("ring");
        HKAnswerPhoneActivity screen = call.get();
        assertEquals("2期5栋1单元305", text(screen, R.id.tv_did_from));
        assertTrue(ringing());
        SurfaceView video = screen.findViewById(R.id.videotalk_id_surface_v);
        SurfaceHolder holder = shadowOf(video).getFakeSurfaceHolder();
        // The surface is not created by itself here, so its callbacks are run by hand to start the
        // video, which then fails with a network error.
        for (SurfaceHolder.Callback callback : shadowOf(video).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        Robo.awaitToast("errorCode：-1, 网络不可用，无法连接设备");

        // an answer the cloud refuses leaves the button to try again
        VideoIntercomCallManager.setCall(null, null);
        Robo.click(screen, R.id.btn_on);
        Robo.awaitToast("网络不可用，无法连接云端");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_on).getVisibility());
        VideoIntercomCallManager.setCall("HK001", "ring");
        Robo.click(screen, R.id.btn_on);
        Robo.awaitToast("接听成功");
        assertFalse(ringing());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_on).getVisibility());
        // The cloud now reports the call as answered; the screen has polled that and stays open,
        // since this phone answered.
        polled("onCall");
        assertFalse("answered here, the call goes on", screen.isFinishing());
        Robo.click(screen, R.id.btn_off);
        Robo.awaitToast("挂断成功");
        assertTrue(screen.isFinishing());
        end(call);
    }

    @Test
    public void hikCallOpensTheDoorOrEndsElsewhere() {
        ActivityController<HKAnswerPhoneActivity> call = hikCall("ring");
        // Open on a ringing call rejects it, records the opening and calls the elevator to floor
        // 1.
        Robo.click(call.get(), R.id.btn_open);
        Robo.awaitToast("拒接成功");
        assertTrue(call.get().isFinishing());
        JsonObject opening = last("doorOpenings");
        assertEquals("D1002", opening.get("did").getAsString());
        assertEquals("13800000001", opening.get("phoneNum").getAsString());
        assertEquals("1", last("elevatorCalls").get("directFloor").getAsString());
        end(call);

        call = hikCall("ring");
        // The cloud reports onCall while this screen only rang, so the call was answered elsewhere
        // and the screen closes.
        VideoIntercomCallManager.setCall("HK001", "onCall");
        Robo.idleUntil(call.get()::isFinishing);
        assertFalse("answered on another phone", ringing());
        end(call);

        call = hikCall("ring");
        app.sendBroadcast(new Intent("cn.hmf.hmfsocial.intent.HANG_UP_RECEIVED"));
        Robo.idleUntil(call.get()::isFinishing);
        end(call);
    }

    @Test
    public void hikCloudInitAtStartFailsOfflineSoCallsCanOnlyOpenTheDoor() {
        // The app logged a failed cloud init at start and holds no authorization, so the call
        // below has no cloud behind it.
        assertTrue(ShadowLog.getLogsForTag("AppApplication").get(0).msg.contains("初始化失败"));
        assertNull(CloudOpenSDK.getInstance().getAuthorizationVal());
        ActivityController<HKAnswerPhoneActivity> call = hikCall(null);
        Robo.click(call.get(), R.id.btn_on);
        Robo.click(call.get(), R.id.btn_open);
        Robo.awaitToast("网络不可用，无法连接云端");
        // The door opening is recorded even though answering and opening then get the cloud
        // refusal, and the screen stays up.
        assertEquals("the door opened before the cloud refused", "D1002", last("doorOpenings").get("did").getAsString());
        assertFalse(call.get().isFinishing());
        end(call);
    }
}
