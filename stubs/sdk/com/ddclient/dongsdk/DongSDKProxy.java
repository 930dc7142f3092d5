/** Stand-in for DongSDK (not served here): a plain intercom account. login() authenticates any account through the
 *  registered account callbacks; the account has no devices (both device lists are empty) unless a test called
 *  DongSDKProxy.setDevices(...): then the cache lists them. Playing a device not in the cache reports onViewError and
 *  opening its door fails; playing one of them connects (onConnect, onAuthenticate, onVideoSucc) and its door opens
 *  (0) until requestStopDeice. loginOut() clears the account and its callbacks. There is no LAN account. */
package com.ddclient.dongsdk;

import android.content.Context;
import android.view.SurfaceView;

import com.ddclient.jnisdk.InfoUser;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class DongSDKProxy {
    private static final int ERR_DEVICE_UNREACHABLE = 1;

    private static final Set<AbstractDongCallbackProxy.DongAccountCallbackImp> accountCallbacks = new LinkedHashSet<>();
    private static final Set<AbstractDongCallbackProxy.DongDeviceCallbackImp> deviceCallbacks = new LinkedHashSet<>();
    private static final Set<AbstractDongCallbackProxy.DongDeviceSettingCallbackImp> settingCallbacks = new LinkedHashSet<>();
    private static boolean accountInit;
    private static boolean deviceInit;
    private static boolean settingInit;
    private static InfoUser user;
    private static int pushInfo;
    private static ArrayList<DeviceInfo> devices = new ArrayList<>();
    private static DeviceInfo playing;

    /** Test control: the devices of the account (none when called without any). */
    public static void setDevices(DeviceInfo... deviceInfos) {
        devices = new ArrayList<>(java.util.Arrays.asList(deviceInfos));
        playing = null;
    }

    public static boolean initCompleteDongAccount() {
        return accountInit;
    }

    public static void initDongAccount(AbstractDongCallbackProxy.DongAccountCallbackImp callback) {
        accountInit = true;
        accountCallbacks.add(callback);
    }

    public static void registerAccountCallback(AbstractDongCallbackProxy.DongAccountCallbackImp callback) {
        accountCallbacks.add(callback);
    }

    public static void unRegisterAccountCallback(AbstractDongCallbackProxy.DongAccountCallbackImp callback) {
        accountCallbacks.remove(callback);
    }

    public static void login(String account, String password) {
        user = new InfoUser(account);
        for (AbstractDongCallbackProxy.DongAccountCallbackImp callback : new ArrayList<>(accountCallbacks)) {
            callback.onAuthenticate(user);
        }
    }

    public static void loginOut() {
        user = null;
        accountInit = false;
        accountCallbacks.clear();
    }

    public static void requestSetPushInfo(int type) {
        pushInfo = type;
    }

    /** The platform's list for this account is empty; the account callbacks are told a list arrived. */
    public static void requestGetDeviceListFromPlatform() {
        if (user == null) {
            return;
        }
        for (AbstractDongCallbackProxy.DongAccountCallbackImp callback : new ArrayList<>(accountCallbacks)) {
            callback.onNewListInfo();
        }
    }

    public static ArrayList<DeviceInfo> requestGetDeviceListFromCache() {
        return new ArrayList<>(devices);
    }

    public static boolean initCompleteDongAccountLan() {
        return false;
    }

    /** No LAN account comes up here, so its callbacks would never be called; they are not kept. */
    public static void registerAccountLanCallback(AbstractDongCallbackProxy.DongAccountCallbackImp callback) {
    }

    public static void unRegisterAccountLanCallback(AbstractDongCallbackProxy.DongAccountCallbackImp callback) {
    }

    public static boolean initCompleteDongDevice() {
        return deviceInit;
    }

    public static void initDongDevice(AbstractDongCallbackProxy.DongDeviceCallbackImp callback) {
        deviceInit = true;
        deviceCallbacks.add(callback);
    }

    public static void registerDongDeviceCallback(AbstractDongCallbackProxy.DongDeviceCallbackImp callback) {
        deviceCallbacks.add(callback);
    }

    public static void unRegisterDongDeviceCallback(AbstractDongCallbackProxy.DongDeviceCallbackImp callback) {
        deviceCallbacks.remove(callback);
    }

    public static boolean initCompleteDongDeviceSetting() {
        return settingInit;
    }

    public static void initDongDeviceSetting(AbstractDongCallbackProxy.DongDeviceSettingCallbackImp callback) {
        settingInit = true;
        settingCallbacks.add(callback);
    }

    public static void registerDongDeviceSettingCallback(AbstractDongCallbackProxy.DongDeviceSettingCallbackImp callback) {
        settingCallbacks.add(callback);
    }

    public static void unRegisterDongDeviceSettingCallback(AbstractDongCallbackProxy.DongDeviceSettingCallbackImp callback) {
        settingCallbacks.remove(callback);
    }

    /** A device of the account connects; any other can't be reached: the device callbacks get onViewError. */
    public static void requestStartPlayDevice(Context context, SurfaceView surfaceView, DeviceInfo device, boolean lan) {
        playing = devices.contains(device) ? device : null;
        for (AbstractDongCallbackProxy.DongDeviceCallbackImp callback : new ArrayList<>(deviceCallbacks)) {
            if (playing == null) {
                callback.onViewError(ERR_DEVICE_UNREACHABLE);
            } else {
                callback.onConnect(0);
                callback.onAuthenticate(0);
                callback.onVideoSucc();
            }
        }
    }

    /** With no device connected, the stream, sound and mic requests below have nothing to act on. */
    public static void requestRealtimePlay(int type) {
    }

    public static void requestOpenPhoneSound() {
    }

    public static void requestClosePhoneSound() {
    }

    public static void requestOpenPhoneMic() {
    }

    public static void requestClosePhoneMic() {
    }

    public static void requestStop(int type) {
    }

    public static void requestStopDeice() {
        playing = null;
    }

    /** Opening the door needs a connected device: 0 with one, else -1. */
    public static int requestDOControl() {
        return playing != null ? 0 : -1;
    }

    public static int requestGetAudioQuality() {
        return 0;
    }

    public static int requestGetBCHS() {
        return 0;
    }

    public static int requestGetQuality() {
        return 0;
    }
}
