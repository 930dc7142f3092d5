/** Stand-in for the MT BLE SDK (not served here): one device found by a scan, with its averaged signal strength. */
package com.mt.sdk.ble;

import android.bluetooth.BluetoothDevice;

public class MTBLEDevice {
    private final BluetoothDevice device;
    private final int avgRssi;

    public MTBLEDevice(BluetoothDevice device, int avgRssi) {
        this.device = device;
        this.avgRssi = avgRssi;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public int getAvgRssi() {
        return avgRssi;
    }
}
