/** Stand-in for the Intelligoo Bluetooth lock SDK (not served here): receives the devices LibDevModel.scanDevice finds. */
package com.intelligoo.sdk;

import java.util.ArrayList;

public interface ScanCallback {
    void onScanResult(ArrayList<String> devSns, ArrayList<Integer> rssis);

    void onScanResultAtOnce(String devSn, int rssi);
}
