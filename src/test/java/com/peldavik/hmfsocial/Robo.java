package com.peldavik.hmfsocial;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import com.peldavik.hmfsocial.common.CommonApplication;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.common.utils.ToastUtils;

import server.StandInServer;

/** Test helpers: the server stand-in, the main looper, toasts, started screens and the views shown. */
public final class Robo {

    private Robo() {
    }

    /**
     * Starts the server stand-in (once per run) with its data back at the seed. Also clears what a
     * process keeps from an earlier test's App (Robolectric runs them all in one JVM): the toast
     * singleton holding that App, ButterKnife's click debounce waiting on that test's looper, and the
     * screens and subscribers of that test that were never destroyed.
     */
    public static void server() throws Exception {
        StandInServer.start();
        StandInServer.reset();
        ReflectionHelpers.setStaticField(ToastUtils.class, "toastUtils", null);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(CommonApplication.class, "activities", null);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /** A tap on the view with this id; the looper runs first, as between two taps of a user. */
    public static void click(Activity screen, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
    }

    /**
     * The seeded resident (13800000001, member 1 of community 1, room owner) signed in, as login and the
     * home tab's sync leave the preferences.
     */
    public static PreferenceUtils signIn() {
        StandInServer.find("users", "id", 1).addProperty("token", "token-1");
        PreferenceUtils prefs = PreferenceUtils.getInstance();
        prefs.setFirstBoot(false);
        prefs.setHasLogin(true);
        prefs.setUserId(1);
        prefs.setMasterPhone("13800000001");
        prefs.setToken("token-1");
        prefs.setAuth(true);
        prefs.setAuthSocialId(1);
        prefs.setSocialMemberId(1);
        prefs.setAccessControlName("THINMOO");
        prefs.setRongCloudId("S1");
        prefs.setRongCloudToken("S1");
        return prefs;
    }

    /** Runs the main looper until cond holds (answers of the server arrive on other threads). */
    public static void idleUntil(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Text of the latest toast (ToastUtils shows its text in a custom view), or null. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        TextView text = view instanceof TextView ? (TextView) view
                : view instanceof ViewGroup && ((ViewGroup) view).getChildAt(0) instanceof TextView
                ? (TextView) ((ViewGroup) view).getChildAt(0) : null;
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a toast with exactly this text. */
    public static void awaitToast(String text) {
        idleUntil(() -> text.equals(toast()));
    }

    /** The next screen started (by any context), or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits until a screen is started and returns its intent. */
    public static Intent awaitNext() {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    /** Waits until a screen of class cls is started and returns its intent. */
    public static Intent awaitStarted(Class<? extends Activity> cls) {
        Intent[] found = new Intent[1];
        idleUntil(() -> {
            Intent next;
            while ((next = nextStarted()) != null) {
                if (next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Creates, starts and resumes the screen of intent. */
    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The text of the TextView id under view. */
    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The list's rows, once it shows n of them. */
    public static List<View> rows(RecyclerView list, int n) {
        idleUntil(() -> list.getAdapter().getItemCount() == n && list.getChildCount() == n);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The first view under root that is a cls and, when text is given, shows text. */
    public static <T extends View> T find(View root, Class<T> cls, String text) {
        if (cls.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), cls, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
