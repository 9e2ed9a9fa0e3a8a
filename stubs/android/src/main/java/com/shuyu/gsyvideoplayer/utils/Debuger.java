// Stand-in for Debuger of GSYVideoPlayer (com.shuyu.gsyvideoplayer): switches the player's debug log on.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {
    private static boolean sDebug;

    public static void enable() {
        sDebug = true;
    }

    public static void printfLog(String log) {
        if (sDebug) {
            Log.d("GSYVideoPlayer", log);
        }
    }
}
