/*
 * Drives the elevator screen in Robolectric against the StandInServer tables. Each test signs in,
 * opens ElevatorActivity by its ARouter route and waits for the two-row list, then taps rows,
 * dialogs and dialog entries and checks the UI and the server tables. The helpers build on one
 * another: open feeds the started intent to Robolectric, list waits for laid-out rows, dialog
 * waits for a tagged fragment's view, and call uses tap and dialog to pick a floor. Tests edit
 * server tables between steps to reach the network-error, empty and refusal paths.
 */
package com.peldavik.hmfsocial.module.elevator;

import static com.peldavik.hmfsocial.Robo.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.Robo;
import com.peldavik.hmfsocial.http.ApiManager;
import com.peldavik.hmfsocial.module.share.ShareDialog;
import com.peldavik.hmfsocial.module.share.ShareListener;

import java.net.ServerSocket;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ElevatorTest {

    /**
     * The toast both refusals in noPermission expect, kept in one place so the two checks stay in
     * step.
     */
    private static final String NO_RIGHT = "该用户暂无权限，请联系管理员";

    @Before
    public void setUp() throws Exception {
        Robo.server();
        // The user name set here is the one shareTheMonitorPage expects to find on the monitor
        // record the share creates.
        Robo.signIn().setUserName("张三");
    }

    @After
    public void tearDown() {
        // Clears the QQ account that shareTheMonitorPage signs in, so it does not carry into the
        // next test through ShareSDK's static state.
        ShareSDK.setAccount(QQ.NAME, null, null, null, null);
    }

    /** The screen as the home menu opens it, by its route. */
    private static ActivityController<ElevatorActivity> open() {
        // The route only starts an intent; awaitStarted hands that intent to buildActivity, so the
        // screen runs with whatever extras the route added, and setup() brings it to resumed.
        ARouter.getInstance().build("/elevator/home").navigation(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(ElevatorActivity.class, Robo.awaitStarted(ElevatorActivity.class)).setup();
    }

    private static RecyclerView list(ElevatorActivity screen, int n) {
        RecyclerView list = screen.findViewById(R.id.rvElevatorHome);
        // Both counts are needed: the adapter can hold n items before the RecyclerView has laid
        // out n children, and callers read rows with getChildAt.
        Robo.idleUntil(() -> list.getAdapter().getItemCount() == n && list.getChildCount() == n);
        return list;
    }

    private static void tap(View view) {
        // Runs tasks already queued on the main looper first, so the click lands on a screen in
        // its settled state.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    private static DialogFragment dialog(ElevatorActivity screen, String tag) {
        // A one-slot array lets the lambda keep the fragment it found, since a lambda may only
        // capture effectively final locals.
        DialogFragment[] found = new DialogFragment[1];
        Robo.idleUntil(() -> (found[0] = (DialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(tag)) != null && found[0].getView() != null);
        return found[0];
    }

    /** Taps "呼叫电梯" of a row and picks the floor at index floor. */
    private static void call(ElevatorActivity screen, View row, int floor) {
        tap(row.findViewById(R.id.tvActive));
        // The floor dialog is tagged with ElevatorActivity's canonical name, and its rv_list has
        // one row per floor.
        RecyclerView floors = dialog(screen, ElevatorActivity.class.getCanonicalName()).getView().findViewById(R.id.rv_list);
        // floor is an index, so the list needs floor + 1 children; index 3 waits for at least four
        // rows.
        Robo.idleUntil(() -> floors.getChildCount() > floor);
        tap(floors.getChildAt(floor));
    }

    @Test
    public void listShowsTheMembersElevators() throws Exception {
        ActivityController<ElevatorActivity> controller = open();
        ElevatorActivity screen = controller.get();
        RecyclerView list = list(screen, 2);
        View row = list.getChildAt(0);
        assertEquals("1栋1单元", text(row, R.id.tvAddress));
        assertEquals("客梯A楼层权限", text(row, R.id.tv_title));
        // The floor text of the first row, as the adapter formats the elevator's allowed floors.
        assertEquals("-1,1,2,3......", text(row, R.id.tvFloor));
        assertEquals("5秒", text(row, R.id.tv_time));
        assertEquals("1,2", text(list.getChildAt(1), R.id.tvFloor));

        // server out of reach: the network-error view, whose retry reloads the list
        int closed;
        // Port 0 takes any free port; closing the socket leaves that port unbound, so requests to
        // it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // Replaces ApiManager's private mRetrofit by reflection with one aimed at the closed port;
        // a renamed field would make setField throw.
        ReflectionHelpers.setField(ApiManager.getInstance(), "mRetrofit", new Retrofit.Builder()
                .baseUrl("http://localhost:" + closed + "/").addConverterFactory(GsonConverterFactory.create()).build());
        // Pausing and resuming makes the screen reload the list, which now fails.
        controller.pause().resume();
        Robo.idleUntil(() -> screen.findViewById(R.id.tv_refresh) != null);
        // The network-error view takes the list's place in its parent, so the list is detached
        // while it shows.
        assertNull(list.getParent());
        // Restores the working Retrofit before the retry, so tv_refresh reloads from the server.
        ApiManager.getInstance().initRetrofit(RuntimeEnvironment.getApplication());
        tap(screen.findViewById(R.id.tv_refresh));
        Robo.idleUntil(() -> list.getParent() != null && list.getChildCount() == 2);

        // no elevator left for the member: the next resume shows the empty view
        StandInServer.table("elevatorFloors").remove(1);
        // Index 1 was removed first, so index 0 still names the first row; removing 0 first would
        // shift the other row to index 0.
        StandInServer.table("elevatorFloors").remove(0);
        controller.pause().resume();
        Robo.idleUntil(() -> screen.findViewById(R.id.empty_view_image) != null);
    }

    @Test
    public void callToAFloor() {
        ElevatorActivity screen = open().get();
        RecyclerView list = list(screen, 2);
        // With floors -1,1,2,3 the dialog lists them in that order, so index 3 is floor "3", the
        // directFloor checked below.
        call(screen, list.getChildAt(0), 3);
        Robo.awaitToast("呼叫成功");
        JsonObject sent = StandInServer.table("elevatorCalls").get(0).getAsJsonObject();
        assertEquals(1, sent.get("socialMemberId").getAsInt());
        assertEquals(1, sent.get("controllorId").getAsInt());
        assertEquals("3", sent.get("directFloor").getAsString());
    }

    @Test
    public void shareTheMonitorPage() {
        ElevatorActivity screen = open().get();
        View share = list(screen, 2).getChildAt(1).findViewById(R.id.tvShare);
        // A signed-in QQ account lets the QQ share finish and log its result.
        ShareSDK.setAccount(QQ.NAME, "qq-1", "QQ用户", null, "m");
        // Clears the log so the last ShareListener entry read below comes from this share.
        ShadowLog.clear();
        tap(share);
        tap(dialog(screen, ShareDialog.class.getCanonicalName()).getView().findViewById(R.id.iv_qq));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(ShareListener.class.getCanonicalName());
        assertEquals("分享成功", logs.get(logs.size() - 1).msg);
        // The QQ share also records a monitor on the server, carrying the member's name, level and
        // member id.
        JsonObject monitor = StandInServer.find("elevatorMonitors", "id", 1);
        assertEquals("张三", monitor.get("name").getAsString());
        assertEquals("1", monitor.get("level").getAsString());
        assertEquals("1", monitor.get("socialMemberId").getAsString());

        tap(share);
        tap(dialog(screen, ShareDialog.class.getCanonicalName()).getView().findViewById(R.id.iv_wechat));
        // No WeChat app is installed under Robolectric, so that choice ends in this toast.
        Robo.awaitToast("请您先安装微信");

        tap(share);
        tap(dialog(screen, ShareDialog.class.getCanonicalName()).getView().findViewById(R.id.iv_mail));
        // The mail icon starts an SMS intent whose body holds the monitor page link.
        Intent sms = Robo.awaitNext();
        assertEquals(Uri.parse("smsto:"), sms.getData());
        assertEquals("请点击我来乘坐电梯http://share.example/view/lift.html#/lift?id=3", sms.getStringExtra("sms_body"));
    }

    @Test
    public void noPermission() {
        ElevatorActivity screen = open().get();
        RecyclerView list = list(screen, 2);
        // the right to floor 3 taken back after the list was shown
        StandInServer.find("elevatorFloors", "elevatorId", 1).addProperty("selectedFloors", "1,2");
        // The list still offers floor 3 from before, but the server now allows only 1 and 2 and
        // refuses the call.
        call(screen, list.getChildAt(0), 3);
        Robo.awaitToast(NO_RIGHT);
        // A refused call adds nothing to elevatorCalls.
        assertEquals(0, StandInServer.table("elevatorCalls").size());

        // no elevator left: no monitor to share
        StandInServer.table("elevatorFloors").remove(1);
        // Same removal order as above. The list still shows both rows, but sharing from row 1 now
        // meets a server refusal, so no ShareDialog is added.
        StandInServer.table("elevatorFloors").remove(0);
        tap(list.getChildAt(1).findViewById(R.id.tvShare));
        Robo.awaitToast(NO_RIGHT);
        assertNull(screen.getSupportFragmentManager().findFragmentByTag(ShareDialog.class.getCanonicalName()));
    }
}
