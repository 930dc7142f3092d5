/** Stand-in for the Aurine bleself Bluetooth access SDK (not served here): no door is in range unless a test called
 *  BluetoothApiAction.setDevicesInRange(macs...) (found at rssi -50); unlocking one in range succeeds, else it fails. */
package com.smarthome.bleself.sdk;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mt.sdk.ble.MTBLEDevice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BluetoothApiAction {
    private static final int RSSI = -50;
    private static final int NOT_IN_RANGE = 1;
    private static volatile List<String> inRange = new ArrayList<>();

    /** Test control: the MAC addresses ("AA:BB:CC:DD:EE:FF") of the doors now in range (none clears it). */
    public static void setDevicesInRange(String... macs) {
        inRange = new ArrayList<>(Arrays.asList(macs));
    }

    /** The QR content a door reads: room and validity window. */
    public static String bluetoothActionQRCodeCreate(String room, long start, long end) {
        return room + "," + start + "," + end;
    }

    /** Scans scanTimes rounds of workTime seconds with sleepTime seconds between them. */
    public static void bluetoothActionStartDiscovery(Context context, int workTime, int sleepTime, int scanTimes,
                                                     final IBluetoothApiInterface.IBluetoothScanCallback<Object> callback) {
        final List<String> found = inRange;
        Handler main = new Handler(Looper.getMainLooper());
        for (int round = 0; round < scanTimes; round++) {
            for (String mac : found) {
                final MTBLEDevice device = new MTBLEDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac), RSSI);
                main.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        callback.onScan(device);
                    }
                }, round * (workTime + sleepTime) * 1000L);
            }
        }
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onScanOver();
            }
        }, (scanTimes * workTime + (scanTimes - 1) * sleepTime) * 1000L);
    }

    public static void bluetoothActionUnlock(final String mac, String key, Context context,
                                             final IBluetoothApiInterface.IBluetoothApiCallback<Object> callback) {
        final boolean near = inRange.contains(mac);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (near) {
                    callback.onSuccess(mac);
                } else {
                    callback.onFailure(NOT_IN_RANGE, "device not in range");
                }
            }
        });
    }
}
