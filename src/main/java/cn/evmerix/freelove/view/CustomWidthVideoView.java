package cn.evmerix.freelove.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView of the size set with setWidthHeight (e.g. the whole screen) instead of the size of
 * the video; until then it measures as a VideoView does.
 */
public class CustomWidthVideoView extends VideoView {

    private int mWidth;
    private int mHeight;

    public CustomWidthVideoView(Context context) {
        super(context);
    }

    public CustomWidthVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWidthHeight(int width, int height) {
        mWidth = width;
        mHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mWidth > 0 && mHeight > 0) {
            setMeasuredDimension(mWidth, mHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
