/*
 * Handler bound to the main looper that holds its Activity only through a weak reference, so
 * subclasses must check ref.get() for null.
 */
package com.peldavik.hmfsocial.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * 主线程 Handler，弱引用持有 Activity
 */
public class BaseHandler extends Handler {

    protected WeakReference<Activity> ref;

    public BaseHandler(Activity activity) {
        super(Looper.getMainLooper());
        ref = new WeakReference<>(activity);
    }
}
