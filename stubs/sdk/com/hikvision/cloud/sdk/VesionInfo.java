/** Stand-in for the Hikvision cloud SDK (pieces missing from the commit): the SDK version CloudOpenSDK reports. */
package com.hikvision.cloud.sdk;

class VesionInfo {
    static String getVersion() {
        return "1.0.0";
    }
}
