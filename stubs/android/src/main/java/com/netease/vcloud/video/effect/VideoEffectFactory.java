// Stand-in for VideoEffectFactory of NetEase's video effect library (com.netease.vcloud.video.effect),
// which no registry serves here: makes the camera filter.
package com.netease.vcloud.video.effect;

public class VideoEffectFactory {

    public static VideoEffect getVCloudEffect() {
        return new VideoEffect();
    }
}
