/** Stand-in for the EZVIZ open SDK (not served here): offline, it holds the app key and access token it is given and
 *  knows no devices, so getDeviceInfo fails (not logged in, or no such device). */
package com.videogo.openapi;

import android.app.Application;

import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZAccessToken;
import com.videogo.openapi.bean.EZDeviceInfo;

public class EZOpenSDK {
    private static final EZOpenSDK INSTANCE = new EZOpenSDK();
    private static boolean showLog;
    private static String appKey;
    private String accessToken;

    public static void showSDKLog(boolean show) {
        showLog = show;
    }

    public static void initLib(Application application, String key) {
        appKey = key;
    }

    public static EZOpenSDK getInstance() {
        return INSTANCE;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public EZAccessToken getEZAccessToken() {
        return new EZAccessToken(accessToken);
    }

    public EZDeviceInfo getDeviceInfo(String deviceSerial) throws BaseException {
        throw new BaseException(accessToken == null ? "萤石账号未登录" : "设备不存在：" + deviceSerial);
    }
}
