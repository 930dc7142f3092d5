/** Stand-in for the Intelligoo Bluetooth lock SDK (not served here): callback for LibDevModel.openDoor. */
package com.intelligoo.sdk;

import android.os.Bundle;

public interface LibInterface {
    interface ManagerCallback {
        void setResult(int result, Bundle bundle);
    }
}
