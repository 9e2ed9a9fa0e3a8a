// Stand-in for PlatformConfig of the Umeng share SDK (com.umeng.socialize): takes each platform's app
// keys. The stand-in reaches no platform, so the keys go unused.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }
}
