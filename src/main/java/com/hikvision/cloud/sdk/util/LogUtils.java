/*
 * Logs to Android's log under one tag, but only while debug mode is on. Long debug messages are
 * split into pieces of up to 3000 characters. The static flag is shared by all methods and can be
 * changed at runtime through setDebugMode.
 */
package com.hikvision.cloud.sdk.util;

import android.util.Log;

public class LogUtils {

    private static String TAG = "HikCloudOpenSDK";

    /**
     * Defaults to on, so logging happens until setDebugMode(false) is called.
     */
    private static boolean DEBUG_MODE = true;

    /**
     * 最大打印容量
     */
    private static int MAX_LENGTH = 3000;


    /**
     * log日志，超长内容分段打印
     */
    public static void deBug(String content) {
        if (DEBUG_MODE) {
            // A null content throws NullPointerException here because length is read before
            // logging.
            if (content.length() > MAX_LENGTH) {
                Log.i(TAG, "content length:" + content.length());
                // Example: 7000 characters give count 2, so the loop logs 0–3000, 3000–6000, and
                // then the remainder from 6000, because max 9000 passes the end.
                int count = content.length() / MAX_LENGTH;
                for (int i = 0; i <= count; i++) {
                    int max = MAX_LENGTH * (i + 1);
                    if (max >= content.length()) {
                        Log.i(TAG, content.substring((MAX_LENGTH) * i));
                    } else {
                        Log.i(TAG, content.substring((MAX_LENGTH) * i, max));
                    }
                }
            } else {
                Log.i(TAG, content);
            }
        }
    }

    public static void error(String content) {
        if(DEBUG_MODE){
            Log.e(TAG, content);
        }
    }

    public static void error(String error, Throwable cause) {
        if(DEBUG_MODE){
            Log.e(TAG, error, cause);
        }
    }

    /**
     * Not synchronized; it affects every later deBug and error call from any thread.
     */
    public static void setDebugMode(boolean isDebug){
        DEBUG_MODE = isDebug;
    }

}
