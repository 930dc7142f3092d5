/** Stand-in for the Hikvision cloud SDK (pieces missing from the commit): the video intercom call requests. There is
 *  no network here, so each one fails with an IOException, unless a test called
 *  VideoIntercomCallManager.setCall(deviceSerial, status): then that device's call answers with its status ("ring",
 *  "onCall", "idle"), and the signals move it: "answer" a ringing call to "onCall", "reject" it or "hangUp" an
 *  answered one to "idle"; any other signal fails. setCall(null, null) takes the call away. */
package com.hikvision.cloud.sdk.core;

import com.hikvision.cloud.sdk.util.CallBackUtils;

import java.io.IOException;

public class VideoIntercomCallManager {
    private static final String OFFLINE = "网络不可用，无法连接云端";

    private static volatile String callDevice;
    private static volatile String callStatus;

    /** Test control: the call at a device and its status, as the cloud would report it. */
    public static void setCall(String deviceSerial, String status) {
        callDevice = deviceSerial;
        callStatus = status;
    }

    public static String getVideoIntercomCallStatus(String authorization, String deviceSerial) throws Exception {
        if (callDevice == null || !callDevice.equals(deviceSerial)) {
            throw new IOException(OFFLINE);
        }
        return callStatus;
    }

    public static void getVideoIntercomCallStatus(String authorization, String deviceSerial, OnCommonCallBackV2<String> cb) {
        cb.onFailed(new IOException(OFFLINE));
    }

    public static void sendVideoIntercomCallSignal(String authorization, TalkCallInfo talkCallInfo, String cmdType,
                                                   OnCommonCallBack cb) {
        if (callDevice == null || !callDevice.equals(talkCallInfo.deviceSerial)) {
            CallBackUtils.onHandleCommonBackFailed(new IOException(OFFLINE), cb);
        } else if ("ring".equals(callStatus) && ("answer".equals(cmdType) || "reject".equals(cmdType))
                || "onCall".equals(callStatus) && "hangUp".equals(cmdType)) {
            callStatus = "answer".equals(cmdType) ? "onCall" : "idle";
            CallBackUtils.onHandleCommonBackSuccess(cb);
        } else {
            CallBackUtils.onHandleCommonBackFailed(new IllegalStateException("设备当前状态不支持该操作"), cb);
        }
    }
}
