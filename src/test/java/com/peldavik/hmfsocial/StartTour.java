/*
 * Walks the app's first screens once under Robolectric's runner and prints each screen's simple
 * name. It starts the server, sets up the launch screen, lets the main looper run for a second,
 * then builds the activity named by the next started Intent through follow. When that screen is
 * the guide, tapping its login button yields one more Intent, which is followed the same way.
 */
package com.peldavik.hmfsocial;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.peldavik.hmfsocial.module.launch.FirstGuideActivity;
import com.peldavik.hmfsocial.module.launch.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * Not a *Test (surefire skips it): {@link Start} runs it. Starts the server stand-in, launches the
 * launcher screen through the manifest's App and prints the screens it lands on.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTour {

    @Test
    public void start() throws Exception {
        StandInServer.start();
        System.out.println("server stand-in at " + StandInServer.baseUrl());
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("launcher: " + screen.getClass().getSimpleName());
        // Runs the work posted on the main looper within the next second of looper time, so the
        // launch screen can start its next screen before one is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen = follow(Robo.awaitNext());
        if (screen instanceof FirstGuideActivity) {
            screen.findViewById(R.id.btn_go_login).performClick();
            screen = follow(Robo.awaitNext());
        }
    }

    private static Activity follow(Intent next) {
        Activity screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
        System.out.println("lands on: " + screen.getClass().getSimpleName());
        return screen;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The Intent must name a component; a class that can't be loaded ends the run as an
            // AssertionError.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
