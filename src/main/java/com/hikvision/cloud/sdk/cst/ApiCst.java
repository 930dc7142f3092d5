/*
 * Holds the base host and full endpoint URLs for the cloud API and the video open platform. Each
 * URL is a static string built from its host constant.
 */
package com.hikvision.cloud.sdk.cst;

public class ApiCst {
    /**
     * 云端接口host地址
     */
    public static final String CLOUD_API_HOST_ADDR = "https://api2.hik-cloud.com";

    /**
     * 获取免密登录so_token
     */
    public static String CLOUD_OAUTH_TOKEN = CLOUD_API_HOST_ADDR + "/oauth/token";

    /**
     * 云端获取萤石（ys7）app accesstoken接口
     */
    public static String EZVIZ_ACCOUNT_INFO = CLOUD_API_HOST_ADDR + "/v1/ezviz/account/info";

    /**
     * 视频通话通道状态接口
     */
    public static String GET_VIDEO_INTERCOMCALL_STATUS = CLOUD_API_HOST_ADDR + "/api/v1/community/visualintercom/actions/getVideoIntercomCallStatus";

    /**
     * 视频通话挂断、被叫接听结果
     */
    public static String SEND_VIDEO_INTERCOMCALL_SIGNAL = CLOUD_API_HOST_ADDR + "/api/v1/community/visualintercom/actions/sendVideoIntercomCallSignal";


    /**===========================萤石开放平台相关接口=================================================================================*/
    /**
     * 萤石开放平台接口host地址
     */
    public static String EZVIZ_API_HOST_ADDR = "https://open.ys7.com";

    /**
     * 云台启动、停止
     */
    public static String EZVIZ_CLOUD_CONTROL_START = EZVIZ_API_HOST_ADDR + "/api/lapp/device/ptz/start";
    /**
     * Derived URLs are concatenated once, when the class initializes, so reassigning
     * EZVIZ_API_HOST_ADDR later leaves this value and the start URL pointing at the old host;
     * PTZManager uses this one for every action other than START.
     */
    public static String EZVIZ_CLOUD_CONTROL_STOP = EZVIZ_API_HOST_ADDR + "/api/lapp/device/ptz/stop";


}
