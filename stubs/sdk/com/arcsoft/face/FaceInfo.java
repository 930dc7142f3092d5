/** Stand-in for the ArcSoft face engine SDK (not served here): one detected face, the region of the image it covers. */
package com.arcsoft.face;

import android.graphics.Rect;

public class FaceInfo {
    final Rect rect;

    FaceInfo(Rect rect) {
        this.rect = rect;
    }
}
