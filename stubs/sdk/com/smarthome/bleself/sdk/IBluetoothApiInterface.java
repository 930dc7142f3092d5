/** Stand-in for the Aurine bleself Bluetooth access SDK (not served here): callbacks of BluetoothApiAction. */
package com.smarthome.bleself.sdk;

import com.mt.sdk.ble.MTBLEDevice;

public interface IBluetoothApiInterface {
    interface IBluetoothApiCallback<T> {
        void onFailure(int errorCode, String errorMsg);

        void onSuccess(T result);
    }

    interface IBluetoothScanCallback<T> {
        void onScanOver();

        void onScanFail(int errorCode, String errorMsg);

        void onScan(MTBLEDevice device);
    }
}
