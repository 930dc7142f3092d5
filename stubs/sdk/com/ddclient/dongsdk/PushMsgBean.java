/** Stand-in for DongSDK (not served here): a device push message. */
package com.ddclient.dongsdk;

public class PushMsgBean {
    private String deviceId;
    private String message;
    private int pushState;
    private String pushTime;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPushState(int pushState) {
        this.pushState = pushState;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }
}
