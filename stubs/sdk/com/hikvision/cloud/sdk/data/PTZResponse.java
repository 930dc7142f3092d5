/** Stand-in for the Hikvision cloud SDK (pieces missing from the commit): the pan-tilt control answer (Gson bean). */
package com.hikvision.cloud.sdk.data;

public class PTZResponse {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
