/** Stand-in for the ArcSoft face engine SDK (not served here): face orientation passed to FaceEngine.init. */
package com.arcsoft.face.enums;

public enum DetectFaceOrientPriority {
    ASF_OP_0_ONLY
}
