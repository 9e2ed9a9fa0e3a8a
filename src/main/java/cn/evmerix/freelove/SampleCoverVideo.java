/*
 * Video player view built on the GSY standard player that keeps a cover image on screen until
 * video frames start drawing. loadCoverImage fills the cover through Glide; onSurfaceUpdated hides
 * the thumb layer on the first frame update and notifies the start listener. setViewShowState
 * stops the base player from hiding the thumb layer, so that frame update is the only path here
 * that hides it.
 */
package cn.evmerix.freelove;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class SampleCoverVideo extends StandardGSYVideoPlayer {

    ImageView mCoverImage;
    String mCoverOriginUrl;
    int mDefaultRes;

    RelativeLayout thumb;

    public SampleCoverVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SampleCoverVideo(Context context) {
        super(context);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mCoverImage = (ImageView) findViewById(R.id.thumbImage);
        thumb = (RelativeLayout) findViewById(R.id.thumb);
        // Shows the cover at setup when the player is idle, normal or in error, so a fresh or
        // failed player shows its cover.
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_cover;
    }

    public ImageView getCoverImage() {
        if (mCoverImage != null) {
            return mCoverImage;
        }
        // The fallback view is not part of the layout, so changes made to it never show on screen.
        return new ImageView(getContext());
    }


    /**
     * Glide's frame takes microseconds, so 1000000 asks for the video frame at one second; res
     * serves as both placeholder and error image. The application context means the request is not
     * tied to an activity's lifecycle.
     */
    public void loadCoverImage(String url, int res) {
        mCoverOriginUrl = url;
        mDefaultRes = res;
        //这里使用了glide 库
        Glide.with(getContext().getApplicationContext())
                .load(url)
                .apply(
                        new RequestOptions()
                                .frame(1000000)
                                .centerCrop()
                                .error(res)
                                .placeholder(res))
                .into(mCoverImage);
    }

    /**
     * 设置视频比例类型
     */
    public void setGSYVideoType(int type) {
        // The show type is a static GSYVideoType setting, so the change reaches every player in
        // the process, not only this one.
        GSYVideoType.setShowType(type);
        resolveTypeUI();
    }

    private void resolveTypeUI() {
        // Reapplies the show type to the current texture view and forces a relayout so the new
        // ratio takes effect at once.
        changeTextureViewShowType();
        if (mTextureView != null)
            mTextureView.requestLayout();
    }
    private OnStartPlayListener mOnStartPlayListener;
    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        //画面开始刷新后隐藏封面，并通知开始播放
        if (mThumbImageViewLayout != null
                && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
            if(mOnStartPlayListener!=null){
                mOnStartPlayListener.onStartPlayListener();
            }
        }
    }

    public void setOnStartPlayListener(OnStartPlayListener onStartPlayListener) {
        mOnStartPlayListener = onStartPlayListener;
    }

    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        // Only requests to show the thumb layer reach the base class; hide requests are dropped so
        // the cover stays until frames arrive.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    /**
     * Callback run once the first video frame replaces the cover.
     */
    public interface OnStartPlayListener{
        void onStartPlayListener();
    }
}
