/*
 * Covers losing a signed-in session. A RongIM kick-off and a token the server rejects both open
 * LogoutActivity. exit() clears the session at once and shows a dialog whose confirm button leads
 * to login. setUp signs in through Robo and stores a password so the tests can check that it
 * survives logout.
 */
package com.peldavik.hmfsocial.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;

import com.peldavik.hmfsocial.Robo;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.module.conversation.SocialGroupActivity;
import com.peldavik.hmfsocial.module.logout.LogoutActivity;

import cn.jpush.android.api.JPushInterface;
import io.rong.imkit.RongIM;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Losing the session: kicked off by another device (RongCloud), and exit() from any screen. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    private PreferenceUtils prefs;

    @Before
    public void setUp() throws Exception {
        Robo.server();
        prefs = Robo.signIn();
        prefs.setPassword("123456");
    }

    /**
     * Login must start with FLAG_ACTIVITY_CLEAR_TASK set, so the screens before it are cleared
     * from the task.
     */
    private static void assertLoginOnItsOwn(Intent next) {
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void kickedOfflineShowsTheLogoutDialogThenLogin() {
        // The kick stops JPush at once, before the logout screen is even launched.
        RongIM.kickOffline();
        assertTrue(JPushInterface.isPushStopped(RuntimeEnvironment.getApplication()));
        Intent dialog = Robo.awaitStarted(LogoutActivity.class);
        LogoutActivity screen = Robo.launch(LogoutActivity.class, dialog);
        android.support.v7.app.AlertDialog shown = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        // Back is pressed while the dialog is up, to show it cannot be dismissed that way.
        screen.onBackPressed();
        assertTrue("back can't skip it", shown.isShowing());
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertLoginOnItsOwn(Robo.awaitNext());
        assertFalse(prefs.hasLogin());
        // Only the login flag is cleared; the stored password remains for the next sign-in.
        assertEquals("the phone and password are kept for the next login", "123456", prefs.getPassword());
    }

    @Test
    public void aTokenTheServerDoesNotKnowOpensTheLogoutDialog() {
        // With a token the server does not know, simply opening SocialGroupActivity must end in
        // LogoutActivity.
        prefs.setToken("stale");
        Robo.launch(SocialGroupActivity.class, new Intent());
        Robo.awaitStarted(LogoutActivity.class);
    }

    @Test
    public void exitClearsTheSessionOnceAndLeadsToLogin() {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // exit clears the login and stops push before any dialog button is pressed.
        screen.exit();
        assertFalse(prefs.hasLogin());
        assertTrue(JPushInterface.isPushStopped(RuntimeEnvironment.getApplication()));
        android.support.v7.app.AlertDialog shown = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // A second exit while the first dialog is up must not add another, so the latest dialog is
        // still the same object.
        screen.exit();
        assertEquals("a second exit shows no second dialog", shown, ShadowDialog.getLatestDialog());
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertLoginOnItsOwn(Robo.awaitNext());
    }
}
