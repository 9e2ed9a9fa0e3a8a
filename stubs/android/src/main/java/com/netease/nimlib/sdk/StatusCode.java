// Stand-in for NetEase IM SDK's StatusCode: the login state of this device's account.
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN,
    LOGINING,
    LOGINED,
    /** The account logged in on another device (StubDelivery.kickOut). */
    KICKOUT;

    /** True for states that end the login for good; the app then logs the user out. */
    public boolean wontAutoLogin() {
        return this == KICKOUT;
    }
}
