/**
 * Stand-in for Tencent Bugly's entry point: the served crashreport_upgrade 1.4.5 can't run under
 * Robolectric (its pre-Java-6 bytecode fails verification once instrumented). Keeps what init was given;
 * there is no Bugly service to report to or to ask for upgrades.
 */
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    public static String appId;

    public static void init(Context context, String appId, boolean debug) {
        Bugly.appId = appId;
    }
}
