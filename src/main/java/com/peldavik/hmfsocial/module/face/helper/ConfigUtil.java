/*
 * Stores face detection settings in the private preferences file face_config.
 */
package com.peldavik.hmfsocial.module.face.helper;

import android.content.Context;

/**
 * 人脸识别配置
 */
public class ConfigUtil {
    private static final String APP_NAME = "face_config";
    private static final String FT_ORIENT = "ftOrient";

    /**
     * 保存人脸检测角度
     */
    public static void setFtOrient(Context context, int ftOrient) {
        // apply writes to disk in the background, so the call returns before the write finishes.
        context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE).edit().putInt(FT_ORIENT, ftOrient).apply();
    }
}
