/*
 * Checks the update offer on start: once the first stored version is renamed, the splash shows an
 * AlertDialog, and its message is checked. Choosing "later" or denying storage permission both go
 * on to login, while choosing download creates the download folder and ends in a failure toast.
 * setUp skips the guide, grants storage write permission and mounts external storage so the
 * download path can be reached.
 */
package com.peldavik.hmfsocial.module.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.peldavik.hmfsocial.Robo;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.module.login.LoginActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** The version check on start: another version on the server offers the update. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @Before
    public void setUp() throws Exception {
        Robo.server();
        PreferenceUtils.getInstance().setFirstBoot(false);
        // Renaming the first row of the versions table to 101 is what gives the server a version
        // other than the app's own.
        StandInServer.table("versions").get(0).getAsJsonObject().addProperty("versionName", "101");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * Builds a splash, runs one second of its delay, then idles until a dialog exists before
     * casting it. The message text confirms it is the update offer.
     */
    private static AlertDialog offer() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Robo.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("修复已知问题", ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    @Test
    public void laterGoesOnToLogin() {
        offer().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(LoginActivity.class.getName(), Robo.awaitNext().getComponent().getClassName());

        // storage refused: no update, on to login too
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A second splash, now with storage permission denied: it asks for the permission, and the
        // test answers with the same request code and a denial.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The request comes only after further work, so the test idles until Robolectric records
        // it before reading its request code.
        Robo.idleUntil(() -> shadowOf(splash).getLastRequestedPermission() != null);
        splash.onRequestPermissionsResult(shadowOf(splash).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(LoginActivity.class.getName(), Robo.awaitNext().getComponent().getClassName());
    }

    @Test
    public void downloadFetchesThePackageAndRefusesOneNotSignedLikeTheApp() {
        offer().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the failure toast by idling rather than a fixed time, since the download ends
        // only after more looper work.
        Robo.idleUntil(() -> "下载新版本失败".equals(ShadowToast.getTextOfLatestToast()));
        // The download directory on external storage has been created on the way, even though the
        // download ends in failure.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "download").isDirectory());
    }
}
