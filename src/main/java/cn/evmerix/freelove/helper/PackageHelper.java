package cn.evmerix.freelove.helper;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Checks for other apps on the device.
 */
public class PackageHelper {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * Whether WeChat is installed, which WeChat Pay needs.
     */
    public static boolean isWeChatInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
