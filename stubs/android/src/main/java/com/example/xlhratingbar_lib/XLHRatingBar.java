// Stand-in for XLHRatingBar (com.example.xlhratingbar_lib), which no registry serves here: a row of
// countNum stars; tapping a star selects it and every star before it, and the listener is told the count.
// The layout may give the starting values as the attributes countNum and countSelected.
package com.example.xlhratingbar_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class XLHRatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onChange(int countSelected);
    }

    private int countNum = 5;
    private int countSelected;
    private OnRatingChangeListener onRatingChangeListener;

    public XLHRatingBar(Context context) {
        this(context, null);
    }

    public XLHRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("countNum".equals(attrs.getAttributeName(i))) {
                countNum = attrs.getAttributeIntValue(i, countNum);
            } else if ("countSelected".equals(attrs.getAttributeName(i))) {
                countSelected = attrs.getAttributeIntValue(i, countSelected);
            }
        }
        showStars();
    }

    private void showStars() {
        removeAllViews();
        countSelected = Math.min(countSelected, countNum);
        for (int i = 0; i < countNum; i++) {
            ImageView star = new ImageView(getContext());
            star.setImageResource(i < countSelected ? android.R.drawable.star_on : android.R.drawable.star_off);
            final int count = i + 1;
            star.setOnClickListener(v -> {
                countSelected = count;
                showStars();
                if (onRatingChangeListener != null) {
                    onRatingChangeListener.onChange(count);
                }
            });
            addView(star);
        }
    }

    public int getCountNum() {
        return countNum;
    }

    public void setCountNum(int countNum) {
        this.countNum = countNum;
        showStars();
    }

    public int getCountSelected() {
        return countSelected;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }
}
