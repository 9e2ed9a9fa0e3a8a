// Stand-in for VideoAllCallBack of GSYVideoPlayer (com.shuyu.gsyvideoplayer): told when a player
// starts preparing a URL and when it is prepared and plays.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void onStartPrepared(String url, Object... objects);

    void onPrepared(String url, Object... objects);
}
