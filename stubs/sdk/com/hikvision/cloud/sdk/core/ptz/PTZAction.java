/** Stand-in for the Hikvision cloud SDK (pieces missing from the commit): start or stop a pan-tilt move. */
package com.hikvision.cloud.sdk.core.ptz;

public enum PTZAction {
    START, STOP
}
