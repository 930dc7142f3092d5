/** Stand-in for DongSDK (not served here): the app-wide current intercom account and device. */
package com.ddclient.configuration;

import com.ddclient.dongsdk.DeviceInfo;
import com.ddclient.jnisdk.InfoUser;

public class DongConfiguration {
    public static InfoUser mUserInfo;
    public static DeviceInfo mDeviceInfo;
}
