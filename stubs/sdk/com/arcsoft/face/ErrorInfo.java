/** Stand-in for the ArcSoft face engine SDK (not served here): result codes the callers compare with, and the
 *  engine stand-in's refusals. */
package com.arcsoft.face;

public class ErrorInfo {
    public static final int MOK = 0;
    public static final int MERR_ASF_ACTIVATION_FAIL = 0x16001;
    public static final int MERR_ASF_NOT_ACTIVATED = 0x16003;
}
