/*
 * Converts between dp, sp and pixels using the display metrics of the context's resources, and
 * reads the app's version name.
 */
package cn.evmerix.base.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

public class CommonUtil {

    public static float convertDpToPixel(float dp, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // density is pixels per dp: 12dp at density 3.0 gives 36px. The result is a float, so
        // callers cast or round it.
        return dp * metrics.density;
    }

    public static float converPixelToDp(float px, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The inverse: 36px at density 3.0 gives 12dp.
        return px / metrics.density;
    }

    public static float convertSpToPixel(float sp, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // scaledDensity includes the user's font scale, so the same number in sp can give more
        // pixels than it would in dp.
        return sp * metrics.scaledDensity;
    }

    /**
     * The app's versionName from its manifest, or "" when the package can't be read.
     */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
