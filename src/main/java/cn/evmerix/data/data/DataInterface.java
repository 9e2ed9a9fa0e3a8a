/*
 * Static process-wide holder for the Context and client channel and version name; init must run
 * before SpHelper reads context, and setDebugMode switches Config.sEnableLog.
 */
package cn.evmerix.data.data;

import android.content.Context;

import cn.evmerix.data.Config;

/**
 * 全局config
 */

public class DataInterface {
    public static Context context;
    public static String clientVersionChannel;
    public static String clientVersionName;
    //使用前必须初始化
    public static void init(Context baseContext, String channel, String versionName) {
        context = baseContext;
        clientVersionChannel = channel;
        clientVersionName = versionName;
    }

    public static void setDebugMode(boolean debugMode) {
        Config.sEnableLog = debugMode;
    }
    public static void setClientVersionChannel(String channel){
        clientVersionChannel = channel;
    }
    public static void setClientVersionName(String versionName){
        clientVersionName = versionName;
    }
}
