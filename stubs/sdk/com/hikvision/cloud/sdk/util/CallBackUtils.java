/** Stand-in for the Hikvision cloud SDK (pieces missing from the commit): reports a result to an OnCommonCallBack,
 *  when one was given. */
package com.hikvision.cloud.sdk.util;

import com.hikvision.cloud.sdk.core.OnCommonCallBack;
import com.hikvision.cloud.sdk.cst.enums.CloudErrorCode;

public class CallBackUtils {
    public static void onHandleCommonBackSuccess(OnCommonCallBack cb) {
        if (cb != null) {
            cb.onSuccess();
        }
    }

    public static void onHandleCommonBackFailed(Exception e, OnCommonCallBack cb) {
        if (cb != null) {
            cb.onFailed(e);
        }
    }

    public static void onHandleCommonBackFailed(CloudErrorCode errorCode, OnCommonCallBack cb) {
        onHandleCommonBackFailed(errorCode.getCode(), errorCode.getMsg(), cb);
    }

    public static void onHandleCommonBackFailed(int code, String msg, OnCommonCallBack cb) {
        onHandleCommonBackFailed(new Exception(msg + "(" + code + ")"), cb);
    }
}
