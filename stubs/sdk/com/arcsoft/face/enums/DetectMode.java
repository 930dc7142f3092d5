/** Stand-in for the ArcSoft face engine SDK (not served here): detection mode passed to FaceEngine.init. */
package com.arcsoft.face.enums;

public enum DetectMode {
    ASF_DETECT_MODE_IMAGE
}
