package cn.evmerix.freelove.view.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The standard player with the picture's scaling chosen per screen (setGSYVideoType).
 */
public class CustomStandardGSYVideoPlayer extends StandardGSYVideoPlayer {

    public CustomStandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public CustomStandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public CustomStandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置视频比例类型. The type is GSYVideoType's show type, which every player shares.
     */
    public void setGSYVideoType(int type) {
        GSYVideoType.setShowType(type);
        changeTextureViewShowType();
        if (mTextureView != null) {
            mTextureView.requestLayout();
        }
    }
}
