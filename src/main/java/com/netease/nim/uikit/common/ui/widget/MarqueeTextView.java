/*
 * Text view that always reports itself focused so its text keeps scrolling.
 */
package com.netease.nim.uikit.common.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * @desc: 	跑马灯样式的TextView
 */

public class MarqueeTextView extends AppCompatTextView {
    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    /**
     * TextView runs marquee scrolling only while the view is focused or selected; reporting focus
     * lets the text scroll without holding real input focus.
     */
    @Override
    public boolean isFocused() {
        return true;//重写此方法，让其永远都是true
    }
}
