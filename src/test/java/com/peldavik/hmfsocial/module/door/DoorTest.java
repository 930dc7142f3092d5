/*
 * Robolectric tests that drive the door-opening screens the way a user would, through clicks, lock
 * slides, tab switches, permission answers, Bluetooth broadcasts and accelerometer events. Each
 * test starts from a server reset and a fresh sign-in in setUp. It then polls the main looper with
 * await until a toast, a view state or a new row in one of StandInServer's tables (doorOpenings,
 * openLogs, elevatorCalls) appears. The helpers near the top are shared by every test: await and
 * its wrappers for timing, answer for permission results, slide for the unlock gesture, and
 * withDoors and shakeScreen for building screens. tearDown empties both Bluetooth libraries'
 * in-range lists, so devices set by one test never reach the next.
 */
package com.peldavik.hmfsocial.module.door;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.intelligoo.sdk.LibDevModel;
import com.peldavik.hmfsocial.App;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.Robo;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.custom.UnlockLayout;
import com.peldavik.hmfsocial.module.door.bean.MasterDoor;
import com.peldavik.hmfsocial.module.face.SetFaceInfoActivity;
import com.peldavik.hmfsocial.module.home.bean.SyncUserInfo;
import com.peldavik.hmfsocial.utils.HMFUtils;
import com.smarthome.bleself.sdk.BluetoothApiAction;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DoorTest {

    /**
     * The order matters: assertArrayEquals compares it with the order the screens request, and
     * answer passes results in that same order.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Replaced in setUp and again after a test signs out, because the sign-out clears the token
     * held by the old sign-in.
     */
    private PreferenceUtils prefs;

    @Before
    public void setUp() throws Exception {
        // The server comes first and the sign-in second; every test then edits this prefs object
        // and the server tables freely.
        Robo.server();
        prefs = Robo.signIn();
    }

    @After
    public void tearDown() {
        // With no ids the varargs list is empty, so neither library reports any device in range at
        // the start of the next test.
        LibDevModel.setDevicesInRange();
        BluetoothApiAction.setDevicesInRange();
    }

    /** Runs the main looper, its clock going on 100 ms a turn, until cond holds (30 s at most: the CPU is shared). */
    private static void await(BooleanSupplier cond) {
        // The deadline uses wall-clock time, because the looper's clock is moved on artificially
        // by idleFor and cannot bound the wait.
        long end = System.currentTimeMillis() + 30_000;
        while (!cond.getAsBoolean()) {
            // The check happens before each turn, so the assertion fails only when the condition
            // is still false after the 30 s have passed.
            assertTrue("condition not reached in 30 s", System.currentTimeMillis() < end);
            // Each turn moves the paused looper's clock on 100 ms and runs the tasks that fall
            // due. A delayed post such as the 3 s auto-clear of a lock's tip therefore fires after
            // about 30 turns.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The real 20 ms sleep lets background threads, such as network calls to the server,
            // make progress between turns.
            SystemClock.sleep(20);
        }
    }

    private static void awaitToast(String text) {
        // This only compares with the latest toast. If an earlier toast with the same text is
        // still current, the wait ends at once, which is why tests call ShadowToast.reset before
        // waiting for a repeated text.
        await(() -> text.equals(Robo.toast()));
    }

    private static JsonArray table(String name) {
        return StandInServer.table(name);
    }

    private static JsonObject last(String name) {
        // This waits for at least one row and then returns the newest one. A check made right
        // after an action therefore blocks until the server has recorded it.
        await(() -> table(name).size() > 0);
        return table(name).get(table(name).size() - 1).getAsJsonObject();
    }

    private static String field(String table, String name) {
        return last(table).get(name).getAsString();
    }

    /** A second house of the signed-in resident: member 10, of the AURINE community 2 (A座301). */
    private static void aurineHouse() {
        // Member 10 belongs to social 2 and has password 654321. The password test asserts that
        // this value is unchanged after member 1's password is renewed.
        StandInServer.table("socialMembers").add(new JsonParser().parse("{\"id\": 10, \"userId\": 1, \"socialId\": 2,"
                + " \"socialBuildingId\": 3, \"name\": \"张三\", \"role\": \"MASTER\", \"passwd\": \"654321\","
                + " \"location\": \"A座301\", \"socialBuilding\": \"A座\", \"roomId\": \"301\", \"status\": \"CERTIFIED\"}"));
    }

    /** The signed-in resident as member 10, in its AURINE house. */
    private void asAurineMember() {
        aurineHouse();
        // Pointing prefs at member 10's community, building and room makes the screens load that
        // community's doors instead of member 1's.
        prefs.setAuthSocialId(2);
        prefs.setSocialMemberId(10);
        prefs.setSocialBuilding("A座");
        prefs.setRoomId("301");
        prefs.setAccessControlName("AURINE");
    }

    /** Location granted and Bluetooth on, as Bluetooth opening needs. */
    private static void bluetoothReady() {
        // Both calls go through shadows, so nothing prompts. Screens built afterwards find
        // location already granted and the adapter enabled.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /** The system's answer to the screen's last permission request. */
    private static void answer(Activity screen, int... results) {
        // This finds the request code and permission names that the screen sent last, so the
        // result is routed to that request.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        // Results use the platform codes 0 for granted and -1 for denied, in the order of
        // requestedPermissions. For example, answer(screen, 0, -1) after the face-icon request
        // grants storage and denies the camera.
        shadowOf(screen).internalCallDispatchActivityResult("@android:requestPermissions:", asked.requestCode, Activity.RESULT_OK,
                new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    /** Drags the lock of a door row from its left end to x, then lets go. */
    private static UnlockLayout slide(LinearLayout ll, int row, float x) {
        // Each door row is a LinearLayout whose child 0 is the name TextView (read by rowName) and
        // whose child 1 is the UnlockLayout.
        UnlockLayout lock = (UnlockLayout) ((LinearLayout) ll.getChildAt(row)).getChildAt(1);
        long t = SystemClock.uptimeMillis();
        // All three events share one timestamp. The finger goes down at x=10, moves straight to x
        // and lifts there, so the lock sees a single drag of length x−10.
        lock.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        lock.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, 10, 0));
        lock.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 10, 0));
        return lock;
    }

    private static UnlockLayout slideOpen(LinearLayout ll, int row) {
        // Stopping 20 px short of the row's right end counts as a full slide. A slide to x=40 is
        // asserted elsewhere to open nothing.
        return slide(ll, row, ll.getWidth() - 20);
    }

    private static String tips(UnlockLayout lock) {
        // The tip text is found by the tag desc inside the lock, not by an id.
        return ((TextView) lock.findViewWithTag("desc")).getText().toString();
    }

    private static String rowName(LinearLayout ll, int i) {
        return ((TextView) ((LinearLayout) ll.getChildAt(i)).getChildAt(0)).getText().toString();
    }

    /** The open-door screen of cls with its door rows loaded (count rows). */
    private static <T extends Activity> T withDoors(Class<T> cls, int count) {
        // setup takes the activity through create, start, postCreate, resume and visible, so the
        // door load starts before the wait.
        T screen = Robolectric.buildActivity(cls).setup().get();
        LinearLayout ll = screen.findViewById(R.id.ll);
        try {
            await(() -> ll.getChildCount() == count);
        } catch (AssertionError e) {
            throw new AssertionError("door rows: " + ll.getChildCount() + ", toast: " + Robo.toast(), e);
        }
        return screen;
    }

    /** The one-key tab's sounds, played on an open only in DAHUA communities (the upload-face hint). */
    private static ShadowSoundPool oneKeySounds(FragmentActivity screen) {
        // Returns null when no fragment of that type is attached. mSoundPool is read directly
        // because the test sits in the same package.
        for (Fragment tab : screen.getSupportFragmentManager().getFragments()) {
            if (tab instanceof OneKeyOpenDoorFragment) {
                return shadowOf(((OneKeyOpenDoorFragment) tab).mSoundPool);
            }
        }
        return null;
    }

    /**
     * Page indexes differ per screen: on OpenDoorActivity page 1 is the password tab, 2 Bluetooth
     * and 3 shake, while on GLOpenDoorActivity page 1 is Bluetooth and 2 shake.
     */
    private static void page(Activity screen, int i) {
        ((ViewPager) screen.findViewById(R.id.vp_open_door)).setCurrentItem(i);
    }

    private static void bluetoothState(int state) {
        // The state-change broadcast is delivered only when the looper runs, hence the idle that
        // follows it.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An open-door screen of a device with an accelerometer. */
    private static <T extends Activity> T shakeScreen(Class<T> cls) {
        // The accelerometer is added after create but before start and resume, so it is already
        // registered when the screen's later lifecycle steps run.
        ActivityController<T> controller = Robolectric.buildActivity(cls).create();
        shadowOf(sensors(controller.get())).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // These are the same steps setup would run, split so that the sensor can be added in
        // between.
        return controller.start().postCreate(null).resume().visible().get();
    }

    private static SensorManager sensors(Activity screen) {
        return (SensorManager) screen.getSystemService(Context.SENSOR_SERVICE);
    }

    private static void shake(Activity screen) {
        Sensor accelerometer = sensors(screen).getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // An x reading of 40 is far above the 9.8 of gravity on z, a reading the screen accepts as
        // a shake.
        shadowOf(sensors(screen)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[]{40, 2, 9.8f}).build());
    }

    @Test
    public void everyOpenScreenAsksForLocationAndItsFaceIconOpensFaceSetup() {
        // Each entry holds the router path, the screen class it must start, and the number of
        // ViewPager pages that screen shows.
        Object[][] screens = {{"/door/openDoor", OpenDoorActivity.class, 4}, {"/door/dhOpenDoor", DHOpenDoorActivity.class, 1},
                {"/door/nyOpenDoor", NYOpenDoorActivity.class, 2}, {"/door/hkOpenDoor", HKOpenDoorActivity.class, 1},
                {"/door/glOpenDoor", GLOpenDoorActivity.class, 3}};
        String[] cameraAndStorage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        for (Object[] s : screens) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) s[1];
            ARouter.getInstance().build((String) s[0]).navigation(RuntimeEnvironment.getApplication());
            // awaitStarted returns the intent ARouter launched, and the screen is built from it so
            // that any extras the route adds are kept.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, Robo.awaitStarted(cls)).setup();
            Activity screen = controller.get();
            assertEquals(s[2], ((ViewPager) screen.findViewById(R.id.vp_open_door)).getAdapter().getCount());
            assertArrayEquals(LOCATION, shadowOf(screen).getLastRequestedPermission().requestedPermissions);
            // Denying both location permissions leads to the refused-Bluetooth toast.
            answer(screen, -1, -1);
            assertEquals("您拒绝了权限,无法使用蓝牙开门", Robo.toast());

            screen.findViewById(R.id.iv_right).performClick();
            assertArrayEquals(cameraAndStorage, shadowOf(screen).getLastRequestedPermission().requestedPermissions);
            // Storage granted and camera denied still shows the refused-camera toast, so both
            // permissions are needed.
            answer(screen, 0, -1);
            assertEquals("拍照权限被拒绝,请前往设置中打开", Robo.toast());
            screen.findViewById(R.id.iv_right).performClick();
            // Only with both granted does the face icon start SetFaceInfoActivity.
            answer(screen, 0, 0);
            Robo.awaitStarted(SetFaceInfoActivity.class);
            // Closed before the next screen: a shown door row lays itself out again on every frame.
            controller.pause().stop().destroy();
        }
        // With all four permissions granted in advance, a new screen asks for nothing and the face
        // icon goes straight to face setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(cameraAndStorage);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        Activity screen = Robo.launch(NYOpenDoorActivity.class, new Intent());
        assertNull("no prompt once granted", shadowOf(screen).getLastRequestedPermission());
        screen.findViewById(R.id.iv_right).performClick();
        Robo.awaitStarted(SetFaceInfoActivity.class);
    }

    @Test
    public void oneKeyListsOnlineDoorsAndASlideOpensOne() {
        OpenDoorActivity screen = withDoors(OpenDoorActivity.class, 2);
        LinearLayout ll = screen.findViewById(R.id.ll);
        assertEquals("阳光花园东门", rowName(ll, 0));
        assertEquals("1栋1单元门", rowName(ll, 1));
        // Only the two online doors of the user's building reach the app-wide list, while the
        // stored device list keeps all three.
        assertEquals("the offline west gate is dropped, 2栋's door not listed", 2, App.getInstance().getOnLineDoors().size());
        assertEquals("all my doors are kept", 3, ((MasterDoor) prefs.getMyDevices()).getData().size());

        slide(ll, 1, 40);
        // After one second of looper time no opening has been posted, so a short slide is not just
        // a delayed open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("a slide short of half way opens nothing", 0, table("doorOpenings").size());

        // Set before the open because, as the tab helper notes, the success sound plays with the
        // face hint on.
        prefs.setUpsertFaceHint(true);
        UnlockLayout lock = slideOpen(ll, 1);
        awaitToast("开门成功");
        assertTrue(oneKeySounds(screen).wasResourcePlayed(R.raw.dh_open_success));
        // After the tip appears, the final wait in this test needs about 3 s of looper time, which
        // await supplies in 100 ms turns, before the tip clears back to blank.
        await(() -> "门已开，3S后自动关闭".equals(tips(lock)));
        JsonObject opening = last("doorOpenings");
        assertEquals("D1002", opening.get("did").getAsString());
        assertEquals("13800000001", opening.get("phoneNum").getAsString());
        assertEquals("WIFI", field("openLogs", "type"));
        assertEquals("1栋1单元门", field("openLogs", "patronName"));
        assertEquals("1", field("elevatorCalls", "socialMemberId"));
        await(() -> tips(lock).trim().isEmpty());
    }

    @Test
    public void oneKeyErrorCodesSignOutRetryEmptyListAndRefusal() {
        // Member 99 has no row on the server, and the load ends in the no-permission toast.
        prefs.setSocialMemberId(99);
        Robolectric.buildActivity(OpenDoorActivity.class).setup();
        awaitToast("没有权限");

        // An expired token makes the screen clear the stored token and show a dialog, which is the
        // sign-out path.
        prefs.setToken("expired");
        Robolectric.buildActivity(OpenDoorActivity.class).setup();
        await(() -> prefs.getToken().isEmpty());
        assertTrue("signed out", ShadowDialog.getLatestDialog().isShowing());

        prefs = Robo.signIn();
        JsonObject eastGate = StandInServer.find("doors", "did", "D1001");
        // Replacing the door's string status with an object makes the load fail, so the screen
        // shows its refresh view instead of rows.
        eastGate.add("status", new JsonObject());
        OpenDoorActivity errorScreen = Robolectric.buildActivity(OpenDoorActivity.class).setup().get();
        await(() -> errorScreen.findViewById(R.id.tv_refresh) != null);
        // With every door offline, the refresh succeeds but lists nothing, and the empty-list
        // image appears.
        for (JsonElement door : table("doors")) {
            door.getAsJsonObject().addProperty("status", "OFFLINE");
        }
        errorScreen.findViewById(R.id.tv_refresh).performClick();
        await(() -> errorScreen.findViewById(R.id.empty_view_image) != null);

        eastGate.addProperty("status", "ONLINE");
        // A forbidden member gets the failure toast, and neither an opening nor a log row is
        // recorded.
        StandInServer.find("socialMembers", "id", 1).addProperty("forbid", true);
        OpenDoorActivity screen = withDoors(OpenDoorActivity.class, 1);
        UnlockLayout lock = slideOpen(screen.findViewById(R.id.ll), 0);
        awaitToast("开门失败");
        assertFalse("sounds only in DAHUA communities", oneKeySounds(screen).wasResourcePlayed(R.raw.dh_open_fail));
        assertEquals(0, table("doorOpenings").size());
        assertEquals(0, table("openLogs").size());
        // After a failed open the tip is two spaces, unlike the empty text after a successful open
        // clears.
        assertEquals("  ", tips(lock));
    }

    @Test
    public void tiehuScreenOpensTheDoorsController() {
        ARouter.getInstance().build("/door/thOpenDoor").navigation(RuntimeEnvironment.getApplication());
        Robo.awaitStarted(THOpenDoorActivity.class);
        THOpenDoorActivity screen = withDoors(THOpenDoorActivity.class, 2);
        LinearLayout ll = screen.findViewById(R.id.ll);
        UnlockLayout lock = slideOpen(ll, 1);
        await(() -> "门已开，3S后自动关闭".equals(tips(lock)));
        assertEquals("D1002", last("doorOpenings").get("did").getAsString());
        assertEquals("WIFI", field("openLogs", "type"));

        // Changing the east gate's controller address makes only its open fail, so the opening
        // count stays at the one from the first slide.
        StandInServer.find("doors", "did", "D1001").addProperty("ip", "192.168.1.99");
        slideOpen(ll, 0);
        awaitToast("开门失败");
        assertEquals(1, table("doorOpenings").size());
    }

    @Test
    public void passwordTabSendsANewPasswordEachTimeItShows() {
        // Adds a second member in another community, so the test can check that only member 1's
        // password changes.
        aurineHouse();
        OpenDoorActivity screen = withDoors(OpenDoorActivity.class, 2);
        TextView shown = screen.findViewById(R.id.tv_password);
        page(screen, 1);
        awaitToast("生成密码成功");
        String first = shown.getText().toString();
        assertTrue(first.matches("\\d{6}"));
        assertEquals(first, StandInServer.find("socialMembers", "id", 1).get("passwd").getAsString());

        // The synced info lists members 1 and 2 in communities 1 and 2, the set the renewal runs
        // against.
        App.getInstance().setSyncUserInfo(new Gson().fromJson(
                "{data:{socialMember:[{id:1,socialId:1},{id:2,socialId:2}]}}", SyncUserInfo.class));
        // Without this reset, awaitToast would match the first success toast, which is still the
        // latest.
        ShadowToast.reset();
        screen.findViewById(R.id.btn_change_psw).performClick();
        awaitToast("生成密码成功");
        await(() -> !first.equals(StandInServer.find("socialMembers", "id", 1).get("passwd").getAsString()));
        assertEquals(shown.getText().toString(), StandInServer.find("socialMembers", "id", 1).get("passwd").getAsString());
        assertEquals("another community's member keeps its password", "654321",
                StandInServer.find("socialMembers", "id", 10).get("passwd").getAsString());

        // Leaving and re-entering the password tab asks for a password again, which takes the same
        // error paths as the one-key load.
        prefs.setSocialMemberId(99);
        page(screen, 0);
        page(screen, 1);
        awaitToast("没有权限");
        prefs.setToken("expired");
        page(screen, 0);
        page(screen, 1);
        await(() -> prefs.getToken().isEmpty());
    }

    @Test
    public void bluetoothTabListsMyDoorsInRangeAndOpensTheTappedOne() {
        bluetoothReady();
        OpenDoorActivity screen = withDoors(OpenDoorActivity.class, 2);
        page(screen, 2);
        View noData = screen.findViewById(R.id.ll_no_data);
        await(() -> noData.getVisibility() == View.VISIBLE);

        // Only TM0002 is one of the user's doors, so of the two in range just one row is listed.
        LibDevModel.setDevicesInRange("TM0002", "XX9999");
        bluetoothState(BluetoothAdapter.STATE_ON);
        RecyclerView list = screen.findViewById(R.id.rv_bluetooth);
        await(() -> list.getChildCount() == 1);
        assertEquals(View.GONE, noData.getVisibility());
        assertEquals("1栋1单元门", ((TextView) list.getChildAt(0).findViewById(R.id.tv_device_name)).getText().toString());
        list.getChildAt(0).performClick();
        awaitToast("开门成功");
        assertEquals("BLUETOOTH", field("openLogs", "type"));
        assertEquals("D1002", field("openLogs", "did"));
        assertEquals("1", field("elevatorCalls", "socialMemberId"));

        bluetoothState(BluetoothAdapter.STATE_OFF);
        assertEquals("蓝牙未开启", ((TextView) screen.findViewById(R.id.tv_bluetooth_statue)).getText().toString());
        screen.findViewById(R.id.btn_open_bluetooth).performClick();
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, Robo.awaitNext().getAction());
    }

    @Test
    public void shakeOpensTheFirstOfMyDoorsInRange() {
        bluetoothReady();
        OpenDoorActivity screen = shakeScreen(OpenDoorActivity.class);
        LinearLayout ll = screen.findViewById(R.id.ll);
        await(() -> ll.getChildCount() == 2);
        page(screen, 3);
        shake(screen);
        awaitToast("未找到设备");

        // two of my doors in range: one shake opens only the first found
        LibDevModel.setDevicesInRange("TM0001", "TM0002");
        shake(screen);
        awaitToast("开门成功");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await(() -> table("openLogs").size() > 0);
        // The extra half second gives a second open, if one were sent, time to reach openLogs
        // before the count is checked.
        SystemClock.sleep(500);
        assertEquals(1, table("openLogs").size());
        assertEquals("SHAKE", field("openLogs", "type"));
        assertEquals("阳光花园东门", field("openLogs", "patronName"));
        assertEquals("1", field("elevatorCalls", "socialMemberId"));

        // at the next door only that lock is in range: the next shake opens it, not the first one again
        LibDevModel.setDevicesInRange("TM0002");
        // The reset lets the next awaitToast wait for the new success toast instead of matching
        // the old one.
        ShadowToast.reset();
        shake(screen);
        awaitToast("开门成功");
        await(() -> table("openLogs").size() == 2);
        assertEquals("1栋1单元门", field("openLogs", "patronName"));
    }

    @Test
    public void aurineQrCodeShowsAndRenews() {
        asAurineMember();
        GLOpenDoorActivity screen = Robolectric.buildActivity(GLOpenDoorActivity.class).setup().get();
        ImageView qr = screen.findViewById(R.id.iv_qr_code);
        await(() -> qr.getDrawable() != null && App.getInstance().getOnLineDoors() != null);
        assertEquals(2, App.getInstance().getOnLineDoors().size());
        String code = decodeQr(newestQr());
        // The decoded text is a fixed prefix followed by two comma-separated integers.
        assertTrue(code, code.matches("A座3010,(\\d+),(\\d+)"));
        String[] window = code.split(",");
        // The second number is always 300 above the first, for example 1000 and 1300.
        assertEquals(300, Long.parseLong(window[2]) - Long.parseLong(window[1]));

        Drawable first = qr.getDrawable();
        File before = newestQr();
        screen.findViewById(R.id.btn_change_psw).performClick();
        // Renewing replaces the drawable object, so the wait compares by identity, and a new qr_
        // file must also appear.
        await(() -> qr.getDrawable() != first);
        assertNotEquals(before, newestQr());
    }

    private static File newestQr() {
        // The QR images are the files under the app's file root whose names start with qr_, and
        // the last one in name order is taken.
        File[] codes = new File(HMFUtils.getFileRoot(RuntimeEnvironment.getApplication())).listFiles((d, n) -> n.startsWith("qr_"));
        Arrays.sort(codes);
        return codes[codes.length - 1];
    }

    /** The text a door's reader gets from the QR image file. */
    private static String decodeQr(File file) {
        // The decoded pixels become a luminance source, a binarizer thresholds it, and
        // QRCodeReader reads the text a door reader would get.
        Bitmap image = BitmapFactory.decodeFile(file.getPath());
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
        } catch (Exception e) {
            // Any decode failure becomes an AssertionError, so an unreadable image fails the test
            // instead of erroring it.
            throw new AssertionError(e);
        }
    }

    @Test
    public void aurineBluetoothTabListsMyDoorsInRangeAndUnlocksTheTappedOne() {
        asAurineMember();
        bluetoothReady();
        GLOpenDoorActivity screen = Robolectric.buildActivity(GLOpenDoorActivity.class).setup().get();
        await(() -> App.getInstance().getOnLineDoors() != null);
        page(screen, 1);
        View noData = screen.findViewById(R.id.ll_no_data);
        await(() -> noData.getVisibility() == View.VISIBLE);

        // Only the address ending 02 is one of member 10's doors, and the other is foreign, so one
        // row is listed.
        BluetoothApiAction.setDevicesInRange("AA:BB:CC:DD:EE:02", "11:22:33:44:55:66");
        bluetoothState(BluetoothAdapter.STATE_ON);
        RecyclerView list = screen.findViewById(R.id.rv_bluetooth);
        await(() -> list.getChildCount() == 1);
        assertEquals("A座大堂门", ((TextView) list.getChildAt(0).findViewById(R.id.tv_device_name)).getText().toString());
        list.getChildAt(0).performClick();
        awaitToast("开门成功");
        assertEquals("BLUETOOTH", field("openLogs", "type"));
        assertEquals("D2002", field("openLogs", "did"));
        // The elevator call carries member 10, the member set by asAurineMember, not member 1.
        assertEquals("10", field("elevatorCalls", "socialMemberId"));
    }

    @Test
    public void aurineShakeUnlocksTheFirstOfMyDoorsInRange() {
        asAurineMember();
        bluetoothReady();
        GLOpenDoorActivity screen = shakeScreen(GLOpenDoorActivity.class);
        await(() -> App.getInstance().getOnLineDoors() != null);
        page(screen, 2);
        shake(screen);
        awaitToast("未找到设备");

        // Both addresses belong to member 10, and the one reported first is the door the shake
        // opens.
        BluetoothApiAction.setDevicesInRange("AA:BB:CC:DD:EE:02", "AA:BB:CC:DD:EE:01");
        shake(screen);
        awaitToast("开门成功");
        assertEquals("SHAKE", field("openLogs", "type"));
        assertEquals("和谐家园南门", field("openLogs", "patronName"));
    }
}
