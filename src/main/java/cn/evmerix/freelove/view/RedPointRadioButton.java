package cn.evmerix.freelove.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

import cn.evmerix.base.util.CommonUtil;

/**
 * Radio button that shows a red dot near its top-right corner while unReadCount is above 0.
 */
public class RedPointRadioButton extends AppCompatRadioButton {
    private int unReadCount = 0;

    private Paint mRedDotPaint;
    private Paint mTextPaint;
    private Rect mRadioButtonRect;

    public RedPointRadioButton(Context context) {
        super(context);
        mRedDotPaint = new Paint();
        mTextPaint = new Paint();
        mRadioButtonRect = new Rect();
        init();
    }

    public RedPointRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRedDotPaint = new Paint();
        mTextPaint = new Paint();
        mRadioButtonRect = new Rect();
        init();
    }

    public RedPointRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRedDotPaint = new Paint();
        mTextPaint = new Paint();
        mRadioButtonRect = new Rect();
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Covers the whole measured view. The dot is placed from its right edge.
        mRadioButtonRect.left = 0;
        mRadioButtonRect.top = 0;
        mRadioButtonRect.right = getMeasuredWidth();
        mRadioButtonRect.bottom = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after super.onDraw so the dot sits over the text and drawables.
        if (unReadCount > 0) {
            drawRedDot(canvas, true);
        }

        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            // Index 0 is the left compound drawable. Only it is used here.
            Drawable drawable = drawables[0];
            if (drawable != null) {
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                int drawableWidth = 0;
                drawableWidth = drawable.getIntrinsicWidth();
                // Drawable, padding and text as one group. The shift is half the leftover width:
                // width 200, text 60, drawable 24, padding 8 gives body 92 and shift 54.
                float bodyWidth = textWidth + drawableWidth + drawablePadding;
                canvas.translate((getWidth() - bodyWidth) / 2, 0);
                getHeight();

            }
        }
    }

    private void init() {
        mRedDotPaint.setColor(Color.RED);
        mRedDotPaint.setAntiAlias(true);

        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(CommonUtil.convertDpToPixel(8, getContext()));
    }

    /**
     * 画消息提示
     *
     * @param canvas
     * @param visible 是否显示
     */
    private void drawRedDot(Canvas canvas, boolean visible) {
        // A false value paints the dot transparent. The only caller passes true.
        mRedDotPaint.setColor(visible ? Color.RED : Color.TRANSPARENT);
        CommonUtil.convertDpToPixel(8, getContext());
        // Centre at 8 in from the right and 12 down, radius 4. Each value is passed through
        // CommonUtil.convertDpToPixel with the context on every draw.
        canvas.drawCircle(mRadioButtonRect.width() - CommonUtil.convertDpToPixel(8, getContext()), CommonUtil.convertDpToPixel(12, getContext()),
                CommonUtil.convertDpToPixel(4, getContext()), mRedDotPaint);

        if (unReadCount > 9) {
            mTextPaint.setTextSize(CommonUtil.convertDpToPixel(8, getContext()));
        } else {
            mTextPaint.setTextSize(CommonUtil.convertDpToPixel(8, getContext()));
        }
    }

    public void setUnReadCount(int unReadCount) {
        // Zero or a negative count hides the dot. invalidate triggers the redraw.
        this.unReadCount = unReadCount;
        invalidate();
    }
}
