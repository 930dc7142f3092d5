/** Stand-in for the DongSDK log helper (not served here): info lines to logcat. */
package com.gViewerX.util;

import android.util.Log;

public class LogUtils {
    public static void i(String msg) {
        Log.i("DongSDK", msg);
    }
}
