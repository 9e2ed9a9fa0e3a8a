/*
 * Draws a circular countdown and steps its progress on the view's own message queue. start posts
 * mStep. Each step moves mProgress by one toward 100 for COUNT or toward 0 for COUNT_BACK,
 * redraws, reports the new value to the listener, and reposts itself until isAtEnd. There are 100
 * steps in a full run, each mTimeMillis / 100 apart. onDraw reads mProgress and mTimeMillis to
 * sweep the arc and show the whole seconds left. stop and onDetachedFromWindow remove the pending
 * step.
 */
package cn.evmerix.freelove.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round countdown: an outline circle, an arc for the progress (0 to 100) and the seconds left in
 * the middle. start() runs the progress over the set time, down from where it stands for
 * COUNT_BACK, up for COUNT, and reports each step to the listener.
 */
public class CircleProgressbar extends View {

    public enum ProgressType {
        COUNT,
        COUNT_BACK
    }

    public interface OnCountdownProgressListener {
        /**
         * what is the number given with the listener; time is the progress reached, 0 to 100.
         */
        void onProgress(int what, ProgressType progressType, int time);
    }

    /**
     * One Paint is shared by the outline, the arc and the text, so onDraw resets its style, width
     * and color before each part.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();
    private int mOutLineWidth = 2;
    private int mProgressLineWidth = 2;
    private int mOutLineColor = Color.GRAY;
    private int mProgressColor = Color.WHITE;
    private int mCentralTextColor = Color.WHITE;
    private float mCentralTextSize = 28f;
    /**
     * With the 3000 ms default, each step waits 30 ms. A value under 100 makes the delay 0.
     */
    private long mTimeMillis = 3000L;
    private ProgressType mProgressType = ProgressType.COUNT_BACK;
    /**
     * Starts at 100, which is already the end for the default COUNT_BACK. A run needs setProgress
     * first, or a change to COUNT, or start does nothing.
     */
    private int mProgress = 100;
    private int mWhat;
    private OnCountdownProgressListener mListener;

    private final Runnable mStep = new Runnable() {
        @Override
        public void run() {
            // The step itself does not clamp mProgress; it is kept within 0 to 100 only because
            // isAtEnd stops the reposting at 0 or 100.
            mProgress += mProgressType == ProgressType.COUNT ? 1 : -1;
            invalidate();
            if (mListener != null) {
                mListener.onProgress(mWhat, mProgressType, mProgress);
            }
            // The listener hears the final value, 0 or 100, before the run stops.
            if (!isAtEnd()) {
                postDelayed(this, mTimeMillis / 100);
            }
        }
    };

    public CircleProgressbar(Context context) {
        this(context, null);
    }

    public CircleProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOutLineWidth(int outLineWidth) {
        mOutLineWidth = outLineWidth;
        invalidate();
    }

    public void setProgressLineWidth(int progressLineWidth) {
        mProgressLineWidth = progressLineWidth;
        invalidate();
    }

    public void setOutLineColor(int outLineColor) {
        mOutLineColor = outLineColor;
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        mProgressColor = progressColor;
        invalidate();
    }

    public void setCentralTextColor(int centralTextColor) {
        mCentralTextColor = centralTextColor;
        invalidate();
    }

    public void setCentralTextSize(float centralTextSize) {
        mCentralTextSize = centralTextSize;
        invalidate();
    }

    /**
     * The time a whole run from 0 to 100 (or back) takes.
     */
    public void setTimeMillis(long timeMillis) {
        mTimeMillis = timeMillis;
    }

    public void setProgressType(ProgressType progressType) {
        mProgressType = progressType;
    }

    public void setProgress(int progress) {
        // Clamped, so setProgress(150) stores 100 and setProgress(-5) stores 0.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setCountdownProgressListener(int what, OnCountdownProgressListener listener) {
        mWhat = what;
        mListener = listener;
    }

    /**
     * Runs from the current progress; a run already going starts over from there.
     */
    public void start() {
        // stop comes first, so a repeat start never leaves two step chains running at once.
        stop();
        // If progress is already at the end for the current type, nothing is posted and the
        // listener is not called.
        if (!isAtEnd()) {
            postDelayed(mStep, mTimeMillis / 100);
        }
    }

    private boolean isAtEnd() {
        return mProgressType == ProgressType.COUNT ? mProgress >= 100 : mProgress <= 0;
    }

    public void stop() {
        removeCallbacks(mStep);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = Math.min(getWidth(), getHeight());
        // The drawing is inset by half the wider stroke so both strokes fit inside the square.
        // With 2-pixel lines, the inset is 1.
        float inset = Math.max(mOutLineWidth, mProgressLineWidth) / 2f;
        mArcRect.set(inset, inset, size - inset, size - inset);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mOutLineWidth);
        mPaint.setColor(mOutLineColor);
        canvas.drawOval(mArcRect, mPaint);

        mPaint.setStrokeWidth(mProgressLineWidth);
        mPaint.setColor(mProgressColor);
        // The arc starts at the top (-90 degrees) and sweeps clockwise. Example: progress 25 gives
        // a 90-degree sweep.
        canvas.drawArc(mArcRect, -90, 360f * mProgress / 100, false, mPaint);

        // left is the share of the run still to go. Example: COUNT_BACK at 50 with 3000 ms gives
        // 50 * 3000 / 100 = 1500 ms, and adding 999 before dividing by 1000 rounds up to "2". At
        // 100 the text is "3", and at 0 it is "0".
        long left = mProgressType == ProgressType.COUNT_BACK ? mProgress : 100 - mProgress;
        String seconds = String.valueOf((left * mTimeMillis / 100 + 999) / 1000);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mCentralTextColor);
        mPaint.setTextSize(mCentralTextSize);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // ascent is negative and descent positive, so subtracting half their sum centres the text
        // vertically on the circle.
        float baseline = size / 2f - (mPaint.descent() + mPaint.ascent()) / 2;
        canvas.drawText(seconds, size / 2f, baseline, mPaint);
    }
}
