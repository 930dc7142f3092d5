/*
 * Callbacks for a camera's open, each preview frame as NV21 bytes, close, error and orientation
 * change.
 */
package com.peldavik.hmfsocial.module.face;

import android.hardware.Camera;

public interface CameraListener {
    void onCameraOpened(Camera camera, int cameraId, int displayOrientation, boolean isMirror);

    void onPreview(byte[] nv21, Camera camera);

    void onCameraClosed();

    void onCameraError(Exception e);

    void onCameraConfigurationChanged(int cameraID, int displayOrientation);
}
