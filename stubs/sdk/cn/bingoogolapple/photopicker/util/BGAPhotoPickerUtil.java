/** Stand-in for BGAPhotoPicker 1.2.x (not served here): the toast helper, shown with the running Application. */
package cn.bingoogolapple.photopicker.util;

import android.app.ActivityThread;
import android.widget.Toast;

public class BGAPhotoPickerUtil {

    public static void show(int resId) {
        Toast.makeText(ActivityThread.currentApplication(), resId, Toast.LENGTH_SHORT).show();
    }
}
