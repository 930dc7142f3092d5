/** Stand-in for the ArcSoft face engine SDK (not served here): activation info filled by FaceEngine.getActiveFileInfo. */
package com.arcsoft.face;

public class ActiveFileInfo {
}
