/** Stand-in for the ArcSoft face engine SDK (not served here). Online activation is a licence check and always refuses;
 *  init and the engine's work answer "not activated" unless a test's own call FaceEngine.setActivated(true) marked it
 *  activated. detectFaces finds no face unless a test called FaceEngine.setFacePresent(true), then one face over the
 *  image centre; features come from the pixels. */
package com.arcsoft.face;

import android.content.Context;
import android.graphics.Rect;

import com.arcsoft.face.enums.DetectFaceOrientPriority;
import com.arcsoft.face.enums.DetectMode;

import java.util.List;

public class FaceEngine {
    public static final int CP_PAF_BGR24 = 1;

    /** Grid of cells over the face whose mean grey levels form the feature. */
    private static final int GRID = 8;

    private static volatile boolean facePresent;
    private static volatile boolean activated;

    /** Test control: whether the engine counts as activated (no licence server can activate it here). */
    public static void setActivated(boolean isActivated) {
        activated = isActivated;
    }

    /** Test control: whether the next images shown to the engine contain a face. */
    public static void setFacePresent(boolean present) {
        facePresent = present;
    }

    public static void getVersion(VersionInfo versionInfo) {
    }

    public int activeOnline(Context context, String appId, String sdkKey) {
        return ErrorInfo.MERR_ASF_ACTIVATION_FAIL;
    }

    public int getActiveFileInfo(Context context, ActiveFileInfo activeFileInfo) {
        return activated ? ErrorInfo.MOK : ErrorInfo.MERR_ASF_NOT_ACTIVATED;
    }

    public int init(Context context, DetectMode detectMode, DetectFaceOrientPriority orientPriority,
                    int scale, int maxFaceNum, int combinedMask) {
        return activated ? ErrorInfo.MOK : ErrorInfo.MERR_ASF_NOT_ACTIVATED;
    }

    public int unInit() {
        return ErrorInfo.MOK;
    }

    public int detectFaces(byte[] data, int width, int height, int format, List<FaceInfo> faceInfoList) {
        if (!activated) {
            return ErrorInfo.MERR_ASF_NOT_ACTIVATED;
        }
        if (facePresent) {
            faceInfoList.add(new FaceInfo(new Rect(width / 4, height / 4, width * 3 / 4, height * 3 / 4)));
        }
        return ErrorInfo.MOK;
    }

    public int extractFaceFeature(byte[] data, int width, int height, int format, FaceInfo faceInfo, FaceFeature feature) {
        if (!activated) {
            return ErrorInfo.MERR_ASF_NOT_ACTIVATED;
        }
        Rect r = faceInfo.rect;
        byte[] out = new byte[GRID * GRID];
        for (int gy = 0; gy < GRID; gy++) {
            for (int gx = 0; gx < GRID; gx++) {
                int x0 = r.left + r.width() * gx / GRID, x1 = r.left + r.width() * (gx + 1) / GRID;
                int y0 = r.top + r.height() * gy / GRID, y1 = r.top + r.height() * (gy + 1) / GRID;
                long sum = 0;
                int n = 0;
                for (int y = y0; y < y1; y++) {
                    for (int x = x0; x < x1; x++) {
                        int i = (y * width + x) * 3;
                        sum += (data[i] & 0xff) + (data[i + 1] & 0xff) + (data[i + 2] & 0xff);
                        n += 3;
                    }
                }
                out[gy * GRID + gx] = (byte) (n == 0 ? 0 : sum / n);
            }
        }
        feature.featureData = out;
        return ErrorInfo.MOK;
    }
}
