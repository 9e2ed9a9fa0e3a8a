package cn.evmerix.data;

/**
 * 数据层配置
 */
public class Config {
    /**
     * Set through DataInterface.setDebugMode; turns the http logs on.
     */
    public static boolean sEnableLog = false;

    /**
     * OAuth client sent as HTTP Basic auth before a user token exists.
     */
    public static String client_id = "freelove-android";
    public static String client_secret = "freelove-android-secret";
}
