/** Stand-in for DongSDK (not served here): the signed-in intercom account. */
package com.ddclient.jnisdk;

public class InfoUser {
    private final String userName;

    public InfoUser(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        return "InfoUser{" + userName + "}";
    }
}
