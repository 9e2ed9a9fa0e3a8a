// Stand-in for NetEase IM SDK's AuthService: logs this device's account in and out. There is no IM server,
// so any non-empty account and token log in; the state goes to AuthServiceObserver's observers.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;

public class AuthService {
    private static volatile StatusCode status = StatusCode.UNLOGIN;
    private static volatile String account;

    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || isEmpty(info.getAccount()) || isEmpty(info.getToken())) {
            return InvocationFuture.failed(ResponseCode.RES_EPARAM);
        }
        setStatus(StatusCode.LOGINING, null);
        setStatus(StatusCode.LOGINED, info.getAccount());
        return InvocationFuture.success(info);
    }

    public void logout() {
        setStatus(StatusCode.UNLOGIN, null);
    }

    /** Stand-in internal: the login state that NIMClient.getStatus reports. */
    public static StatusCode getStatus() {
        return status;
    }

    /** Stand-in internal: the account logged in on this device, or null. */
    public static String getAccount() {
        return status == StatusCode.LOGINED ? account : null;
    }

    /**
     * Stand-in internal: sets the login state (with the account for LOGINED) and tells the observers.
     * NIMClient.init and StubDelivery.kickOut use it besides login and logout.
     */
    public static void setStatus(StatusCode code, String loggedInAccount) {
        account = loggedInAccount;
        status = code;
        for (Observer<StatusCode> observer : AuthServiceObserver.statusObservers) {
            observer.onEvent(code);
        }
    }

    /** Stand-in internal: a new process starts logged out, with no observers. */
    public static void reset() {
        AuthServiceObserver.statusObservers.clear();
        account = null;
        status = StatusCode.UNLOGIN;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
