/*
 * Animates a white horizontal line drawn 25 pixels from the top, whose ends move outward from the
 * centre of the screen width. start shows the view and posts a runnable that moves each end by
 * step every 50 ms and then redraws. stop hides the view and removes the pending runnable.
 */
package cn.evmerix.freelove.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

public class LineView extends View {
    private float step = 30;
    private float startX, startY, endX, endY;
    private Paint mPaint;

    private DisplayMetrics displayMetrics;
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Clearing pending copies first means repeated start calls still leave only one tick
            // queued.
            removeCallbacks(this);
            startX = startX - step;
            if (startX <= 0) {
                // Each end restarts on its own. With a width of 1080 the ends begin at 510 and
                // 570; after 17 ticks start reaches 0 and end reaches 1080, and both go back to
                // 510 and 570.
                startX = displayMetrics.widthPixels / 2 - step;
            }

            endX = endX + step;

            if (endX >= displayMetrics.widthPixels) {
                endX = displayMetrics.widthPixels / 2 + step;
            }

            invalidate();
            postDelayed(runnable, 50);
        }
    };

    public LineView(Context context) {
        this(context, null);
    }

    public LineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Positions are based on the display width, not on the view's own width.
        displayMetrics = context.getResources().getDisplayMetrics();
        startX = (displayMetrics.widthPixels / 2) - step;
        endX = (displayMetrics.widthPixels / 2) + step;

        mPaint = new Paint();
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(5);
        // The second call wins, so the stroke is 2 pixels wide.
        mPaint.setStrokeWidth(2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int measureWidth = 0, measureHeight = 0;
        if (widthMode == MeasureSpec.EXACTLY) {
            measureWidth = widthSize;
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            measureHeight = heightSize;
        }

        // Only EXACTLY specs are honoured; wrap_content or any other mode gives 0, so the layout
        // has to supply fixed sizes.
        setMeasuredDimension(measureWidth, measureHeight);
    }


    public void start() {
        setVisibility(View.VISIBLE);
        post(runnable);
    }

    public void stop() {
        setVisibility(GONE);
        removeCallbacks(runnable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawLine(startX, 25, endX, 25, mPaint);
    }
}
