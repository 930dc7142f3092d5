/** Stand-in for DongSDK (not served here): SDK and push set-up; nothing native is loaded. */
package com.ddclient.dongsdk;

import android.content.Context;

public class DongSDK {
    private static Context context;
    private static int pushType;

    public static void initDongSDK(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void initializePush(Context ctx, int type) {
        pushType = type;
    }
}
