/*
 * Builds a read-only settings row in code: a label filled from the layout's android:text and a
 * right-aligned value text that setRightText writes and getRightText reads back as a String.
 */
package cn.evmerix.view.combinedView.optionView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evmerix.base.util.CommonUtil;

/**
 * A settings row: the option's name on the left (android:text in the layout) and its value on
 * the right (setRightText).
 */
public class OptionViewImpl extends LinearLayout {
    private final TextView mLeftText;
    private final TextView mRightText;

    public OptionViewImpl(Context context) {
        this(context, null);
    }

    public OptionViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight((int) CommonUtil.convertDpToPixel(48, context));
        // The 15dp side padding is added only when the layout set neither side padding; top and
        // bottom padding always stay as given.
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            int padding = (int) CommonUtil.convertDpToPixel(15, context);
            setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
        }

        mLeftText = new TextView(context);
        mLeftText.setTextColor(Color.parseColor("#333333"));
        mLeftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Here the label takes weight 1 and the value wraps its content, so the value is measured
        // at full width first and the label gets what remains; a long value narrows the label.
        addView(mLeftText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mRightText = new TextView(context);
        mRightText.setTextColor(Color.parseColor("#999999"));
        mRightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mRightText.setGravity(Gravity.END);
        addView(mRightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        mLeftText.setText(a.getText(0));
        a.recycle();
    }

    public String getRightText() {
        return mRightText.getText().toString();
    }

    public void setRightText(String text) {
        mRightText.setText(text);
    }
}
