/** Stand-in for DongSDK (not served here): an intercom device of the account (the stand-in account has none). */
package com.ddclient.dongsdk;

public class DeviceInfo {
    public int dwDeviceID;
    public String deviceName;
}
