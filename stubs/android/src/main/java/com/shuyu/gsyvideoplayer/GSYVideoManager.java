// Stand-in for GSYVideoManager of GSYVideoPlayer (com.shuyu.gsyvideoplayer): the one shared playback,
// here the player that started playing last.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    private static StandardGSYVideoPlayer sPlayer;

    /** Called by a player that starts playing. */
    public static void setPlaying(StandardGSYVideoPlayer player) {
        sPlayer = player;
    }

    /** Called by a player that is released. */
    public static void released(StandardGSYVideoPlayer player) {
        if (sPlayer == player) {
            sPlayer = null;
        }
    }

    /** Releases the player that is playing, if any. */
    public static void releaseAllVideos() {
        if (sPlayer != null) {
            sPlayer.release();
        }
    }
}
