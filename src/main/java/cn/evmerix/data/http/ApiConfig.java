/*
 * Chooses the server address for API and app-update requests. A system property, when set, is used
 * for both. Otherwise the debuggable flag of the application in DataInterface.context picks the
 * test or release constant, so that context must be set before either method runs.
 */
package cn.evmerix.data.http;

import android.content.pm.ApplicationInfo;

import cn.evmerix.data.data.DataInterface;

/**
 * api配置接口
 */

public class ApiConfig {

    private static final String BASE_DOMAIN_TEST = "http://api.app-service.example/";
    private static final String BASE_DOMAIN_RELEASE = "http://api.app-service.example/";

    //正式环境与测试环境更换
    private static final String UPDATE_APP_URL_TEST = "http://api.app-service.example/";
    private static final String UPDATE_APP_URL_RELEASE = "http://api.app-service.example/";

    public static String getBaseApiUrl() {
        String url = System.getProperty("freelove.api.url");
        if (url != null) {
            return url;
        }
        // A null ApplicationInfo counts as a release build.
        boolean isDebug = (DataInterface.context.getApplicationInfo() != null && (DataInterface.context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        if (isDebug) {
            return BASE_DOMAIN_TEST;
        } else {
            return BASE_DOMAIN_RELEASE;
        }
    }

    public static String getUpdateUrl() {
        // The update address reads the same property as the API address, so one override redirects
        // both.
        String url = System.getProperty("freelove.api.url");
        if (url != null) {
            return url;
        }
        boolean isDebug = (DataInterface.context.getApplicationInfo() != null && (DataInterface.context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        if (isDebug) {
            return UPDATE_APP_URL_TEST;
        } else {
            return UPDATE_APP_URL_RELEASE;
        }
    }
}
