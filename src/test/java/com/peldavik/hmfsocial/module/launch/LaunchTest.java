/*
 * Drives the app's start-up screens in Robolectric. The splash routes by the stored boot and login
 * flags, and the guide pager ends in a login button. The shared screen helpers swap content for
 * empty or error views and show loading and toasts. Each test starts from Robo.server() and reads
 * or writes state through the PreferenceUtils singleton. Routing is checked by the class name of
 * the next started intent.
 */
package com.peldavik.hmfsocial.module.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.peldavik.hmfsocial.App;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.Robo;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.module.login.LoginActivity;
import com.peldavik.hmfsocial.module.main.MainActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * The preferences singleton, fetched after Robo.server() in setUp, through which the tests set
     * the flags the splash reads.
     */
    private PreferenceUtils prefs;

    @Before
    public void setUp() throws Exception {
        Robo.server();
        prefs = PreferenceUtils.getInstance();
    }

    /**
     * Builds a splash and lets the main looper run one second of delayed work so its routing
     * fires. It then returns the class name of the activity that was started.
     */
    private static String splashLandsOn() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return Robo.awaitNext().getComponent().getClassName();
    }

    @Test
    public void appStartsThroughTheManifest() {
        // Robolectric builds the application class named in the manifest, so App's static instance
        // must be that same object once startup has run.
        assertEquals(App.class, RuntimeEnvironment.getApplication().getClass());
        assertSame(RuntimeEnvironment.getApplication(), App.getInstance());
        assertNotNull(App.getInstanceAudioPlayer());
        assertNotNull(ARouter.getInstance().build("/launch/login"));
    }

    @Test
    public void firstStartGoesToTheGuide() {
        // setUp sets no boot flag, so this test relies on a fresh preferences store counting as a
        // first boot.
        assertEquals(FirstGuideActivity.class.getName(), splashLandsOn());
    }

    @Test
    public void laterStartGoesToLoginOrHome() {
        // A user id of 7 with no login flag: the splash must route to login and reset the id to 0.
        prefs.setFirstBoot(false);
        prefs.setUserId(7);
        assertEquals(LoginActivity.class.getName(), splashLandsOn());
        assertEquals("a start without login clears the user id", 0, prefs.getUserId());

        // The id is set to 7 again because the previous start cleared it; with the login flag on,
        // the same start goes home instead.
        prefs.setHasLogin(true);
        prefs.setUserId(7);
        assertEquals(MainActivity.class.getName(), splashLandsOn());
    }

    @Test
    public void aFailedVersionCheckStillRoutesOn() {
        prefs.setFirstBoot(false);
        // An empty array under versions is how this test makes the version check fail; the failure
        // toast appears, yet routing still reaches login.
        StandInServer.db.add("versions", new JsonArray());
        assertEquals(LoginActivity.class.getName(), splashLandsOn());
        assertEquals("请求失败", Robo.toast());
    }

    @Test
    public void guideSwipesToItsLastPageAndItsButtonLogsIn() {
        FirstGuideActivity guide = Robolectric.buildActivity(FirstGuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.vp_first_guide);
        // There are three pages, so index 2 is the last one, and that is the page where the login
        // button is checked to be visible.
        assertEquals(3, pager.getAdapter().getCount());
        View go = guide.findViewById(R.id.btn_go_login);
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, go.getVisibility());
        // One click must start login, clear the first-boot flag and finish the guide.
        go.performClick();
        assertEquals(LoginActivity.class.getName(), Robo.nextStarted().getComponent().getClassName());
        assertFalse(prefs.isFirstBoot());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void loadViewsShowEmptyAndNetworkErrorWithRetry() {
        // A bare FrameLayout holding one TextView becomes the screen's content, so the test can
        // watch what takes the TextView's place.
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(screen);
        TextView content = new TextView(screen);
        parent.addView(content);
        screen.setContentView(parent);

        // Before initLoadView the empty view has no content view to replace, so nothing is added
        // to the parent.
        screen.showEmptyView();
        assertNull("nothing happens before initLoadView", parent.findViewById(R.id.empty_view_text));
        screen.initLoadView(content);
        // After initLoadView the empty view takes the content's place: its text shows, and the
        // content is detached from the parent.
        screen.showEmptyView(R.mipmap.ic_no_house, "暂无房屋");
        assertEquals("暂无房屋", ((TextView) parent.findViewById(R.id.empty_view_text)).getText().toString());
        assertNull(content.getParent());

        // A one-element array lets the lambda record the click, since Java lambdas can capture
        // only effectively final locals.
        boolean[] retried = {false};
        screen.showNetWorkError(v -> retried[0] = true);
        parent.findViewById(R.id.tv_refresh).performClick();
        assertTrue(retried[0]);

        // restore puts the content back as the parent's single child, and the error view is gone.
        screen.restore();
        assertSame(parent, content.getParent());
        assertEquals(1, parent.getChildCount());
    }

    @Test
    public void baseScreenShowsLoadingAndToasts() {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        screen.showLoading();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        screen.hideLoading();
        assertFalse(loading.isShowing());

        screen.showToast("已保存");
        assertEquals("已保存", Robo.toast());
        // Robo.toast() still returns the earlier text, which shows that the empty message was
        // skipped rather than shown.
        screen.showToast("");
        assertEquals("an empty message shows no toast", "已保存", Robo.toast());
    }
}
