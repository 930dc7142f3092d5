/** Stand-in for ShareSDK (not served here): one Platform per name. No client app is signed in, so authorize and share
 *  answer onCancel, unless a test called ShareSDK.setAccount(platformName, userId, userName, userIcon, userGender):
 *  then that platform's authorize completes with that account in getDb(), and its shares complete (a null userId
 *  signs the account out again). */
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = new Platform();
            platforms.put(name, platform);
        }
        return platform;
    }

    /** Test control: the user signed in to that platform's client app on this device (userId null: none). */
    public static void setAccount(String platformName, String userId, String userName, String userIcon, String userGender) {
        getPlatform(platformName).account = userId == null ? null : new PlatformDb(userId, userName, userIcon, userGender);
    }
}
