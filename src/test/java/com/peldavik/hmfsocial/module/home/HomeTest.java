/*
 * Runs MainActivity on its home tab in Robolectric against the StandInServer tables and checks
 * what the home screen does with the data it syncs. It covers the member's community and service
 * names stored in PreferenceUtils, the banner, notice ticker and cards, and the ARouter route each
 * tap starts. Each test signs in; open() builds the activity, finds HomeFragment among its
 * fragments and waits until App holds the notices, which marks the home data as loaded. header(i)
 * reads rows of the first child of rvHome: the banner with the round menu, the second menu, the
 * ticker, the chat banner and the cards. Tests change prefs or server tables between taps to steer
 * routing and the error paths, and started() checks each screen against ARouter's own route table.
 */
package com.peldavik.hmfsocial.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peldavik.hmfsocial.App;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.Robo;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.module.main.MainActivity;
import com.peldavik.hmfsocial.module.web.H5Activity;
import com.peldavik.hmfsocial.module.web.H5NoticeActivity;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.youth.banner.Banner;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.StandInServer;

/** The home tab in MainActivity with its real fragments, ARouter and the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class HomeTest {

    /**
     * Set by launch() and read by all helpers; home stays null if MainActivity adds no
     * HomeFragment.
     */
    private PreferenceUtils prefs;
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private HomeFragment home;

    @Before
    public void setUp() throws Exception {
        Robo.server();
        // Kept so tests can clear or change stored member data before and between steps.
        prefs = Robo.signIn();
    }

    /** MainActivity opened on the home tab, with the user synced and the home data shown. */
    private void open() {
        launch();
        // App's notices become non-null once the home data has loaded, which is what "opened"
        // means for the tests.
        Robo.idleUntil(() -> App.getInstance().getNotices() != null);
    }

    private void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Scans every added fragment; if more than one were a HomeFragment, the last would win.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                home = (HomeFragment) f;
            }
        }
    }

    private View header(int position) {
        // The header is the first child of rvHome, so its rows are reached by position inside that
        // child.
        return ((ViewGroup) home.rvHome.getChildAt(0)).getChildAt(position);
    }

    private static void click(View list, int position) {
        ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private void clickMenu(boolean round, int position) {
        click(header(round ? 0 : 1).findViewById(R.id.rv_menu), position);
    }

    /**
     * Waits until the notice ticker holds text. Robolectric's ViewAnimator shadow keeps its own displayed child, so
     * the switcher's newest text may sit on either of its two views.
     */
    private void awaitNotice(String text) {
        TextSwitcher ticker = header(2).findViewById(R.id.tv_content);
        // Either view may hold the text, so both are checked on each poll.
        Robo.idleUntil(() -> text.equals(((TextView) ticker.getChildAt(0)).getText().toString())
                || text.equals(((TextView) ticker.getChildAt(1)).getText().toString()));
    }

    private int cards() {
        // Reads the adapter's count, which includes cards not laid out as children.
        return ((RecyclerView) header(4).findViewById(R.id.rv_common_sense)).getAdapter().getItemCount();
    }

    /** The next screen started is the one routed at path; its intent. */
    private static Intent started(String path) {
        // Builds a postcard without navigating; completion fills in its destination class from the
        // route table.
        Postcard postcard = ARouter.getInstance().build(path);
        LogisticsCenter.completion(postcard);
        Intent next = Robo.awaitNext();
        // The path is only the assertion message; the check compares the routed class with the
        // component of the next started intent.
        assertEquals(path, postcard.getDestination().getName(), next.getComponent().getClassName());
        return next;
    }

    /** The auth dialog is up: its button leads to "/auth/auth". */
    private void authDialogLeadsToAuth() {
        // The auth dialog is added under the tag "dialog".
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(dialog.getDialog().isShowing());
        dialog.getView().findViewById(R.id.tv_auth).performClick();
        started("/auth/auth");
        // Waits for dismissal so the next gated tap must add a fresh dialog.
        Robo.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("dialog") == null);
    }

    /**
     * Waits for a toast, looking after each task of the main looper: the community tab reloads its notices along
     * with the home data, and its answer may toast soon after.
     */
    private static void awaitToast(String text) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Gives up after 10 s of idle polling; tasks still queued on the looper run before the
        // deadline is checked.
        long end = System.currentTimeMillis() + 10_000;
        while (!text.equals(Robo.toast())) {
            // Running one task at a time checks the toast between tasks, so a toast replaced by a
            // later task is still seen.
            if (!looper.isIdle()) {
                looper.runOneTask();
            } else {
                assertTrue("no toast " + text, System.currentTimeMillis() < end);
                // When idle, sleeps 20 ms so answers from the network can post work to the looper.
                Thread.sleep(20);
            }
        }
    }

    private boolean broadcast(String action) {
        // Scans every broadcast the application has sent during the test.
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(i.getAction())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void syncsTheUserThenShowsItsCommunitysHomeData() {
        // Clears the stored member data so the values asserted below can only come from the sync.
        prefs.setSocialMemberId(0);
        prefs.setAuthSocialId(0);
        prefs.setAccessControlName("");
        prefs.setRongCloudId("");
        open();
        assertEquals("阳光花园", home.tvSelectArea.getText().toString());
        assertTrue(prefs.isAuth());
        assertEquals(1, prefs.getSocialMemberId());
        assertEquals(1, prefs.getAuthSocialId());
        assertEquals("THINMOO", prefs.getAccessControlName());
        assertEquals("LIFT", prefs.getElevatorControlName());
        assertEquals("PARK", prefs.getParkingLotName());
        assertEquals("4008001234", prefs.getServicePhone());
        assertEquals("123456", prefs.getDoorPassword());
        assertEquals("101", prefs.getRoomId());
        assertEquals(1, prefs.getMasterHouseAmount());
        assertEquals("S1", prefs.getRongCloudToken());

        // An authenticated member sees the banner row.
        assertEquals(View.VISIBLE, header(0).findViewById(R.id.banner).getVisibility());
        awaitNotice("停水通知");
        // Community 1 has two common-sense cards.
        assertEquals(2, cards());
        // connected to RongCloud with the member's token, as a new IM user
        assertEquals("S1", prefs.getRongCloudId());
        // Connecting to RongCloud also broadcasts a refresh of the conversation list.
        assertTrue(broadcast("cn.hmf.hmfsocial.intent.REFRESH_CONVERSATION_LIST"));
        // the installed version is the newest: no update asked for
        assertNull(shadowOf(main).getLastRequestedPermission());
    }

    @Test
    public void anUnauthenticatedUserHasNoCommunityAndGetsTheAuthDialog() {
        // Without its membership row the user belongs to no community, so the sync leaves every id
        // at 0.
        StandInServer.table("socialMembers").remove(0);
        open();
        assertEquals("未认证小区", home.tvSelectArea.getText().toString());
        assertFalse(prefs.isAuth());
        assertEquals(0, prefs.getSocialMemberId());
        assertEquals(0, prefs.getAuthSocialId());
        assertEquals(View.GONE, header(0).findViewById(R.id.banner).getVisibility());
        awaitNotice("该小区暂无公告");

        // Five gated taps: the round menu's first entry, the second menu's third entry, the chat
        // banner, the red badge area and the community selector.
        Runnable[] gated = {() -> clickMenu(true, 0), () -> clickMenu(false, 2), () -> header(3).performClick(),
                () -> main.findViewById(R.id.ll_property_red).performClick(), () -> home.llSelectSocial.performClick()};
        for (Runnable tap : gated) {
            tap.run();
            // Each tap must raise the auth dialog, which is then followed to "/auth/auth" and
            // closed before the next tap.
            Robo.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("dialog") != null);
            authDialogLeadsToAuth();
        }
    }

    @Test
    public void menusRouteByTheCommunitysServices() {
        open();
        // Each access-control name maps to its own door route; HIK_CLOUD shares the HIKVISION
        // route.
        String[][] doors = {{"AURINE", "/door/glOpenDoor"}, {"THINMOO", "/door/openDoor"}, {"TIEHU", "/door/thOpenDoor"},
                {"DAHUA", "/door/dhOpenDoor"}, {"NANYI", "/door/nyOpenDoor"}, {"HIKVISION", "/door/hkOpenDoor"},
                {"HIK_CLOUD", "/door/hkOpenDoor"}};
        for (String[] door : doors) {
            prefs.setAccessControlName(door[0]);
            clickMenu(true, 0);
            started(door[1]);
            // The door tap sets the upsert-face hint for DAHUA and clears it for the others, so
            // after DAHUA, NANYI resets it to false.
            assertEquals(door[0].equals("DAHUA"), prefs.getUpsertFaceHint());
        }
        clickMenu(true, 1);
        started("/elevator/home");
        clickMenu(true, 2);
        started("/property/pay/management");
        clickMenu(true, 3);
        started("/car/manage");
        clickMenu(false, 1);
        // The second menu's second entry opens a fixed web page.
        assertEquals("http://bj.58.com/shenghuo.shtml?refrom=m58", started("/web/h5").getStringExtra("url"));
        clickMenu(false, 2);
        started("/repair/repair");
        clickMenu(false, 3);
        started("/master/complaint/proposal");
        // AURINE and HIK_CLOUD share one visitor route, THINMOO and NANYI the other.
        String[][] visitors = {{"AURINE", "/visitor/gl/home"}, {"HIK_CLOUD", "/visitor/gl/home"},
                {"THINMOO", "/visitor/home"}, {"NANYI", "/visitor/home"}};
        for (String[] visitor : visitors) {
            prefs.setAccessControlName(visitor[0]);
            clickMenu(false, 0);
            started(visitor[1]);
        }

        // a community without the service
        prefs.setAccessControlName("TIEHU");
        // TIEHU has a door route but no visitor route, so the visitor entry toasts instead.
        clickMenu(false, 0);
        assertEquals("该小区暂未开通门禁服务", Robo.toast());
        prefs.setAccessControlName("");
        // An empty name means no service, so each menu entry toasts instead of routing.
        clickMenu(true, 0);
        assertEquals("该小区暂未开通门禁服务", Robo.toast());
        prefs.setElevatorControlName("");
        clickMenu(true, 1);
        assertEquals("该小区暂未开通梯控服务", Robo.toast());
        prefs.setParkingLotName("");
        clickMenu(true, 3);
        assertEquals("该小区暂未开通停车场服务", Robo.toast());
        // None of the refusals started a screen.
        assertNull(Robo.nextStarted());
    }

    @Test
    public void bannerNoticeAndCardsOpenTheWebScreens() {
        open();
        Banner banner = header(0).findViewById(R.id.banner);
        // The banner's first child holds its pages; in this data page 1 is an ad with no url.
        ViewGroup pages = (ViewGroup) banner.getChildAt(0);
        pages.getChildAt(1).performClick();
        assertNull("an ad without a url opens nothing", Robo.nextStarted());
        pages.getChildAt(0).performClick();
        Intent web = started("/web/h5");
        assertEquals("http://www.sunshine.example/spring", web.getStringExtra("url"));
        // H5Activity loads the url its intent carries.
        WebView page = Robo.launch(H5Activity.class, web).findViewById(R.id.web_view);
        assertEquals("http://www.sunshine.example/spring", shadowOf(page).getLastLoadedUrl());

        header(2).findViewById(R.id.tv_content).performClick();
        // Tapping the ticker opens the current notice, passing its title.
        Intent notice = started("/web/h5/notice");
        assertEquals("停水通知", notice.getStringExtra("title"));
        H5NoticeActivity noticeScreen = Robo.launch(H5NoticeActivity.class, notice);
        assertEquals("停水通知", ((TextView) noticeScreen.findViewById(R.id.tv_title)).getText().toString());
        // The notice screen loads the notice's content as data, not as a url.
        assertEquals("<p>本周六9:00-12:00小区停水，请提前储水。</p>",
                shadowOf((WebView) noticeScreen.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data);

        // Card 1 opens its own url in the web screen.
        click(header(4).findViewById(R.id.rv_common_sense), 1);
        assertEquals("http://www.sunshine.example/power", started("/web/h5").getStringExtra("url"));
    }

    @Test
    public void chatBannerAndPartyBadge() {
        open();
        header(3).performClick();
        started("/social/group");

        TextView badge = home.tvPropertyRed;
        assertEquals(View.GONE, badge.getVisibility());
        // The badge shows news plus say counts: 2 + 1 = 3, after the broadcast asks it to refresh.
        prefs.setPropertyNewsAmount(2);
        prefs.setPropertySayAmount(1);
        App.getInstance().sendBroadcast(new Intent("cn.hmf.hmfsocial.intent.NOTIFICATION_RECEIVED"));
        Robo.idleUntil(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("3", badge.getText().toString());
        main.findViewById(R.id.ll_property_red).performClick();
        started("/property/red");
    }

    @Test
    public void theAreaSelectorSwitchesToAnotherCommunity() {
        // A second membership, in community 2, makes the master house count 2.
        StandInServer.table("socialMembers").add(new JsonParser().parse("{id: 2, userId: 1, socialId: 2, name: '张三',"
                + " role: 'MASTER', passwd: '654321', location: 'A座301', socialBuilding: 'A座', roomId: '301', token: 'S2',"
                + " status: 'CERTIFIED'}"));
        open();
        assertEquals("阳光花园", home.tvSelectArea.getText().toString());
        assertEquals(2, prefs.getMasterHouseAmount());
        home.llSelectSocial.performClick();
        // The community selector opens as a popup window.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        Robo.idleUntil(() -> ((RecyclerView) window.getContentView().findViewById(R.id.rv_select_social)).getChildCount() == 2);
        // Picking row 1 switches to community 2, closes the popup and rewrites every stored value
        // for that community.
        click(window.getContentView().findViewById(R.id.rv_select_social), 1);
        assertFalse(window.isShowing());
        assertEquals("和谐家园", home.tvSelectArea.getText().toString());
        assertEquals(2, prefs.getAuthSocialId());
        assertEquals(2, prefs.getSocialMemberId());
        assertEquals("AURINE", prefs.getAccessControlName());
        assertEquals("", prefs.getParkingLotName());
        assertEquals("4008005678", prefs.getServicePhone());
        assertEquals("654321", prefs.getDoorPassword());
        assertEquals("S2", prefs.getRongCloudToken());
        assertTrue(broadcast("cn.hmf.hmfsocial.intent.change.house.receiver"));
        // Community 2 has one card and no notices.
        Robo.idleUntil(() -> cards() == 1);
        awaitNotice("该小区暂无公告");
    }

    @Test
    public void pullToRefreshReloadsTheHomeData() throws Exception {
        open();
        // A third notice for community 1: the refresh is done once App holds three notices, up
        // from two.
        JsonObject added = new JsonParser().parse("{socialId: 1, title: '消防演练', content: '周五消防演练'}").getAsJsonObject();
        StandInServer.table("homeNotices").add(added);
        home.refreshLayout.autoRefresh();
        View refreshing = null;
        // Finds the refresh header among the layout's children to check it shows during the
        // refresh.
        for (int i = 0; i < home.refreshLayout.getChildCount(); i++) {
            if (home.refreshLayout.getChildAt(i) instanceof ClassicsHeader) {
                refreshing = home.refreshLayout.getChildAt(i);
            }
        }
        assertEquals(View.VISIBLE, refreshing.getVisibility());
        Robo.idleUntil(() -> App.getInstance().getNotices().size() == 3);
        assertEquals(View.GONE, refreshing.getVisibility());

        // a community the user is no member of
        prefs.setAuthSocialId(2);
        // The user is no member of community 2, so the refresh ends in a refusal toast and hides
        // the header.
        home.refreshLayout.autoRefresh();
        awaitToast("没有权限");
        assertEquals(View.GONE, refreshing.getVisibility());
    }

    @Test
    public void syncErrorsToastOrSignOut() throws Exception {
        open();
        prefs.setUserId(2);
        // With user 2 the sync fails with a parameter error toast; initData is called directly to
        // run it again.
        home.initData();
        awaitToast("参数异常");
        prefs.setUserId(1);
        prefs.setToken("expired");
        // Resuming syncs again; the expired token signs the user out with a dialog and clears the
        // stored token.
        controller.pause().resume();
        Robo.idleUntil(() -> !prefs.hasLogin());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("您的账号已在其他设备登陆", message.getText().toString());
        assertFalse(prefs.hasLogin());
        assertEquals("", prefs.getToken());
    }

    @Test
    public void aNewerVersionAsksForStorageThenDownloadsTheUpdate() throws Exception {
        // Version 1.0.10 is newer than the installed one, so the home screen asks for storage
        // before offering it.
        StandInServer.table("appVersions").add(new JsonParser().parse(
                "{versionName: '1.0.10', platform: 'ANDROID', type: 'OWNER', updateType: 'FREE', description: '新增访客通行'}"));
        open();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // A denial passed straight to the fragment with 1003 shows the settings toast.
        home.onRequestPermissionsResult(1003, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("权限被拒绝,请前往设置中打开", Robo.toast());
        // A grant passed to the activity lets the update dialog open.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Robo.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("NewVersionDialog") != null);
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("NewVersionDialog");
        assertEquals("V1.0.10", ((TextView) dialog.getView().findViewById(R.id.tv_versionName)).getText().toString());
        assertEquals("新增访客通行", ((TextView) dialog.getView().findViewById(R.id.tv_description)).getText().toString());
        // A FREE update can be dismissed.
        assertTrue("an optional update", dialog.isCancelable());

        // Starting the download locks the dialog until it ends.
        dialog.getView().findViewById(R.id.tv_ok).performClick();
        assertFalse(dialog.isCancelable());
        // the stand-in's package is not this app's: the signature check refuses to install it
        awaitToast("下载失败");
        // The dialog closes after the failed install.
        Robo.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("NewVersionDialog") == null);
        File apk = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS + "/HMFSocial.apk");
        // The downloaded file holds exactly the bytes the server sent.
        assertEquals("stand-in package", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        assertFalse(main.isFinishing());
    }

    @Test
    public void theMeTabChecksForANewVersion() throws Exception {
        // Granted ahead of time, so the update check needs no permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open();
        main.findViewById(R.id.tv_tab_master).performClick();
        // ButterKnife takes a click again once the main looper has run
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_version).performClick();
        awaitToast("您的版本已经是最新");

        StandInServer.table("appVersions").add(new JsonParser().parse(
                "{versionName: '2.0', platform: 'ANDROID', type: 'OWNER', updateType: 'FORCE', description: '重要更新'}"));
        // the me tab takes a new check after half a second
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_version).performClick();
        Robo.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("NewVersionDialog") != null);
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("NewVersionDialog");
        // A FORCE update cannot be dismissed.
        assertFalse("a forced update", dialog.isCancelable());
    }
}
