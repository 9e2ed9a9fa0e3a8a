/*
 * A RelativeLayout that clips its children to a rounded rectangle covering its bounds, then
 * strokes a white 5-pixel outline over them. The radius defaults to 16. It can be set from the
 * cornerBorderRadius attribute or through setRoundCorner, which rebuilds the per-corner radii and
 * redraws.
 */
package cn.evmerix.freelove.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cn.evmerix.freelove.R;

/**
 * 简单说明：四角圆角控件
 */

public class RoundCornerView extends RelativeLayout {

    private Paint mPaint;
    private Path path;
    private float[] rect;
    private float radius = 16;

    public RoundCornerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // init runs before the attributes are read, so the radii start at the default 16 and are
        // replaced through setRoundCorner if the attribute is present.
        init();

        TypedArray a = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.CornerBorderView, defStyleAttr, 0);
        int countAttr = a.getIndexCount();
        for (int i = 0; i < countAttr; i++) {
            int attr = a.getIndex(i);
            // 圆角大小属性
            if(attr == R.styleable.CornerBorderView_cornerBorderRadius){
                // getDimension converts the attribute's unit to pixels, while the fallback of 16
                // is used directly as pixels.
                radius = a.getDimension(attr,16);
                setRoundCorner(radius);
            }
        }
        a.recycle();
    }

    /**
     * Delegates to the three-argument constructor so the corner radius attribute is read.
     */
    public RoundCornerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerView(Context context) {
        this(context, null);
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setStrokeWidth(5);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        // Eight values, an x and a y radius for each corner, in the order Path.addRoundRect
        // expects: top-left, top-right, bottom-right, bottom-left.
        rect = new float[]{
                radius, radius,
                radius, radius,
                radius, radius,
                radius, radius
        };
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The work is done in dispatchDraw, which a ViewGroup runs for its children even when it
        // skips onDraw.
        int width = getWidth();
        int height = getHeight();
        RectF rectF = new RectF(0, 0, width, height);
        // Rebuilt from the current size and radii on every draw; the Path object is reused.
        if (path == null) {
            path = new Path();
        }
        path.reset();
        path.addRoundRect(rectF, rect, Path.Direction.CW);
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        // The outline is drawn after the children so it sits on top. The clip still applies, so
        // along the edges only the inner half of the stroke shows.
        canvas.drawRoundRect(rectF, radius, radius, mPaint);
    }

    public void setRoundCorner(float radius){
        this.radius = radius;
        rect = new float[]{
                radius, radius,
                radius, radius,
                radius, radius,
                radius, radius
        };
        invalidate();
    }

}
