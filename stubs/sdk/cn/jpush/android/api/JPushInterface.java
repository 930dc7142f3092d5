/** Stand-in for the JPush Android SDK (the served io.github.jpush:jiguang-sdk is the server-side REST client): keeps
 *  the push state in memory (debug flag, initialised, alias, stopped/resumed); no push server is reached, so nothing
 *  arrives by itself. clearAllNotifications removes the notifications this app posted. */
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;

public class JPushInterface {
    private static boolean debugMode;
    private static boolean initialised;
    private static String alias;
    private static boolean stopped;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialised = true;
    }

    public static void setAlias(Context context, String newAlias, TagAliasCallback callback) {
        alias = newAlias;
    }

    public static void clearAllNotifications(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }
}
