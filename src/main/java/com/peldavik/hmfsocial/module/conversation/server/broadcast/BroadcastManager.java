/*
 * Lazily creates one shared instance that keeps the application context, and sends a plain Intent
 * carrying only an action string to every receiver registered for it.
 */
package com.peldavik.hmfsocial.module.conversation.server.broadcast;

import android.content.Context;
import android.content.Intent;

/**
 * 发送广播，如群组列表变化 "GROUP_LIST_UPDATE"
 */
public class BroadcastManager {

    private static BroadcastManager sInstance;

    private final Context mContext;

    private BroadcastManager(Context context) {
        // The application context avoids holding an Activity past its life.
        mContext = context.getApplicationContext();
    }

    public static BroadcastManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new BroadcastManager(context);
        }
        return sInstance;
    }

    public void sendBroadcast(String action) {
        mContext.sendBroadcast(new Intent(action));
    }
}
