// Stand-in for NetEase IM SDK's NIMUtil: tells the app's main process from its other processes.
package com.netease.nimlib.sdk.util;

import android.app.Application;
import android.content.Context;

public class NIMUtil {
    public static boolean isMainProcess(Context context) {
        return context.getApplicationInfo().processName.equals(Application.getProcessName());
    }
}
