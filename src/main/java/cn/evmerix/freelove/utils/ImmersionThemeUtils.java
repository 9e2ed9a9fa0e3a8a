/*
 * Holds one static entry point that takes a FragmentActivity and has an empty body.
 */
package cn.evmerix.freelove.utils;

import android.support.v4.app.FragmentActivity;

public class ImmersionThemeUtils {
    public static void transparentThem(FragmentActivity context) {
    }
}
