// Stand-in for GSYVideoADManager of GSYVideoPlayer (com.shuyu.gsyvideoplayer), the playback of the
// players that show ads. This app never starts an ad player, so there is nothing to release.
package com.shuyu.gsyvideoplayer;

public class GSYVideoADManager {
    public static void releaseAllVideos() {
    }
}
