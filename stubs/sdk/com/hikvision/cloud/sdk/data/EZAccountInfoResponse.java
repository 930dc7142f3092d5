/** Stand-in for the Hikvision cloud SDK (pieces missing from the commit): the EZVIZ account answer (Gson bean). */
package com.hikvision.cloud.sdk.data;

public class EZAccountInfoResponse {
    private Integer code;
    private String message;
    private DataBean data;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;
        private String appKey;

        public String getToken() {
            return token;
        }

        public String getAppKey() {
            return appKey;
        }
    }
}
