/** Stand-in for the Hikvision cloud SDK (pieces missing from the commit): the video intercom call requests. There is
 *  no network here, so each one fails with an IOException. */
package com.hikvision.cloud.sdk.core;

import com.hikvision.cloud.sdk.util.CallBackUtils;

import java.io.IOException;

public class VideoIntercomCallManager {
    private static final String OFFLINE = "网络不可用，无法连接云端";

    public static String getVideoIntercomCallStatus(String authorization, String deviceSerial) throws Exception {
        throw new IOException(OFFLINE);
    }

    public static void getVideoIntercomCallStatus(String authorization, String deviceSerial, OnCommonCallBackV2<String> cb) {
        cb.onFailed(new IOException(OFFLINE));
    }

    public static void sendVideoIntercomCallSignal(String authorization, TalkCallInfo talkCallInfo, String cmdType,
                                                   OnCommonCallBack cb) {
        CallBackUtils.onHandleCommonBackFailed(new IOException(OFFLINE), cb);
    }
}
