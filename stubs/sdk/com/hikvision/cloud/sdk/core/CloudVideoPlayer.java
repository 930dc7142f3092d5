/** Stand-in for the Hikvision cloud SDK (pieces missing from the commit): a device's live view and voice talk. There
 *  is no network here, so starting either reports a failure to its listener; stopping reports success. */
package com.hikvision.cloud.sdk.core;

import android.view.SurfaceHolder;

public class CloudVideoPlayer {
    private static final int ERROR_OFFLINE = -1;
    private static final String OFFLINE = "网络不可用，无法连接设备";
    private static final String SOLUTION = "请检查网络后重试";

    private final String deviceSerial;
    private final int channelNo;
    private SurfaceHolder surfaceHolder;
    private OnRealPlayListener realPlayListener;
    private OnVoiceTalkListener voiceTalkListener;
    private String verifyCode;
    private boolean soundOn = true;

    public interface OnRealPlayListener {
        void onRealPlaySuccess();

        void onRealPlayFailed(int errorCode, String moduleCode, String description, String sulution);

        void onVideoSizeChanged(int width, int height);

        void onStopRealPlaySuccess();
    }

    public interface OnVoiceTalkListener {
        void onStartVoiceTalkSuccess();

        void onVoiceTalkFail(int errorCode, String moduleCode, String description, String sulution);

        void onStopVoiceTalkSuccess();
    }

    public CloudVideoPlayer(String deviceSerial, int channelNo) {
        this.deviceSerial = deviceSerial;
        this.channelNo = channelNo;
    }

    public void setSurfaceHolder(SurfaceHolder surfaceHolder) {
        this.surfaceHolder = surfaceHolder;
    }

    public void setOnRealPlayListener(OnRealPlayListener listener) {
        realPlayListener = listener;
    }

    public void setOnVoicTalkListener(OnVoiceTalkListener listener) {
        voiceTalkListener = listener;
    }

    public void setPlayVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void closeSound() {
        soundOn = false;
    }

    /**
     * Always reports the fixed offline failure and ignores the serial, channel, surface and verify
     * code. The real SDK tries to open the device's live stream.
     */
    public void startRealPlay() {
        realPlayListener.onRealPlayFailed(ERROR_OFFLINE, "", OFFLINE, SOLUTION);
    }

    public void stopRealPlay() {
        realPlayListener.onStopRealPlaySuccess();
    }

    /**
     * Always fails the same way for voice talk and never reaches the device, unlike the real SDK.
     */
    public void startVoiceTalk() {
        voiceTalkListener.onVoiceTalkFail(ERROR_OFFLINE, "", OFFLINE, SOLUTION);
    }

    public void stopVoiceTalk() {
        voiceTalkListener.onStopVoiceTalkSuccess();
    }

    public void release() {
        surfaceHolder = null;
        realPlayListener = null;
        voiceTalkListener = null;
    }
}
