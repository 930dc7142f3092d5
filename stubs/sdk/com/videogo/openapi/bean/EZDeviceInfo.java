/** Stand-in for the EZVIZ open SDK (not served here): a device of the account (the offline account has none). */
package com.videogo.openapi.bean;

public class EZDeviceInfo {
}
