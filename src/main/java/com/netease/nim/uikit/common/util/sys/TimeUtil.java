package com.netease.nim.uikit.common.util.sys;

import java.util.Locale;

public class TimeUtil {
    /**
     * Seconds as "mm:ss", or "HH:mm:ss" from one hour on, e.g. 125 gives "02:05".
     */
    public static String secCustomToTime(int seconds) {
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }
}
