/** Stand-in for the Hikvision cloud SDK (pieces missing from the commit): the SDK's failure codes and texts. */
package com.hikvision.cloud.sdk.cst.enums;

public enum CloudErrorCode {
    SDK_INIT_ERROR(1001, "SDK初始化失败"),
    SDK_TOKEN_EXPIRE_ERROR(1002, "授权已过期，请重新初始化"),
    SERVER_REQUEST_ERROR(2001, "请求参数错误"),
    SERVER_REQUEST_OVER_LIMIT(2002, "请求次数超过限制"),
    SERVER_STATUS_ERROR(2003, "服务器异常"),
    SERVER_RETURN_DATA_ERROR(2004, "服务器返回数据错误"),
    PTZ_OPERATE_ERROR(3001, "云台操作失败");

    private final int code;
    private final String msg;

    CloudErrorCode(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
