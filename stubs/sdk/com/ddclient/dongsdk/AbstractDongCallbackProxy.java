/** Stand-in for DongSDK (not served here): the account, device and device-setting callbacks; each event does nothing
 *  unless overridden. */
package com.ddclient.dongsdk;

import com.ddclient.jnisdk.InfoUser;

public abstract class AbstractDongCallbackProxy {

    public static class DongAccountCallbackImp {
        public int onAuthenticate(InfoUser tInfo) {
            return 0;
        }

        public int onUserError(int nErrNo) {
            return 0;
        }

        public int onNewListInfo() {
            return 0;
        }
    }

    public static class DongDeviceCallbackImp {
        public int onConnect(int nType) {
            return 0;
        }

        public int onAuthenticate(int nType) {
            return 0;
        }

        public int onVideoSucc() {
            return 0;
        }

        public int onViewError(int nErrNo) {
            return 0;
        }

        public int onTrafficStatistics(float upload, float download) {
            return 0;
        }

        public int onPlayError(int nReason, String username) {
            return 0;
        }
    }

    public static class DongDeviceSettingCallbackImp {
        public int onOpenDoor(int result) {
            return 0;
        }
    }
}
