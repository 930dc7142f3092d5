/** Stand-in for DongSDK (not served here): an intercom device of the account (the stand-in account has none unless a test sets some). */
package com.ddclient.dongsdk;

public class DeviceInfo {
    public int dwDeviceID;
    public String deviceName;
}
