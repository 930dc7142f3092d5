/*
 * Opens one android.hardware.Camera, shows its preview on a TextureView and forwards open, close,
 * error and raw frame events to a CameraListener. A Builder collects the settings. Call init
 * before the surface appears so the texture listener is registered, then start to open the camera
 * and release to close it. start, release and onSurfaceTextureAvailable are synchronized, so the
 * texture is attached either at start, when it is already available, or later when the surface
 * arrives.
 */
package com.peldavik.hmfsocial.module.face.contract;

import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;

import com.peldavik.hmfsocial.module.face.CameraListener;

import java.io.IOException;
import java.util.List;

/**
 * 相机预览：把 android.hardware.Camera 的画面显示在 TextureView 上
 */
public class CameraHelper implements Camera.PreviewCallback, TextureView.SurfaceTextureListener {
    /**
     * Null while closed; start opens only when it is null and release acts only when it is
     * non-null, so repeated calls do nothing extra.
     */
    private Camera mCamera;
    private Point previewViewSize;
    private int rotation;
    private int specificCameraId;
    private boolean isMirror;
    private TextureView previewView;
    private CameraListener cameraListener;

    private CameraHelper(Builder builder) {
        previewViewSize = builder.previewViewSize;
        rotation = builder.rotation;
        specificCameraId = builder.specificCameraId;
        isMirror = builder.isMirror;
        previewView = builder.previewView;
        cameraListener = builder.cameraListener;
    }

    public void init() {
        previewView.setSurfaceTextureListener(this);
        if (isMirror) {
            // A negative X scale flips the view horizontally into a mirror image; the flag is also
            // passed to onCameraOpened.
            previewView.setScaleX(-1);
        }
    }

    /**
     * 打开相机并开始预览，已打开时不重复打开
     */
    public synchronized void start() {
        if (mCamera != null) {
            return;
        }
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            // Camera info is read before opening so the facing and sensor orientation are known
            // for the display rotation.
            Camera.getCameraInfo(specificCameraId, info);
            mCamera = Camera.open(specificCameraId);
            int displayOrientation = getDisplayOrientation(info);
            mCamera.setDisplayOrientation(displayOrientation);
            Camera.Parameters parameters = mCamera.getParameters();
            // getBestSize may return null, and the camera then keeps its default preview size.
            Camera.Size size = getBestSize(parameters.getSupportedPreviewSizes());
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
            }
            mCamera.setParameters(parameters);
            // 画面还没准备好时，在 onSurfaceTextureAvailable 中再设置
            if (previewView.isAvailable()) {
                mCamera.setPreviewTexture(previewView.getSurfaceTexture());
            }
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
            if (cameraListener != null) {
                cameraListener.onCameraOpened(mCamera, specificCameraId, displayOrientation, isMirror);
            }
        } catch (Exception e) {
            // Any failure after open releases the camera and clears the field, so a later start
            // can try again.
            if (mCamera != null) {
                mCamera.release();
                mCamera = null;
            }
            if (cameraListener != null) {
                cameraListener.onCameraError(e);
            }
        }
    }

    public synchronized void release() {
        if (mCamera != null) {
            // The callback is cleared before stopping, so no frame is delivered for a camera being
            // released.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
            if (cameraListener != null) {
                cameraListener.onCameraClosed();
            }
        }
    }

    private int getDisplayOrientation(Camera.CameraInfo info) {
        // Example for a back camera with sensor orientation 90 and rotation 1: degrees is 90, and
        // the result is (90-90+360)%360 = 0.
        int degrees = rotation * 90;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // The front camera uses the mirrored formula: orientation 270 and rotation 0 give
            // (270+0)%360 = 270, then (360-270)%360 = 90.
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * 选宽高比最接近预览控件的尺寸，控件尚未测量时用相机默认尺寸
     */
    private Camera.Size getBestSize(List<Camera.Size> sizes) {
        // previewViewSize must be set in the Builder whenever the camera reports sizes; a null
        // list returns null before it is read.
        if (sizes == null || previewViewSize.x <= 0 || previewViewSize.y <= 0) {
            return null;
        }
        // The ratio is the long side over the short side, so a 1080x1920 view gives 1.778 whatever
        // its orientation.
        float ratio = (float) Math.max(previewViewSize.x, previewViewSize.y) / Math.min(previewViewSize.x, previewViewSize.y);
        Camera.Size best = null;
        for (Camera.Size size : sizes) {
            // For a ratio of 1.778, 1280x720 (1.778) beats 640x480 (1.333). On a tie the earlier
            // size stays, because the test is strict.
            if (best == null || Math.abs((float) size.width / size.height - ratio) < Math.abs((float) best.width / best.height - ratio)) {
                best = size;
            }
        }
        return best;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (cameraListener != null) {
            cameraListener.onPreview(data, camera);
        }
    }

    @Override
    public synchronized void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (mCamera != null) {
            try {
                mCamera.setPreviewTexture(surface);
            } catch (IOException e) {
                if (cameraListener != null) {
                    cameraListener.onCameraError(e);
                }
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the texture itself; the camera stays open
        // until release is called.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * Unset fields keep Java defaults: camera id 0, rotation 0, no mirroring, and null view, size
     * and listener. init needs a preview view.
     */
    public static final class Builder {
        private Point previewViewSize;
        private int rotation;
        private int specificCameraId;
        private boolean isMirror;
        private TextureView previewView;
        private CameraListener cameraListener;

        public Builder previewViewSize(Point previewViewSize) {
            this.previewViewSize = previewViewSize;
            return this;
        }

        public Builder rotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        public Builder specificCameraId(int specificCameraId) {
            this.specificCameraId = specificCameraId;
            return this;
        }

        public Builder isMirror(boolean isMirror) {
            this.isMirror = isMirror;
            return this;
        }

        public Builder previewOn(TextureView previewView) {
            this.previewView = previewView;
            return this;
        }

        public Builder cameraListener(CameraListener cameraListener) {
            this.cameraListener = cameraListener;
            return this;
        }

        public CameraHelper build() {
            return new CameraHelper(this);
        }
    }
}
