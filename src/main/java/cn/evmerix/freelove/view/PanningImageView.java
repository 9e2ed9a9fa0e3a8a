/*
 * An ImageView that scales its drawable through an image matrix so that it covers the view. On
 * every measure pass, init cancels any animator and recomputes the matrix. An image that is
 * proportionally wider than the view is fitted to the view's height and slid back and forth
 * forever, with each animator update rebuilding the matrix. Any other image is fitted to the width
 * and cropped equally at top and bottom. A drawable must be set before measurement, since init
 * reads its intrinsic size.
 */
package cn.evmerix.freelove.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class PanningImageView extends ImageView implements ValueAnimator.AnimatorUpdateListener {
    private float scaleRatio;
    private final Matrix matrix = new Matrix();
    private ValueAnimator animator;
    private int duration = 40000;//运动时间

    public PanningImageView(Context context) {
        super(context);
    }

    public PanningImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PanningImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        init();
    }

    private void init() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        this.setScaleType(ScaleType.MATRIX);

        float originalViewWidth = this.getMeasuredWidth();
        float originalViewHeight = this.getMeasuredHeight();

        float originalPicWidth = this.getDrawable().getIntrinsicWidth();
        float originalPicHeight = this.getDrawable().getIntrinsicHeight();

        float widthRatio = originalPicWidth / originalPicHeight;
        float viewRatio = originalViewWidth / originalViewHeight;
        if (widthRatio > viewRatio) {//只平移
            // Example: a 1080x1920 view and a 2000x1000 image give ratios of 2 and 0.5625, so the
            // scale is 1.92 and the scaled width 3840. The offset then runs from 0 to -2760 and
            // back, 40 seconds each way.
            scaleRatio = originalViewHeight / originalPicHeight;

            matrix.reset();
            matrix.postScale(scaleRatio, scaleRatio);
            setImageMatrix(matrix);

            float totalTranslate = originalViewWidth - originalPicWidth * scaleRatio;
            animator = ValueAnimator.ofFloat(0, totalTranslate);
            animator.setDuration(duration);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(this);
            // The start is posted so it runs after the measure pass. The null check skips it when
            // a later measure took the other branch and left animator null.
            post(new Runnable() {
                @Override
                public void run() {
                    if (animator != null) {
                        animator.start();
                    }
                }
            });
        } else {
            scaleRatio = originalViewWidth / originalPicWidth;
            matrix.reset();
            matrix.postScale(scaleRatio, scaleRatio);

            float scaledHeight = originalPicHeight * scaleRatio;
            // For a 1080x600 view and a 1000x1000 image, the scale is 1.08 and the scaled height
            // 1080, so the image shifts up by 240 to centre it.
            float y = (scaledHeight - originalViewHeight) * 0.5f;
            matrix.postTranslate(0, -y);

            setImageMatrix(matrix);
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        matrix.reset();
        matrix.postScale(scaleRatio, scaleRatio);
        // Because the matrix is rebuilt rather than accumulated, the animated value is the
        // absolute horizontal offset in view pixels.
        matrix.postTranslate((Float) animation.getAnimatedValue(), 0);
        setImageMatrix(matrix);
    }

    public void cancelAnimator() {
        if (animator != null && animator.isRunning()) {
            // This acts only while the animator is running; a later measure pass builds and starts
            // a new one.
            animator.pause();
            animator.cancel();
        }
    }
}
