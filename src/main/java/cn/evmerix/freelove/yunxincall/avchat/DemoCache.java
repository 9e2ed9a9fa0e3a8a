package cn.evmerix.freelove.yunxincall.avchat;

import android.content.Context;

/**
 * The application context for the call parts that live outside an activity (NIMInitManager).
 */
public class DemoCache {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        DemoCache.context = context.getApplicationContext();
    }
}
