// Stand-in for NetEase IM SDK's ResponseCode: the result codes this stand-in reports.
package com.netease.nimlib.sdk;

public interface ResponseCode {
    int RES_SUCCESS = 200;
    /** The request needs a logged-in account. */
    int RES_UNLOGIN = 401;
    /** A parameter is missing or names nothing (empty account, unknown call). */
    int RES_EPARAM = 414;
    /** Reported with onException. */
    int RES_EXCEPTION = 1000;
}
