/** Stand-in for the Intelligoo Bluetooth lock SDK (not served here): no lock is in range unless a test called
 *  LibDevModel.setDevicesInRange(serials...) (reported at rssi -50); opening one in range answers 0, else the 0x30 timeout. */
package com.intelligoo.sdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LibDevModel {
    private static final int RSSI = -50;
    private static final int TIMEOUT = 0x30;
    private static volatile List<String> inRange = new ArrayList<>();

    public String devMac;
    public String devSn;
    public String eKey;

    /** Test control: the serials of the locks now in range (none clears it). */
    public static void setDevicesInRange(String... devSns) {
        inRange = new ArrayList<>(Arrays.asList(devSns));
    }

    public static int scanDevice(Context context, boolean isScan, int scanTime, final ScanCallback callback) {
        final List<String> found = inRange;
        Handler main = new Handler(Looper.getMainLooper());
        final ArrayList<String> sns = new ArrayList<>();
        final ArrayList<Integer> rssis = new ArrayList<>();
        for (final String sn : found) {
            sns.add(sn);
            rssis.add(RSSI);
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onScanResultAtOnce(sn, RSSI);
                }
            });
        }
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onScanResult(sns, rssis);
            }
        }, scanTime);
        return 0;
    }

    public static int openDoor(Context context, LibDevModel device, final LibInterface.ManagerCallback callback) {
        final int result = inRange.contains(device.devSn) ? 0 : TIMEOUT;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.setResult(result, new Bundle());
            }
        });
        return 0;
    }
}
