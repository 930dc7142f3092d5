/** Stand-in for the ArcSoft face engine SDK (not served here): result codes the callers compare with. */
package com.arcsoft.face;

public class ErrorInfo {
    public static final int MOK = 0;
}
