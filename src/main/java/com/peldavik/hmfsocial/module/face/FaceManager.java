/*
 * Keeps a single FaceEngine behind a static instance and, when initFaceEngine is called, activates
 * it online on a new background thread. Activation codes are only logged, then the active-file
 * info is read and logged when that read returns 0.
 */
package com.peldavik.hmfsocial.module.face;

import android.util.Log;

import com.arcsoft.face.ActiveFileInfo;
import com.arcsoft.face.FaceEngine;
import com.peldavik.hmfsocial.App;

/**
 * 人脸识别管理类
 */
public class FaceManager {

    private static final String TAG = FaceManager.class.getSimpleName();
    private static final FaceManager ourInstance = new FaceManager();

    private FaceEngine faceEngine;

    public static FaceManager getInstance() {
        return ourInstance;
    }

    private FaceManager() {
        faceEngine = new FaceEngine();
    }

    public void initFaceEngine() {
        // Each call starts its own thread and returns at once, so callers get no signal when
        // activation ends or fails.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //激活验证
                int activeCode = faceEngine.activeOnline(App.getInstance(), "YOUR_APP_ID", "YOUR_SDK_KEY");
                if (activeCode == 0) {
                    Log.e(TAG, "激活引擎成功");
                } else if (activeCode == 90114) {
                    // 引擎已激活
                    Log.e(TAG, "引擎已激活，无需再次激活");
                } else {
                    Log.e(TAG, "引擎激活失败，错误码为 " + activeCode);
                }

                ActiveFileInfo activeFileInfo = new ActiveFileInfo();
                int res = faceEngine.getActiveFileInfo(App.getInstance(), activeFileInfo);
                if (res == 0) {
                    Log.i(TAG, activeFileInfo.toString());
                }
            }
        }).start();
    }
}
