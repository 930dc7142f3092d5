/** Stand-in for the ArcSoft face engine SDK (not served here): version info filled by FaceEngine.getVersion. */
package com.arcsoft.face;

public class VersionInfo {
}
