/*
 * Receives ShareSDK platform callbacks and only logs them at error level. Success and cancel each
 * log a fixed message, and an error logs the throwable's localized message; no result or platform
 * data is read.
 */
package com.peldavik.hmfsocial.module.share;

import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

public class ShareListener implements PlatformActionListener {
    private static final String TAG = ShareListener.class.getCanonicalName();

    public ShareListener() {
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        Log.e(TAG, "分享成功");
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        Log.e(TAG, "分享错误" + throwable.getLocalizedMessage());
    }

    @Override
    public void onCancel(Platform platform, int action) {
        Log.e(TAG, "分享取消");
    }
}
