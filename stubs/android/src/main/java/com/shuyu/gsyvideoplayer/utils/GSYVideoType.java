// Stand-in for GSYVideoType of GSYVideoPlayer (com.shuyu.gsyvideoplayer): the show type (how the
// picture is scaled), one setting shared by every player.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    private static int sShowType;

    public static void setShowType(int type) {
        sShowType = type;
    }
}
