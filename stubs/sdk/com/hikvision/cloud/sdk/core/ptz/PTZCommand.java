/** Stand-in for the Hikvision cloud SDK (pieces missing from the commit): a pan-tilt direction and its code; the app
 *  names no direction, so none is defined. */
package com.hikvision.cloud.sdk.core.ptz;

public enum PTZCommand {
    ;

    private final int command;

    PTZCommand(int command) {
        this.command = command;
    }

    public int getCommand() {
        return command;
    }
}
