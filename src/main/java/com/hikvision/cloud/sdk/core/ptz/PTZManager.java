/*
 * Starts or stops a camera's pan-tilt movement through a remote HTTP API and reports the outcome
 * through an OnCommonCallBack. The public entry point hands off to a private method. That method
 * checks its inputs, builds a form body with the SDK's current access token, picks the start or
 * stop endpoint from the action, and posts the request asynchronously. The response callback
 * parses the JSON into a PTZResponse and maps it to one success or failure call on the callback.
 */
package com.hikvision.cloud.sdk.core.ptz;

import com.ezviz.stream.JsonUtils;
import com.hikvision.cloud.sdk.core.OnCommonCallBack;
import com.hikvision.cloud.sdk.cst.ApiCst;
import com.hikvision.cloud.sdk.cst.enums.CloudErrorCode;
import com.hikvision.cloud.sdk.data.PTZResponse;
import com.hikvision.cloud.sdk.http.FormBody;
import com.hikvision.cloud.sdk.http.HikHttp;
import com.hikvision.cloud.sdk.http.simple.SimpleBodyRequest;
import com.hikvision.cloud.sdk.http.simple.SimpleCallback;
import com.hikvision.cloud.sdk.http.simple.SimpleResponse;
import com.hikvision.cloud.sdk.util.CallBackUtils;
import com.hikvision.cloud.sdk.util.LogUtils;
import com.videogo.openapi.EZOpenSDK;

/**
 * 启停云台
 */
public class PTZManager {


    /**
     * 启停设备云台
     */
    public static void controlPTZ(final String deviceSerial,
                                  final int channelNo,
                                  final PTZCommand command,
                                  final PTZAction action,
                                  final int speed,
                                  final OnCommonCallBack cb) {
        // Passes every argument through unchanged; all validation happens in requestCloudControl.
        requestCloudControl(deviceSerial, channelNo, command, action, speed, cb);
    }


    /**
     * Reports each outcome through cb rather than by throwing or returning, so cb must be
     * non-null; argument errors are delivered synchronously and network results later.
     */
    private static void requestCloudControl(final String deviceSerial,
                                            final int channelNo,
                                            final PTZCommand command,
                                            final PTZAction action,
                                            final int speed,
                                            final OnCommonCallBack cb) {
        // Used only as the label in the exception log.
        final String methodName = "controlPTZ";
        // Null checks run in this order and stop at the first failure, so a call with both
        // deviceSerial and command null reports only the deviceSerial error; channelNo and speed
        // are ints and are sent unchecked.
        if (deviceSerial == null) {
            cb.onFailed(new NullPointerException("deviceSerial参数不能为空"));
            return;
        }
        if (command == null) {
            cb.onFailed(new NullPointerException("command参数不能为空"));
            return;
        }
        if (action == null) {
            cb.onFailed(new NullPointerException("action参数不能为空"));
            return;
        }
        //控制方向
        int direction = command.getCommand();

        //请求体
        FormBody formBody = FormBody.newBuilder()
                .param("accessToken", EZOpenSDK.getInstance().getEZAccessToken().getAccessToken())
                .param("deviceSerial", deviceSerial)
                .param("channelNo", channelNo)
                .param("direction", direction)
                .param("speed", speed)
                .build();
        // Only PTZAction.START picks the start endpoint; any other action goes to stop, and both
        // requests carry the same five form fields.
        String url = action == PTZAction.START ?
                ApiCst.EZVIZ_CLOUD_CONTROL_START :
                ApiCst.EZVIZ_CLOUD_CONTROL_STOP;
        ((SimpleBodyRequest.Api) HikHttp.post(url).body(formBody)).perform(new SimpleCallback<String>() {

            @Override
            public void onResponse(SimpleResponse<String, String> response) {
                // The body is treated as a string in the server's JSON format.
                String content = response.succeed();
                LogUtils.deBug(String.format("methodName:%s,api:%s，response:%s", "getVideoIntercomCallStatus", url, content));
                PTZResponse ptzResponse;
                try {
                    // A body that cannot be parsed counts as a failed PTZ operation rather than a
                    // server data error.
                    ptzResponse = JsonUtils.fromJson(content, PTZResponse.class);
                } catch (Exception e) {
                    CallBackUtils.onHandleCommonBackFailed(CloudErrorCode.PTZ_OPERATE_ERROR, cb);
                    return;
                }
                // The success test compares the string "200" in the JSON body, not the HTTP
                // status; for example, a body with code "60020" fails with PTZ_OPERATE_ERROR's
                // code and the server's msg.
                if (ptzResponse == null) {
                    CallBackUtils.onHandleCommonBackFailed(CloudErrorCode.SERVER_RETURN_DATA_ERROR, cb);
                } else if ("200".equals(ptzResponse.getCode())) {
                    CallBackUtils.onHandleCommonBackSuccess(cb);
                } else {
                    CallBackUtils.onHandleCommonBackFailed(CloudErrorCode.PTZ_OPERATE_ERROR.getCode(),
                            ptzResponse.getMsg(), cb);
                }
            }

            @Override
            public void onException(Exception e) {
                // The base SimpleCallback.onException is empty, so this call has no effect of its
                // own; the transport exception reaches cb unwrapped before it is logged.
                super.onException(e);
                CallBackUtils.onHandleCommonBackFailed(e, cb);
                LogUtils.error(String.format("method:%s,\nerror:%s", methodName, e.getMessage()));
            }
        });


    }
}
